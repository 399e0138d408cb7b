/*
 * Keeps one mutable list of emulator markers that every check reads; it is seeded from
 * KNOWN_FEATURES and extended by addNewFeaturesToDict. hasQEmuFiles treats only entries that begin
 * with a slash as file paths. checkBasic and checkAdvanced look for exact matches among build and
 * telephony strings, and checkPackage asks the package manager about each entry. Each check
 * returns true on its first hit, and init drops added entries by resetting the list.
 */
package com.cybelix.game.android.app;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.emulatorTest.EmulatorCheckMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Emulator checks against one feature list: absolute paths are files an emulator has, and every
 * feature is also compared with the build properties, the telephony values and the installed
 * packages.
 */
public class FindEmulator {
	private static final String[] KNOWN_FEATURES = {
			"/dev/socket/qemud", "/dev/qemu_pipe", "/sys/qemu_trace", "/system/bin/qemu-props",
			"/system/lib/libc_malloc_debug_qemu.so", "/dev/socket/genyd", "/dev/socket/baseband_genyd",
			"generic", "google_sdk", "sdk", "sdk_x86", "sdk_gphone_x86", "vbox86p", "Emulator",
			"Android SDK built for x86", "Genymotion", "goldfish", "ranchu",
			"15555215554", "15555215556", "310260000000000",
			"com.google.android.launcher.layouts.genymotion", "com.bluestacks.appmart", "com.bignox.app",
			"com.vphone.launcher" };

	/**
	 * A new ArrayList is needed because Arrays.asList is fixed-size, so add would throw on it.
	 */
	private static List<String> sFeatures = new ArrayList<String>(Arrays.asList(KNOWN_FEATURES));

	public static void init(Context context) {
		// Discards any features added earlier; the context argument is not used.
		sFeatures = new ArrayList<String>(Arrays.asList(KNOWN_FEATURES));
	}

	public static void addNewFeaturesToDict(String[] features) {
		for (String feature : features) {
			// Duplicates are skipped, so repeating a call with the same array leaves the list
			// unchanged.
			if (!sFeatures.contains(feature)) {
				sFeatures.add(feature);
			}
		}
	}

	public static boolean hasQEmuFiles() {
		for (String feature : sFeatures) {
			if (feature.startsWith("/") && new File(feature).exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkBasic() {
		return matchesAny(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE,
				Build.PRODUCT, Build.HARDWARE);
	}

	public static boolean checkAdvanced(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator name comes from this context, while the line number and subscriber id come
		// through AppUtils, which needs AppContext to be set.
		return matchesAny(tm.getNetworkOperatorName(), AppUtils.getSIMNumber(), AppUtils.getSIMIMSI());
	}

	public static boolean checkPackage(Context context) {
		for (String feature : sFeatures) {
			if (AppUtils.isPackageInstalled(context, feature)) {
				return true;
			}
		}
		return false;
	}

	public static int checkCpuByEmuMgr(byte[] deviceInfo) {
		return EmulatorCheckMgr.checkCpuInfo(deviceInfo);
	}

	private static boolean matchesAny(String... values) {
		for (String value : values) {
			// Matching is exact and case-sensitive through List.contains, so a fingerprint that
			// merely contains "generic" does not match; null values are skipped.
			if (value != null && sFeatures.contains(value)) {
				return true;
			}
		}
		return false;
	}
}
