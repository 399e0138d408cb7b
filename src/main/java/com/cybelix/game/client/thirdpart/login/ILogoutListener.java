/*
 * Callback reporting the end of a logout with a code, a success flag and a message.
 */
package com.cybelix.game.client.thirdpart.login;

public interface ILogoutListener {
	public void onLogoutFinished(int logoutCode, boolean isSuccess,
			String message);
}
