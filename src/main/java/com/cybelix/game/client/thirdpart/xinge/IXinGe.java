/*
 * Push-service plugin contract: register with a token, and add or remove tags.
 */
package com.cybelix.game.client.thirdpart.xinge;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface IXinGe extends IThirdPart {
    public void register(String token);
    public void setTag(String tag);
    public void deleteTag(String tag);
}
