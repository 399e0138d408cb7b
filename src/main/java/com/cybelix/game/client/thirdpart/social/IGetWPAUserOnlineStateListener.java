/*
 * Callback with the online-state result for the queried uin.
 */
package com.cybelix.game.client.thirdpart.social;

public interface IGetWPAUserOnlineStateListener {

	void onGetWPAUserOnlineStateFinished(String uin, int result);
}
