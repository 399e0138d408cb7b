/*
 * Static entry points that pass each local-notification request to every component from
 * ThirdPartManager.getAllThirdPartys() that implements ILocalPush. Each method fetches the
 * collection afresh, walks it by index, skips other component types and calls the same-named
 * ILocalPush method with its arguments unchanged. Start methods return the int from the last
 * matching component, or 0 when there is none; stop methods return nothing.
 */
package com.cybelix.game.client.thirdpart.localPush;

import android.util.SparseArray;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

/**
 * The CalledByJNI annotation marks the class for calls from native code, so keep the static method
 * names and parameter lists stable if native code looks them up by signature.
 */
@CalledByJNI
public class LocalPushManager {
	public static int startLocalPush(String strMsg, String strTitle,
			int nDelayMilliseconds) {
		// Stays 0 when no component in the collection implements ILocalPush.
		int ret = 0;
		SparseArray<IThirdPart> thirdpart = ThirdPartManager
				.getAllThirdPartys();
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof ILocalPush) {
				ILocalPush instance = (ILocalPush) thirdpart.valueAt(i);
				// Every matching component is called, but ret is overwritten each time, so with
				// two ILocalPush components at indices 0 and 3 the value from index 3 is returned.
				ret = instance.startLocalPush(strMsg, strTitle, nDelayMilliseconds);
			}
		}
		return ret;
	}

	/**
	 * Same dispatch as above; the int last argument selects the nRepeatDay overload on each
	 * component.
	 */
	public static int startLocalPush(String strMsg, String strTitle,
			int nRepeatHour, int nRepeatMinute,boolean bUseSound,
			int nRepeatDay) {
		int ret = 0;
		SparseArray<IThirdPart> thirdpart = ThirdPartManager
				.getAllThirdPartys();
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof ILocalPush) {
				ILocalPush instance = (ILocalPush) thirdpart.valueAt(i);
				ret = instance.startLocalPush(strMsg, strTitle, nRepeatHour, nRepeatMinute, bUseSound, nRepeatDay);
			}
		}
		return ret;
	}

	/**
	 * The boolean last argument routes this call to the vibrate overload of ILocalPush.
	 */
	public static int startLocalPush(String strMsg, String strTitle,
			int nRepeatHour, int nRepeatMinute, boolean bUseSound,
			boolean bVibrate) {
		int ret = 0;
		SparseArray<IThirdPart> thirdpart = ThirdPartManager
				.getAllThirdPartys();
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof ILocalPush) {
				ILocalPush instance = (ILocalPush) thirdpart.valueAt(i);
				ret = instance.startLocalPush(strMsg, strTitle, nRepeatHour, nRepeatMinute, bUseSound, bVibrate);
			}
		}
		return ret;
	}

	/**
	 * Same last-match-wins return as the other start methods, using the day-delay call.
	 */
	public static int startLocalPushDelayDays(String strMsg, String strTitle,
			int nRepeatHour, int nRepeatMinute, boolean bUseSound,
			int nDelayDays) {
		int ret = 0;
		SparseArray<IThirdPart> thirdpart = ThirdPartManager
				.getAllThirdPartys();
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof ILocalPush) {
				ILocalPush instance = (ILocalPush) thirdpart.valueAt(i);
				ret = instance.startLocalPushDelayDays(strMsg, strTitle,nRepeatHour, nRepeatMinute, bUseSound, nDelayDays);
			}
		}
		return ret;
	}

	/**
	 * The ID goes to every ILocalPush component; since nothing is returned, the caller cannot tell
	 * which component, if any, held that ID.
	 */
	public static void stopLocalPush(int nID) {
		SparseArray<IThirdPart> thirdpart = ThirdPartManager
				.getAllThirdPartys();
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof ILocalPush) {
				ILocalPush instance = (ILocalPush) thirdpart.valueAt(i);
				instance.stopLocalPush(nID);
			}
		}
	}

	/**
	 * Clears notifications on each matching component; an empty collection makes this a no-op.
	 */
	public static void stopAllLocalPush() {
		SparseArray<IThirdPart> thirdpart = ThirdPartManager
				.getAllThirdPartys();
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof ILocalPush) {
				ILocalPush instance = (ILocalPush) thirdpart.valueAt(i);
				instance.stopAllLocalPush();
			}
		}
	}
}
