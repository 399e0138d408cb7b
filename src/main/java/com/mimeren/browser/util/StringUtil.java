package com.mimeren.browser.util;

import java.io.UnsupportedEncodingException;

public class StringUtil {

	/**
	 * The UTF-8 bytes of the text, or the platform's default encoding where UTF-8 is missing.
	 */
	public static byte[] getUtf8OrDefaultBytes(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text.getBytes();
		}
	}
}
