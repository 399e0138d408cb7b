/*
 * Contract for local notifications, started either once after a millisecond delay, or at an hour
 * and minute with a repeat-day value, a vibrate flag or a day delay. Start calls return an int,
 * and stop calls take an int ID or clear all notifications.
 */
package com.cybelix.game.client.thirdpart.localPush;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface ILocalPush extends IThirdPart {
	public int startLocalPush(String strMsg, String strTitle,
			int nDelayMilliseconds);

	public int startLocalPush(String strMsg, String strTitle,
			int nRepeatHour, int nRepeatMinute,boolean bUseSound,
			int nRepeatDay);

	/**
	 * Differs from the overload above only in its last parameter, boolean instead of int, so Java
	 * picks between them by that argument's type.
	 */
	public int startLocalPush(String strMsg, String strTitle,
			int nRepeatHour, int nRepeatMinute, boolean bUseSound,
			boolean bVibrate);

	public int startLocalPushDelayDays(String strMsg, String strTitle,
			int nRepeatHour, int nRepeatMinute, boolean bUseSound,
			int nDelayDays);

	public void stopLocalPush(int nID);

	public void stopAllLocalPush();
}
