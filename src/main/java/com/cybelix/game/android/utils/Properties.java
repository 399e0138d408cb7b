package com.cybelix.game.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Key-value settings read from a properties file in the assets. A module's file lies in a folder
 * named after the module.
 */
public class Properties {
	private final java.util.Properties mValues = new java.util.Properties();

	public void loadAssets(Context context, String fileName, String thirdName) {
		String path = TextUtils.isEmpty(thirdName) ? fileName : thirdName + "/" + fileName;
		try (InputStream is = context.getAssets().open(path)) {
			mValues.load(new InputStreamReader(is, "UTF-8"));
		} catch (IOException e) {
			Log.e("Properties", "no settings in " + path);
		}
	}

	public String getString(String key, String defaultValue) {
		return mValues.getProperty(key, defaultValue);
	}
}
