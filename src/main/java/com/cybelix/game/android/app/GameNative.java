/*
 * Declares one static native method, implemented in native code, that Java calls directly.
 */
package com.cybelix.game.android.app;

public class GameNative {

	/**
	 * 切换账号登录
	 */
	public static native void switchAccount();

}
