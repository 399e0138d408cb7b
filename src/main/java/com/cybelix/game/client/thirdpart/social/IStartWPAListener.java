/*
 * Callback reporting the result of opening a WPA session with a uin.
 */
package com.cybelix.game.client.thirdpart.social;

public interface IStartWPAListener {

	void onStartWPAFinished(String uin, int result);
}
