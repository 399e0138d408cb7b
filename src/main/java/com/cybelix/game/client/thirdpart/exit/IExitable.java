/*
 * Third-party component contract that starts an exit flow and reports its end through an
 * IExitListener.
 */
package com.cybelix.game.client.thirdpart.exit;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface IExitable extends IThirdPart {
	public void onExit(IExitListener listener); 
}
