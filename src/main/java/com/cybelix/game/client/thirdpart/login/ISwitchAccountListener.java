/*
 * Callback reporting a finished account switch with a code, a success flag, a provider, a token
 * and user info.
 */
package com.cybelix.game.client.thirdpart.login;

public interface ISwitchAccountListener {
    void onSwitchAccountFinished(int code, boolean success, String provider, String token, ThirdPartyUserInfo extension);
}
