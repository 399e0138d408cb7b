/*
 * Reads string settings from common.properties in the app assets, passing the given name to the
 * loader; a key that is absent yields an empty string.
 */
package com.cybelix.game.client.json;

import com.cybelix.game.android.AppContext;
import com.cybelix.game.android.utils.Properties;

/**
 * Properties文件读取类
 */

public class PropertiesParser {

	private static final String TAG = JsonParser.class.getSimpleName();
	protected final Properties mProperties;

	public PropertiesParser(String third_name)
	{
		mProperties = new Properties();
		mProperties.loadAssets(AppContext.getInstance(), "common.properties",third_name);
	}

	public String getStringByKey(String key) {
		return mProperties.getString(key, "");
	}
}
