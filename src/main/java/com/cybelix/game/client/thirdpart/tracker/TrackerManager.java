/*
 * Sends an analytics event to every registered third-party plugin that implements ITracker,
 * logging the event first. It is marked CalledByJNI so native code can reach this static entry
 * point.
 */
package com.cybelix.game.client.thirdpart.tracker;

import android.util.Log;
import android.util.SparseArray;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

@CalledByJNI
public class TrackerManager {
	private static final String TAG = TrackerManager.class.getSimpleName();
	
	public static void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "category:" + category + " action:" + action + " label:" + label + " value:" + value);
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		for (int i=0; i < thirdpart.size(); i++) {
    		if (thirdpart.valueAt(i) instanceof ITracker) {
    			ITracker item = (ITracker)thirdpart.valueAt(i);
    			// Each tracker is isolated: if one throws, the exception is printed and the loop
    			// goes on to the remaining plugins.
    			try {
    				item.trackEvent(category, action, label, value);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
        }		
	}
}
