package com.cybelix.game.client.standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybelix.game.client.thirdpart.activator.IActivator;
import com.cybelix.game.client.thirdpart.localPush.ILocalPush;
import com.cybelix.game.client.thirdpart.login.ILoginListener;
import com.cybelix.game.client.thirdpart.login.ILogoutListener;
import com.cybelix.game.client.thirdpart.login.ISwitchAccountListener;
import com.cybelix.game.client.thirdpart.login.IUpdateListener;
import com.cybelix.game.client.thirdpart.playerinfo.IPlayerInfo;
import com.cybelix.game.client.thirdpart.playerinfo.PlayerInfo;
import com.cybelix.game.client.thirdpart.searchKeyWord.ISearchable;
import com.cybelix.game.client.thirdpart.social.IGetWPAUserOnlineStateListener;
import com.cybelix.game.client.thirdpart.social.IInviteFriendsListener;
import com.cybelix.game.client.thirdpart.social.ISocialable;
import com.cybelix.game.client.thirdpart.social.IStartWPAListener;
import com.cybelix.game.client.thirdpart.social.SocialErrorCode;
import com.cybelix.game.client.thirdpart.tracker.ITracker;
import com.cybelix.game.client.thirdpart.tracker.TrackerDef;
import com.cybelix.game.client.thirdpart.weixin.IWeixin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in plug-in module for the plug-in types whose SDK modules this build does not ship
 * (tracking, local push, activation, player info, search keywords, social, Weixin). It records
 * each call in calls, keeps each local push under a new id until it is stopped, and answers the
 * social listeners from their input.
 */
public class StandInWrapper implements ITracker, ILocalPush, IActivator, IPlayerInfo, ISearchable,
		ISocialable, IWeixin {

	public final List<String> calls = new ArrayList<String>();
	public final TreeMap<Integer, String> localPushes = new TreeMap<Integer, String>();
	private final Set<String> mWPAStarted = new HashSet<String>();
	private int mLastPushId = 0;
	private String mAppId = "";

	@Override
	public int getID() {
		return 100;
	}

	@Override
	public boolean init(Activity activity) {
		calls.add("init activity");
		return true;
	}

	@Override
	public boolean init(Application application) {
		calls.add("init application");
		return true;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}

	/**
	 * The developer info is the Weixin app id.
	 */
	@Override
	public void configDeveloperInfo(String cpInfo) {
		mAppId = cpInfo;
	}

	@Override
	public boolean uninit() {
		return true;
	}

	@Override
	public void onPause() {
		calls.add("pause");
	}

	@Override
	public void onResume() {
		calls.add("resume");
	}

	@Override
	public boolean onPayActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public void trackEvent(String category, String action, String label, int value) {
		calls.add("track " + category + TrackerDef.SEPARATOR + action + TrackerDef.SEPARATOR + label
				+ TrackerDef.SEPARATOR + value);
	}

	private int addLocalPush(String description) {
		localPushes.put(++mLastPushId, description);
		return mLastPushId;
	}

	@Override
	public int startLocalPush(String strMsg, String strTitle, int nDelayMilliseconds) {
		return addLocalPush(strTitle + ": " + strMsg + " in " + nDelayMilliseconds + " ms");
	}

	@Override
	public int startLocalPush(String strMsg, String strTitle, int nRepeatHour, int nRepeatMinute,
			boolean bUseSound, int nRepeatDay) {
		return addLocalPush(strTitle + ": " + strMsg + " at " + nRepeatHour + ":" + nRepeatMinute
				+ " every " + nRepeatDay + " days, sound " + bUseSound);
	}

	@Override
	public int startLocalPush(String strMsg, String strTitle, int nRepeatHour, int nRepeatMinute,
			boolean bUseSound, boolean bVibrate) {
		return addLocalPush(strTitle + ": " + strMsg + " at " + nRepeatHour + ":" + nRepeatMinute
				+ " daily, sound " + bUseSound + ", vibrate " + bVibrate);
	}

	@Override
	public int startLocalPushDelayDays(String strMsg, String strTitle, int nRepeatHour, int nRepeatMinute,
			boolean bUseSound, int nDelayDays) {
		return addLocalPush(strTitle + ": " + strMsg + " at " + nRepeatHour + ":" + nRepeatMinute
				+ " in " + nDelayDays + " days, sound " + bUseSound);
	}

	@Override
	public void stopLocalPush(int nID) {
		localPushes.remove(nID);
	}

	@Override
	public void stopAllLocalPush() {
		localPushes.clear();
	}

	@Override
	public void activate() {
		calls.add("activate");
	}

	@Override
	public void onRefreshPlayerInfo(PlayerInfo info) {
		calls.add("player " + info.playerId + " " + info.playerName + " " + info.zoneId + " "
				+ info.gender + " " + info.goldCoins + " " + info.vip);
	}

	@Override
	public void sendLoginSucessMsg(int playerId, int playedCnt, int wonCnt, long goldCnt, int accessedDays,
			long level) {
		calls.add("login " + playerId + " " + playedCnt + " " + wonCnt + " " + goldCnt + " " + accessedDays
				+ " " + level);
	}

	@Override
	public void sendLogoutSucessMsg(int playerId, int playedCnt, int wonCnt, long goldCnt, int accessedDays) {
		calls.add("logout " + playerId + " " + playedCnt + " " + wonCnt + " " + goldCnt + " " + accessedDays);
	}

	@Override
	public void sendRegisterSucessMsg(int playerId, int playedCnt, int wonCnt, long goldCnt, int accessedDays) {
		calls.add("register " + playerId + " " + playedCnt + " " + wonCnt + " " + goldCnt + " " + accessedDays);
	}

	/**
	 * An empty invitation counts as cancelled by the user.
	 */
	@Override
	public void inviteThirdPartyFriends(ArrayList<String> friendIDs, String messageContent, Bundle extraInfo,
			IInviteFriendsListener listener) {
		calls.add("invite " + friendIDs + " " + messageContent);
		listener.onInviteFriendsCompleted(friendIDs.isEmpty() ? SocialErrorCode.USER_CANCEL
				: SocialErrorCode.SUCCESS, friendIDs);
	}

	/**
	 * Result 0 when a chat opens with the uin, 1 for an empty uin.
	 */
	@Override
	public void startWPA(String uin, int provider, IStartWPAListener listener) {
		int result = 1;
		if (!TextUtils.isEmpty(uin)) {
			mWPAStarted.add(uin);
			result = 0;
		}
		listener.onStartWPAFinished(uin, result);
	}

	/**
	 * Online (1) only for a uin that a chat was started with.
	 */
	@Override
	public void onGetWPAUserOnlineState(String uin, int provider, IGetWPAUserOnlineStateListener listener) {
		listener.onGetWPAUserOnlineStateFinished(uin, mWPAStarted.contains(uin) ? 1 : 0);
	}

	@Override
	public void openWeixin() {
		calls.add("openWeixin");
	}

	@Override
	public String getWeixinAppid() {
		return mAppId;
	}

	@Override
	public Boolean login(ILoginListener listener) {
		return false;
	}

	@Override
	public Boolean logout(ILogoutListener listener) {
		return false;
	}

	@Override
	public Boolean switchAccount(ISwitchAccountListener listener) {
		return false;
	}

	@Override
	public Boolean update(IUpdateListener listener) {
		return false;
	}
}
