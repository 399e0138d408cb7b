/*
 * Posts delayed work to the main looper through one shared Handler.
 */
package com.cybelix.game.android.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class UIThread {
	private static Handler sHandler;

	public static void init() {
		sHandler = new Handler(Looper.getMainLooper());
	}

	public static void runDelayed(Runnable runnable, long delayMillis) {
		// Creates the handler on first use when init was never called.
		if (sHandler == null) {
			init();
		}
		sHandler.postDelayed(runnable, delayMillis);
	}
}
