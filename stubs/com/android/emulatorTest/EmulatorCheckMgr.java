package com.android.emulatorTest;

import android.opengl.GLSurfaceView;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the native emulator-check library: it keeps the GL view and judges a CPU
 * description (the text of /proc/cpuinfo) by the virtual hardware it names.
 */
public class EmulatorCheckMgr {
	private static final String[] VIRTUAL_CPU_MARKS = { "goldfish", "ranchu", "qemu", "virtual cpu", "vbox" };
	private static GLSurfaceView sGLSurfaceView;

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	/**
	 * 1 when the description names virtual hardware, else 0.
	 */
	public static int checkCpuInfo(byte[] cpuInfo) {
		String text = new String(cpuInfo, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
		for (String mark : VIRTUAL_CPU_MARKS) {
			if (text.contains(mark)) {
				return 1;
			}
		}
		return 0;
	}
}
