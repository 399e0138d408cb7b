/*
 * Callback for a finished update carrying a code, a success flag, two message strings and user
 * info.
 */
package com.cybelix.game.client.thirdpart.login;

public interface IUpdateListener {
	void onUpdateFinished(int code, boolean success, String msg1, String msg2, ThirdPartyUserInfo extension);
}
