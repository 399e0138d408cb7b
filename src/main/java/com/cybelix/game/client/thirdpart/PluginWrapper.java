package com.cybelix.game.client.thirdpart;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * Keeps the game activity and its GL view, so plug-ins can call native code on the GL thread.
 */
public class PluginWrapper {
	private static Activity sActivity;
	private static GLSurfaceView sGLSurfaceView;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	public static void runOnGLThread(Runnable runnable) {
		sGLSurfaceView.queueEvent(runnable);
	}
}
