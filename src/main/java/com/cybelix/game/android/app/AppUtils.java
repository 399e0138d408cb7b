/*
 * Static helpers that read device, package, network and storage facts from Android system
 * services. A few helpers act instead: they keep the screen on, vibrate, or open a URL. Telephony
 * lookups use the context stored by AppContext, so AppContext.init must run first; the other
 * methods use the context they are given. Both version getters go through getPackageInfo, which
 * turns a missing own package into an IllegalStateException. isPackageInstalled maps that same
 * lookup failure to false.
 */
package com.cybelix.game.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cybelix.game.android.AppContext;

import java.util.Locale;

/**
 * Device and package facts for the activity and for PhoneManager.
 */
public class AppUtils {
	/**
	 * Length of each vibration in milliseconds, passed straight to Vibrator.vibrate.
	 */
	private static final long VIBRATE_MILLIS = 300;

	public static void keepScreenOn(Activity activity, boolean on) {
		if (on) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static int getAppIcon(Context context) {
		return context.getApplicationInfo().icon;
	}

	public static String getDeviceId(Context context) {
		return new DeviceUuidFactory(context).getDeviceId();
	}

	private static TelephonyManager getTelephonyManager() {
		// Uses the context kept by AppContext rather than a parameter, so these telephony methods
		// throw a NullPointerException if AppContext.init has not run.
		return (TelephonyManager) AppContext.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getSIMNumber() {
		return getTelephonyManager().getLine1Number();
	}

	public static String getSIMIMSI() {
		return getTelephonyManager().getSubscriberId();
	}

	public static String getOperatorName() {
		return getTelephonyManager().getNetworkOperatorName();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package must always resolve, so the checked exception becomes an
			// unchecked one rather than a null result.
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getAppName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Flag 0 asks for no extra package data; only whether the lookup throws matters here.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Returns a two-element array, width first, both in pixels from the resources' display
	 * metrics.
	 */
	public static int[] getScreenWH(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		// Available blocks times block size gives bytes, e.g. 1000 blocks of 4096 bytes is
		// 4,096,000 bytes. The long getters keep large partitions within range.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	public static long getTotalInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	/**
	 * Bytes in use on the Java heap and the native heap.
	 */
	public static long getProcessUsedMemory(Context context) {
		Runtime runtime = Runtime.getRuntime();
		// totalMemory minus freeMemory is the Java heap in use; the native heap's allocated bytes
		// are added on top.
		return runtime.totalMemory() - runtime.freeMemory() + Debug.getNativeHeapAllocatedSize();
	}

	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_MILLIS);
	}

	/**
	 * Throws ActivityNotFoundException when no browser can open the URL.
	 */
	public static void openBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a context that is not an activity start the browser.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network this returns an empty string rather than null.
		return info == null ? "" : info.getTypeName();
	}

	private static WifiInfo getWifiInfo(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo();
	}

	public static String getIpAddress(Context context) {
		// The Wi-Fi address is an int whose lowest byte holds the first octet, so the bytes are
		// read from low to high. For example, 0x0100A8C0 becomes 192.168.0.1.
		int ip = getWifiInfo(context).getIpAddress();
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
	}

	public static String getLocalMacAddress(Context context) {
		return getWifiInfo(context).getMacAddress();
	}
}
