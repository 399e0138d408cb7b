/*
 * Wraps a private SharedPreferences store and the app's cache and files folders behind one
 * process-wide instance. init must create that instance before getInstance returns anything but
 * null. The stored settings are a first-launch flag and a client GUID, which is generated on first
 * request and reused after that. getAndroidIdHash passes DeviceUuidFactory's Android id through
 * SecurityUtil.md5Hash.
 */
package com.cybelix.game.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybelix.game.android.utils.SecurityUtil;

import java.io.File;
import java.util.UUID;

/**
 * The app's settings and paths. Settings live in the "app_config" preferences.
 */
public class AppConfig {
	private static final String PREFS_FILE = "app_config";
	private static final String KEY_FIRST_LAUNCH = "FirstLaunch";
	private static final String KEY_CLIENT_GUID = "ClientGUID";

	private static AppConfig sInstance;
	private final Context mContext;
	private final SharedPreferences mPrefs;

	private AppConfig(Context context) {
		// The singleton holds the application context, not the one passed in, so it does not keep
		// a single activity alive.
		mContext = context.getApplicationContext();
		mPrefs = mContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		sInstance = new AppConfig(context);
	}

	public static AppConfig getInstance() {
		return sInstance;
	}

	public Context getAppContext() {
		return mContext;
	}

	public boolean getValue(String key, boolean defaultValue) {
		return mPrefs.getBoolean(key, defaultValue);
	}

	/**
	 * A folder of that name in the cache, made when missing.
	 */
	public String getCachePath(String name) {
		File dir = new File(mContext.getCacheDir(), name);
		// mkdirs returns false when the folder already exists, and that result is ignored, so
		// repeated calls return the same path.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public String getResourcePath() {
		return mContext.getFilesDir().getAbsolutePath();
	}

	public boolean isFirstLaunch() {
		// Defaults to true, so a fresh install reports a first launch until saveFirstLaunch(false)
		// has been stored.
		return mPrefs.getBoolean(KEY_FIRST_LAUNCH, true);
	}

	public void saveFirstLaunch(boolean firstLaunch) {
		// commit writes synchronously, so the flag is on disk when this returns.
		mPrefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).commit();
	}

	/**
	 * Made once, then kept in the preferences.
	 */
	public String getClientGUID() {
		String guid = mPrefs.getString(KEY_CLIENT_GUID, null);
		if (guid == null) {
			// The first call stores a random UUID string; every later call reads that same value
			// back.
			guid = UUID.randomUUID().toString();
			mPrefs.edit().putString(KEY_CLIENT_GUID, guid).commit();
		}
		return guid;
	}

	public String getAndroidIdHash() {
		return SecurityUtil.md5Hash(new DeviceUuidFactory(mContext).getAndroidId());
	}
}
