/*
 * Login-capable plugin contract that opens Weixin and reports its app id.
 */
package com.cybelix.game.client.thirdpart.weixin;

import com.cybelix.game.client.thirdpart.login.ILoginable;

public interface IWeixin extends ILoginable{
    public void openWeixin();
	
    public String getWeixinAppid();
}
