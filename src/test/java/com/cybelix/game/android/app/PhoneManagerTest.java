/*
 * Drives PhoneManager's static getters and actions the way native code calls them. Robolectric
 * shadows stand in for telephony, connectivity, Wi-Fi, storage, the vibrator and the package
 * manager, and local HTTP servers supply downloads. DeviceUuidFactory caches device_id and
 * android_id in static fields. setUp and restartDeviceIds null those fields to mimic a fresh
 * process, so device_id.xml and Settings.Secure then decide the ids that come back. Every test
 * shares the one Application, so each shadow or preference a test relies on is set inside that
 * test.
 */
package com.cybelix.game.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.cybelix.game.NativeShadows;
import com.cybelix.game.android.utils.SecurityUtil;
import com.cybelix.game.client.zjh.AppActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * PhoneManager, as native code calls it on the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneManagerTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		restartDeviceIds();
	}

	/**
	 * Nulls the cached ids by reflection, so the next PhoneManager call must rebuild them from
	 * stored preferences or Settings.Secure.
	 */
	private static void restartDeviceIds() {
		ReflectionHelpers.setStaticField(DeviceUuidFactory.class, "device_id", null);
		ReflectionHelpers.setStaticField(DeviceUuidFactory.class, "android_id", null);
	}

	/**
	 * Registers the package with the shadow package manager, so isPackageInstalled and openQQ can
	 * find it.
	 */
	private void installPackage(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void idsStayAcrossRestartAndFallBack() {
		// With no ANDROID_ID set, the device id is a random UUID, and both the push token and the
		// Android id are its MD5 hash.
		String deviceId = PhoneManager.getDeviceId();
		UUID.fromString(deviceId);
		assertEquals(SecurityUtil.md5Hash(deviceId), PhoneManager.getPushDeviceToken());
		assertEquals(SecurityUtil.md5Hash(deviceId), PhoneManager.getAndroidId());
		String guid = PhoneManager.getClientGUID();
		UUID.fromString(guid);

		// After the static cache is cleared and AppConfig.init runs again, the same device id and
		// GUID come back, so both are persisted and read back rather than generated anew.
		restartDeviceIds();
		AppConfig.init(app);
		assertEquals(deviceId, PhoneManager.getDeviceId());
		assertEquals(guid, PhoneManager.getClientGUID());

		restartDeviceIds();
		// Once device_id.xml is cleared, the device id is taken directly from Settings.Secure
		// ANDROID_ID, and getAndroidId returns the MD5 of that value.
		app.getSharedPreferences("device_id.xml", 0).edit().clear().commit();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		assertEquals("a1b2c3d4e5f60718", PhoneManager.getDeviceId());
		assertEquals(SecurityUtil.md5Hash("a1b2c3d4e5f60718"), PhoneManager.getAndroidId());

		restartDeviceIds();
		app.getSharedPreferences("device_id.xml", 0).edit().clear().commit();
		// This particular ANDROID_ID is not returned as the device id; the factory produces a
		// different value instead.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertNotEquals("9774d56d682e549c", PhoneManager.getDeviceId());
	}

	@Test
	public void gettersAnswerFromTheDeviceAndAssets() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("13800138000");
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setNetworkOperatorName("中国移动");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Setting mTypeName makes the NetworkInfo report "WIFI", which is what getNetworkTypeName
		// passes through.
		ReflectionHelpers.setField(network, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(network);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByName("198.51.100.7"));
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// Registers 1000 total, 300 free and 200 available blocks. The expected values below use
		// 4096-byte blocks: 1000 × 4096 = 4096000 total and 200 × 4096 = 819200 available, so the
		// available-size getter uses available blocks, not free ones.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 200);
		installPackage("com.tencent.mobileqq");

		assertEquals("13800138000", PhoneManager.getPhoneNumber());
		assertEquals("460001234567890", PhoneManager.getIMSINumber());
		assertEquals("中国移动", PhoneManager.getOperatorName());
		assertEquals("WIFI", PhoneManager.getNetworkTypeName());
		assertEquals("198.51.100.7", PhoneManager.getIpAddress());
		assertEquals("0a:1b:2c:3d:4e:5f", PhoneManager.getLocalMacAddress());
		assertEquals(1000L * 4096, PhoneManager.getTotalInternalMemorySize());
		assertEquals(200L * 4096, PhoneManager.getAvailableInternalMemorySize());
		assertTrue(PhoneManager.getProcessUsedMemory() > 0);
		assertTrue(PhoneManager.isPackageInstalled("com.tencent.mobileqq"));
		assertFalse(PhoneManager.isPackageInstalled("com.example.absent"));
		assertEquals(Build.MODEL, PhoneManager.getDeviceModel());
		assertEquals(Locale.getDefault().getLanguage(), PhoneManager.getLanguage());
		assertEquals(Build.VERSION.RELEASE, PhoneManager.getAndroidVersion());
		// The version name and code, package and app name, channel, shop filter, SEO keyword and
		// default language come from the manifest and assets built into the test app.
		assertEquals("1.0.0", PhoneManager.getVersionName());
		assertEquals("1", PhoneManager.getVersionCode());
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels + "*" + dm.heightPixels, PhoneManager.getResolution());
		assertEquals("com.cybelix.game.client.zjh", PhoneManager.getPackageName());
		assertEquals("炸金花", PhoneManager.getAppName());
		assertEquals("1001", PhoneManager.getChannelId());
		assertEquals("gold,vip", PhoneManager.getShopItemFilter());
		assertEquals("炸金花", PhoneManager.getSeoKeyWord());
		assertEquals(1, PhoneManager.getDefaultLanguage());
	}

	@Test
	public void vibrateHonoursDeviceShake() {
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// DeviceShake set to false in app_config suppresses vibration. After the key is cleared,
		// vibrate does run.
		app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("DeviceShake", false).commit();
		PhoneManager.vibrate();
		assertFalse(shadowOf(vibrator).isVibrating());
		app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().clear().commit();
		PhoneManager.vibrate();
		assertTrue(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void openUrlBrowsesOrDownloadsApk() throws Exception {
		// A URL that does not lead to an apk is opened as an ACTION_VIEW intent carrying the URL,
		// started before openUrl returns.
		PhoneManager.openUrl("https://example.com/notice.html");
		Intent browse = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(Uri.parse("https://example.com/notice.html"), browse.getData());

		byte[] apk = "PK-apk-bytes".getBytes();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(apk);
			}
		});
		server.start();
		// Binding port 0 and closing the socket leaves a port with nothing listening, which gives
		// a refused-connection case.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closedPort = socket.getLocalPort();
		}
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The 404 and the refused connection start no activity. Only the successful download
			// below does, which the final assertNull confirms.
			PhoneManager.openUrl(base + "/files/missing.apk");
			PhoneManager.openUrl("http://127.0.0.1:" + closedPort + "/game.apk");
			PhoneManager.openUrl(base + "/files/game.apk");
			// The download completes off the test thread, so the test polls until an activity has
			// been started.
			NativeShadows.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		} finally {
			server.stop(0);
		}
		Intent prompt = shadowOf(app).getNextStartedActivity();
		assertEquals(InstallActivity.class.getName(), prompt.getComponent().getClassName());
		File downloaded = new File(prompt.getStringExtra(InstallActivity.FILENAME));
		// The apk is saved in the apk cache directory under the URL's last path segment.
		assertEquals(new File(AppConfig.getInstance().getCachePath("apk"), "game.apk"), downloaded);
		assertEquals("PK-apk-bytes", new String(Files.readAllBytes(downloaded.toPath())));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void openQQNeedsQQ() {
		// AppActivity is set up first and the intents it starts are discarded, so the next started
		// activity can only come from openQQ.
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(app).clearNextStartedActivities();
		PhoneManager.openQQ("https://qm.qq.com/cgi-bin/qm/qr?k=abc");
		// The toast and the intent are posted to the main looper, so it is advanced 100 ms before
		// each check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(app.getString(R.string.qq_not_installed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		installPackage("com.tencent.mobileqq");
		PhoneManager.openQQ("https://qm.qq.com/cgi-bin/qm/qr?k=abc");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Uri.parse("https://qm.qq.com/cgi-bin/qm/qr?k=abc"), shadowOf(app).getNextStartedActivity().getData());
	}

	/**
	 * Calls the private addNewFeatures by reflection to append extra markers, here a model name or
	 * a file path.
	 */
	private static void addNewFeatures(String... features) {
		ReflectionHelpers.callStaticMethod(PhoneManager.class, "addNewFeatures",
				ClassParameter.from(String[].class, features));
	}

	@Test
	public void emulatorChecksMatchFeatures() throws IOException {
		assertFalse(PhoneManager.runningInSimulator());
		// Adding the current Build.MODEL as a marker makes checkBasic match, and
		// runningInSimulator then reports true.
		addNewFeatures(Build.MODEL);
		assertTrue(FindEmulator.checkBasic());
		assertTrue(PhoneManager.runningInSimulator());

		FindEmulator.init(app);
		File file = File.createTempFile("qemu", ".prop");
		file.deleteOnExit();
		// Adding the path of an existing temporary file makes hasQEmuFiles find it.
		addNewFeatures(file.getAbsolutePath());
		assertTrue(FindEmulator.hasQEmuFiles());

		FindEmulator.init(app);
		// With this line number set, checkAdvanced reports a match.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("15555215554");
		assertTrue(FindEmulator.checkAdvanced(app));
		assertFalse(FindEmulator.checkPackage(app));
		// checkPackage stays false until this package is installed.
		installPackage("com.bignox.app");
		assertTrue(FindEmulator.checkPackage(app));

		// getCpuCheckResult scans cpuinfo-style bytes: the Goldfish hardware line gives 1, and the
		// other hardware line gives 0.
		int virtual = ReflectionHelpers.callStaticMethod(PhoneManager.class, "getCpuCheckResult",
				ClassParameter.from(byte[].class, "Hardware\t: Goldfish\n".getBytes()));
		int real = ReflectionHelpers.callStaticMethod(PhoneManager.class, "getCpuCheckResult",
				ClassParameter.from(byte[].class, "Hardware\t: Qualcomm Technologies, Inc SM8250\n".getBytes()));
		assertEquals(1, virtual);
		assertEquals(0, real);
	}
}
