package com.cybelix.game.android.utils;

import android.content.Context;

/**
 * Logcat wrapper. Debug lines are formatted with String.format and written only when init was
 * given debug true.
 */
public class Log {
	private static String sTag = "Game";
	private static boolean sDebug = false;

	public static void init(Context context, boolean debug) {
		sTag = context.getPackageName();
		sDebug = debug;
	}

	public static void d(String tag, String format, Object... args) {
		if (sDebug) {
			android.util.Log.d(tag, args.length == 0 ? format : String.format(format, args));
		}
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void e(String msg) {
		android.util.Log.e(sTag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
