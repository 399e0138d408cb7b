/*
 * Lazily builds one CommonSettings that reads common.properties and the ChannelId asset through
 * AppContext's context. AppContext.init must therefore run before the first getSharedInstance. The
 * numeric getters parse stored strings, and each getter falls back to a default when its key is
 * absent.
 */
package com.cybelix.game.android.app;

import com.cybelix.game.android.AppContext;
import com.cybelix.game.android.utils.Properties;

import java.io.IOException;
import java.io.InputStream;

/**
 * App-wide settings shipped in the assets: the ChannelId file and common.properties.
 */
public class CommonSettings {
	private static CommonSettings sInstance;
	private final Properties mProperties = new Properties();
	private String mChannelId;

	public static CommonSettings getSharedInstance() {
		if (sInstance == null) {
			sInstance = new CommonSettings();
		}
		return sInstance;
	}

	private CommonSettings() {
		// A null module name makes Properties read common.properties from the assets root.
		mProperties.loadAssets(AppContext.getInstance(), "common.properties", null);
		try (InputStream is = AppContext.getInstance().getAssets().open("ChannelId")) {
			// The buffer is sized by available() and filled by a single read. The result is
			// trimmed, so surrounding whitespace such as a trailing newline is dropped. A missing
			// asset leaves mChannelId null.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			mChannelId = new String(buffer, "UTF-8").trim();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getChannelId() {
		return mChannelId;
	}

	public int getPaymentLoginProvider() {
		// A missing key gives -1; a value that is not an integer throws NumberFormatException.
		return Integer.parseInt(mProperties.getString("PaymentLoginProvider", "-1"));
	}

	public String getShopItemFilter() {
		return mProperties.getString("ShopItemFilter", "");
	}

	public String getSeoKeyWord() {
		return mProperties.getString("SeoKeyWord", "");
	}

	public int getDefaultLanguage() {
		return Integer.parseInt(mProperties.getString("DefaultLanguage", "0"));
	}
}
