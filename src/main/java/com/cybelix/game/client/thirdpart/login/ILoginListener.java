/*
 * Login callback carrying a code, a success flag, a provider, a token and user info, plus a
 * separate cancel callback.
 */
package com.cybelix.game.client.thirdpart.login;

public interface ILoginListener {
	public void onLoginFinished(int logCode, boolean isSuccess,
			String provider, String token, ThirdPartyUserInfo extra);

	void onLoginCancel(int code);
}
