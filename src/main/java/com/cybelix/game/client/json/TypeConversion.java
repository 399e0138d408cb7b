/*
 * Converts decimal strings to ints; a null or empty array logs an error and returns null, and an
 * unparsable entry throws NumberFormatException.
 */
package com.cybelix.game.client.json;

import android.util.Log;

public class TypeConversion {

	private static final String TAG = TypeConversion.class.getSimpleName();

	public static int[] StringsToInts(String strings[]) {
		
		if (strings == null || strings.length <= 0) {
			Log.e(TAG, "the params of StringsToInts is illegal.");
			return null;
		}
		int len = strings.length;
		
		int[] ints = new int[len];
		for (int i=0; i<len; i++) {
			ints[i] = Integer.valueOf(strings[i]);
		}
		return ints;
	}
}
