package com.cybelix.game.android.app;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.client.thirdpart.PluginWrapper;

@CalledByJNI
public class ClientBaseNativeLib {

	/**
	 * Hands the saved portrait path to native code on the GL thread.
	 */
	public static void callbackSelectImageResultSafe(final String path) {
		PluginWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				callbackSelectImageResult(path);
			}
		});
	}

	private static native void callbackSelectImageResult(String path);
}
