/*
 * Checks that each thirdpart manager's static calls reach the module registered under id 100, and
 * that social results reach native callbacks. setUp builds AppActivity so ThirdPartManager holds
 * its modules. It then empties StandInWrapper.calls and NativeShadows.calls, so each assertion
 * sees only the calls made by its own test.
 */
package com.cybelix.game.client.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.cybelix.game.NativeShadows;
import com.cybelix.game.client.standin.StandInWrapper;
import com.cybelix.game.client.thirdpart.activator.ActivatorManager;
import com.cybelix.game.client.thirdpart.localPush.LocalPushManager;
import com.cybelix.game.client.thirdpart.playerinfo.PlayerInfoManager;
import com.cybelix.game.client.thirdpart.searchKeyWord.SearchKeyWordManager;
import com.cybelix.game.client.thirdpart.social.SocialManager;
import com.cybelix.game.client.thirdpart.tracker.TrackerDef;
import com.cybelix.game.client.thirdpart.tracker.TrackerManager;
import com.cybelix.game.client.thirdpart.weixin.WeixinManager;
import com.cybelix.game.client.zjh.AppActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug-in managers reach the registered stand-in module (id 100).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginManagersTest {
	private StandInWrapper standIn;

	@Before
	public void setUp() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// The cast requires id 100 to hold a StandInWrapper; any other class there makes setUp
		// fail.
		standIn = (StandInWrapper) ThirdPartManager.getAllThirdPartys().get(100);
		standIn.calls.clear();
		NativeShadows.calls.clear();
	}

	@Test
	public void trackerGetsEvent() {
		TrackerManager.trackEvent(TrackerDef.CATEGORY_PAYMENT, TrackerDef.ACTION_PAYMENT_RESULT, "alipay",
				TrackerDef.VALUE_SUCCESS);
		// The event is recorded as category, action, label and value joined by colons, with the
		// success value showing as 1000.
		assertEquals(List.of("track payment:payment_result:alipay:1000"), standIn.calls);
	}

	@Test
	public void localPushesStartAndStop() {
		// Each start variant returns an id that keys the module's localPushes map, which holds the
		// text the module recorded for that push.
		int once = LocalPushManager.startLocalPush("开局啦", "炸金花", 60000);
		int daily = LocalPushManager.startLocalPush("签到", "炸金花", 20, 30, true, false);
		int weekly = LocalPushManager.startLocalPush("周赛", "炸金花", 19, 0, false, 7);
		int later = LocalPushManager.startLocalPushDelayDays("回来玩", "炸金花", 9, 15, true, 3);
		assertEquals(Set.of(once, daily, weekly, later), standIn.localPushes.keySet());
		assertEquals("炸金花: 签到 at 20:30 daily, sound true, vibrate false", standIn.localPushes.get(daily));
		assertEquals("炸金花: 回来玩 at 9:15 in 3 days, sound true", standIn.localPushes.get(later));
		// stopLocalPush removes only the given id, and stopAllLocalPush empties the map.
		LocalPushManager.stopLocalPush(daily);
		assertEquals(Set.of(once, weekly, later), standIn.localPushes.keySet());
		LocalPushManager.stopAllLocalPush();
		assertTrue(standIn.localPushes.isEmpty());
	}

	@Test
	public void activationPlayerInfoAndSearchMessages() {
		ActivatorManager.activate();
		PlayerInfoManager.onRefreshPlayerInfo("p1", "张三", "s1", 1, "5000", 3);
		// The three-argument form records the last three fields (1, 5000, 3) of the previous call,
		// as the expected string shows.
		PlayerInfoManager.onRefreshPlayerInfo("p2", "李四", "s2");
		SearchKeyWordManager.sendLoginSucess(7, 10, 4, 5000L, 3, 12L);
		SearchKeyWordManager.sendLogoutSucess(7, 11, 5, 5200L, 3);
		SearchKeyWordManager.sendRegisterSucess(8, 0, 0, 1000L, 1);
		assertEquals(List.of("activate", "player p1 张三 s1 1 5000 3", "player p2 李四 s2 1 5000 3",
				"login 7 10 4 5000 3 12", "logout 7 11 5 5200 3", "register 8 0 0 1000 1"), standIn.calls);
	}

	@Test
	public void socialResultsReachNative() {
		// Invites to module 100 report 0 for a non-empty list and 1 for an empty one. Calls
		// addressed to id 301 add nothing to NativeShadows.calls.
		SocialManager.inviteThirdPartyFriends(100, new ArrayList<String>(List.of("u1", "u2")), "来玩", new Bundle());
		SocialManager.inviteThirdPartyFriends(100, new ArrayList<String>(), "来玩", new Bundle());
		SocialManager.startWPA("12345", 100);
		SocialManager.onGetWPAUserOnlineState("12345", 100);
		// The online state reports 1 for 12345 and 0 for 67890.
		SocialManager.onGetWPAUserOnlineState("67890", 100);
		SocialManager.inviteThirdPartyFriends(301, new ArrayList<String>(List.of("u1")), "来玩", new Bundle());
		SocialManager.startWPA("12345", 301);
		// Results are posted to the main looper, so it is advanced before the native calls are
		// compared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(List.of("invited 0 [u1, u2]", "invited 1 []", "wpaStarted 12345 0", "online 12345 1",
				"online 67890 0"), NativeShadows.calls);
	}

	@Test
	public void weixinOpensAndGivesAppId() {
		WeixinManager.openWeixin();
		assertEquals(List.of("openWeixin"), standIn.calls);
		// The app id is answered by the module registered under id 100.
		assertEquals("wxstandin00000001", WeixinManager.getWeixinAppid());
	}
}
