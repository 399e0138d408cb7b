/*
 * Checks the crash report (301), SMS code (300), captcha (303) and push modules that start with
 * AppActivity under the shipped configuration. It looks at what reaches the library shadows,
 * SharedPreferences, the log and the native callbacks recorded in NativeShadows.calls. The captcha
 * test runs a local HttpServer that answers /register with the JSON in answer[0] and every other
 * path with "ok". Each request's URI and body are recorded so their order and parameters can be
 * checked.
 */
package com.cybelix.game.client.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cybelix.game.NativeShadows;
import com.cybelix.game.android.crashlog.bugly.BuglyUtils;
import com.cybelix.game.android.crashlog.bugly.BuglyWrapper;
import com.cybelix.game.android.utils.SecurityUtil;
import com.cybelix.game.client.thirdpart.crashReporter.CrashReporterManager;
import com.cybelix.game.client.thirdpart.geetest.GeetestManager;
import com.cybelix.game.client.thirdpart.smsverify.SMSVerifyManager;
import com.cybelix.game.client.thirdpart.xinge.XinGeManager;
import com.cybelix.game.client.zjh.AppActivity;
import com.geetest.android.sdk.Geetest;
import com.geetest.android.sdk.GtDialog;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The crash report, SMS code, captcha and push modules that the shipped configuration registers.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginModulesTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		NativeShadows.calls.clear();
	}

	@Test
	public void buglyStartsWithShippedSettingsAndGetsUserId() {
		// Bugly is already started by activity setup, with the app id from the bugly properties
		// and channel 1001.
		assertEquals("zjhBuglyAppId", CrashReport.getAppID());
		assertEquals("1001", CrashReport.getAppChannel());
		CrashReporterManager.setUserID("player42");
		// The user id is applied after a delay: it is still unset at 99 ms and set at 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
		assertNotEquals("player42", CrashReport.getUserId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("player42", CrashReport.getUserId());

		BuglyWrapper bugly = (BuglyWrapper) ThirdPartManager.getAllThirdPartys().get(301);
		// Calling configDeveloperInfo after start leaves m_appId unchanged.
		bugly.configDeveloperInfo("otherApp");
		assertEquals("zjhBuglyAppId", ReflectionHelpers.getStaticField(BuglyWrapper.class, "m_appId"));
		assertEquals("1001", BuglyUtils.getInstance().getChannelIDStr(activity));
		assertEquals("1.0.0", BuglyUtils.getInstance().getVersionName(activity));
	}

	@Test
	public void smsCodeResultReachesNative() {
		// The module first asks native for appKey and appSecret. It then reports 502 for the
		// 11-digit number, 501 for "12345", and 503 when the call is addressed to 301. Each result
		// is posted to the main looper.
		SMSVerifyManager.requestVerificationCode(300, "13812345678");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SMSVerifyManager.requestVerificationCode(300, "12345");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SMSVerifyManager.requestVerificationCode(301, "13812345678");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(List.of("appKey", "appSecret", "requestCodeResult 300 502", "requestCodeResult 300 501",
				"requestCodeResult 301 503"),
				NativeShadows.calls);
	}

	@Test
	public void captchaTalksToTheGivenServer() throws Exception {
		// The reply is kept in a one-element array so the handler lambda sees the later
		// reassignment.
		String[] answer = { "{\"success\":1,\"gt\":\"g1\",\"challenge\":\"c1\"}" };
		StringBuilder received = new StringBuilder();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received.append(exchange.getRequestURI()).append(' ')
					.append(new String(exchange.getRequestBody().readAllBytes())).append('\n');
			byte[] body = (exchange.getRequestURI().getPath().equals("/register") ? answer[0] : "ok").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			GeetestManager.onRequestVerify(base + "/register", base + "/validate", "1700000000", "player42");
			NativeShadows.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GtDialog);
			// The register request is a GET with account and timestamp in the query and an empty
			// body.
			assertEquals("/register?account=player42&timestamp=1700000000 \n", received.toString());
			// Clicking the dialog's positive button posts to /validate. The expected validate
			// value is MD5 of gt followed by challenge, and seccode is that value plus "|seccode",
			// with the bar URL-encoded as %7C.
			ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
			String validate = SecurityUtil.md5Hash("g1c1");
			String posted = received.substring(received.indexOf("/validate "));
			for (String param : List.of("geetest_challenge=c1", "geetest_validate=" + validate,
					"geetest_seccode=" + validate + "%7Cseccode")) {
				assertTrue(posted, posted.contains(param));
			}
			// A passed check sends nothing to native.
			assertTrue(NativeShadows.calls.isEmpty());

			// A register answer with success 0 makes the module report "geetest 0" to native.
			answer[0] = "{\"success\":0}";
			GeetestManager.onRequestVerify(base + "/register", base + "/validate", "1700000001", "player42");
			NativeShadows.waitUntil(() -> NativeShadows.calls.contains("geetest 0"));

			// A read that times out reports 0, and the next check still runs: an answer that is no
			// JSON reports 0 as well.
			NativeShadows.calls.clear();
			((Geetest) ReflectionHelpers.getField(ThirdPartManager.getAllThirdPartys().get(303), "mCaptcha")).setTimeout(200);
			try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
				GeetestManager.onRequestVerify("http://127.0.0.1:" + silent.getLocalPort() + "/register",
						base + "/validate", "1700000002", "player42");
				NativeShadows.waitUntil(() -> NativeShadows.calls.contains("geetest 0"));
			}
			// Using /validate as the register URL returns "ok", which is not JSON, so the module
			// again reports 0.
			GeetestManager.onRequestVerify(base + "/validate", base + "/validate", "1700000003", "player42");
			NativeShadows.waitUntil(() -> NativeShadows.calls.size() == 2);
			assertEquals(List.of("geetest 0", "geetest 0"), NativeShadows.calls);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void pushKeepsAccountAndTags() {
		SharedPreferences prefs = activity.getSharedPreferences("XGPush", Context.MODE_PRIVATE);
		// An empty account fails with code -1 and saves nothing. A non-empty one is saved, and the
		// device token is logged.
		XinGeManager.register("");
		assertNull(prefs.getString("account", null));
		XinGeManager.register("player42");
		assertEquals("player42", prefs.getString("account", null));
		List<String> logs = ShadowLog.getLogsForTag("TPush").stream().map(l -> l.msg).toList();
		assertEquals(List.of("注册失败，错误码：-1,错误信息：account is empty",
				"注册成功，设备token为：" + prefs.getString("token", null)), logs);

		// Tags are kept as a string set in the XGPush preferences. Adding puts a tag into the set
		// and deleting removes it.
		XinGeManager.setTag("vip");
		XinGeManager.setTag("new");
		XinGeManager.deleteTag("new");
		assertEquals(Set.of("vip"), prefs.getStringSet("tags", null));
	}
}
