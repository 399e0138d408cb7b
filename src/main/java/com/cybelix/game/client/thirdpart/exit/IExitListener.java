/*
 * Callback that receives an exit result code and the current orientation value.
 */
package com.cybelix.game.client.thirdpart.exit;

public interface IExitListener {
	public void onExitFinished(int code, int currentOrientation);
}
