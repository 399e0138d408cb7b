/*
 * Reads the build's channel ID from a bundled asset and the app's version name from the package
 * manager. Each result is cached in a static field, shared through a lazily created singleton.
 */
package com.cybelix.game.android.crashlog.bugly;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class BuglyUtils {
	private static BuglyUtils m_BuglyUtils = null;
	private static String m_channelID = null;
	private static String m_versionName = null;
	
	public static BuglyUtils getInstance() {
		if (m_BuglyUtils == null) {
			m_BuglyUtils = new BuglyUtils();
		}
		return m_BuglyUtils;
	}

	public String getChannelIDStr(Activity activity) {
		try {
			AssetManager assetMgr = activity.getResources().getAssets();
			// The whole asset is read in one call sized by available(), then decoded as UTF-8. On
			// IOException the previous cached value is returned, which is null on a first failure.
			InputStream inputStream = assetMgr.open("ChannelId");
			int size = inputStream.available();  
            byte[] buffer = new byte[size];  
            inputStream.read(buffer);
            inputStream.close();
            m_channelID = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return m_channelID;
	}
	
	public String getVersionName(Activity activity) {
		try {
			PackageManager packMgr = activity.getPackageManager();
			PackageInfo packInfo = packMgr.getPackageInfo(activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			m_versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return m_versionName;
	}
}
