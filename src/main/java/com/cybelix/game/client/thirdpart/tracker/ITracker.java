/*
 * Plugin contract for receiving analytics events as category, action, label and integer value.
 */
package com.cybelix.game.client.thirdpart.tracker;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface ITracker extends IThirdPart {
	public void trackEvent(String category, String action, String label, int value);
}
