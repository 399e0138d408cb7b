/*
 * Robolectric shadows that replace native methods of ClientBaseNativeLib, SMSVerifyManager,
 * SocialManager and GeetestWrapper with Java bodies. Each body appends a readable line to the
 * shared calls list, so tests can assert which native callbacks fired and with what arguments. Two
 * SMS methods also return fixed app key and secret strings. Tests clear calls themselves, and
 * waitUntil lets them poll for results that arrive from background threads or posted main-thread
 * work.
 */
package com.cybelix.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybelix.game.android.app.ClientBaseNativeLib;
import com.cybelix.game.client.geetest.GeetestWrapper;
import com.cybelix.game.client.thirdpart.smsverify.SMSVerifyManager;
import com.cybelix.game.client.thirdpart.social.SocialManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the game's native library: each native method records its call in calls. The
 * shadows are registered in robolectric.properties.
 */
public class NativeShadows {
	/**
	 * Synchronized because shadowed methods may run on background or GL threads while the test
	 * thread reads the list.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Runs the main looper until the condition holds, giving background threads time; fails after
	 * ten seconds.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of about 20 ms each give the roughly ten-second limit. The looper is idled
		// before each check so that posted work runs first.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("condition not met");
	}

	@Implements(ClientBaseNativeLib.class)
	public static class ShadowClientBaseNativeLib {
		@Implementation
		protected static void callbackSelectImageResult(String path) {
			// Records "selectImage " followed by the path; tests cut off that prefix by its length
			// to get the saved file.
			calls.add("selectImage " + path);
		}
	}

	@Implements(SMSVerifyManager.class)
	public static class ShadowSMSVerifyManager {
		@Implementation
		protected static void nativeOnGetRequestCodeResult(int providerId, int result) {
			calls.add("requestCodeResult " + providerId + " " + result);
		}

		@Implementation
		protected static String nativeGetAppKeyForInit() {
			calls.add("appKey");
			// Fixed values let SMS setup proceed without the native library being loaded.
			return "testAppKey";
		}

		@Implementation
		protected static String nativeGetAppSecretForInit() {
			calls.add("appSecret");
			return "testAppSecret";
		}
	}

	@Implements(SocialManager.class)
	public static class ShadowSocialManager {
		@Implementation
		protected static void nativeOnInviteFriendsCompleted(int result, ArrayList<String> friendsUidList) {
			// The list is printed through its toString, e.g. [a, b].
			calls.add("invited " + result + " " + friendsUidList);
		}

		@Implementation
		protected static void nativeOnStartWPACompleted(String uin, int result) {
			calls.add("wpaStarted " + uin + " " + result);
		}

		@Implementation
		protected static void nativeOnGetWPAUserOnlineState(String uin, int result) {
			calls.add("online " + uin + " " + result);
		}
	}

	@Implements(GeetestWrapper.class)
	public static class ShadowGeetestWrapper {
		@Implementation
		protected static void onGeetestCallback(int result) {
			calls.add("geetest " + result);
		}
	}
}
