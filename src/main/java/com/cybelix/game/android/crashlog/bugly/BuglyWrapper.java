/*
 * Adapts the Bugly crash reporter to the game's third-party plugin interfaces.
 * configDeveloperInfo(String) stores the app ID and debug flag, and init(Activity) then hands them
 * to Bugly and starts it, so the config call must come first. Pause, resume and payment hooks do
 * nothing.
 */
package com.cybelix.game.android.crashlog.bugly;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.crashReporter.ICrashReporter;

import java.util.Hashtable;

public class BuglyWrapper implements IThirdPart, ICrashReporter {

	private static String m_appId = null;
	private static Activity m_activity = null;
	private static boolean isDebug = false;
	
	@Override
	public int getID() {
		// Provider ID 301 identifies this plugin and is passed to Bugly.onSDKInit.
		return 301;
	}

	@Override
	public boolean init(Activity activity) {
		Log.d("BuglyWrapper", "start");
		m_activity = activity;
		Bugly.getInstance().configInitParams(m_appId, isDebug);
		Bugly.getInstance().onSDKInit(getID(), m_activity, isDebug);
		Log.d("BuglyWrapper", "end");
		return true;
	}
	
	@Override
	public boolean init(Application application) {
		return true;
	}

	@Override
	public void setUserId(String uid) {
		if (uid != null) {
			Bugly.getInstance().SetUserId(uid);
		}
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}

	@Override
	public void configDeveloperInfo(String cpInfo) {
		if(!TextUtils.isEmpty(cpInfo)){
			try{
				// split takes a regex, so the pipe is escaped. For example, "abc|true" gives app
				// ID abc and debug true. Any second part other than true, ignoring case, gives
				// false. Fewer than two parts leaves the earlier values.
				String[] params = cpInfo.split("\\|");
				if(params.length >= 2) {
					m_appId = params[0];
					isDebug = Boolean.valueOf(params[1]);
				}
			}catch(Exception e){
				e.printStackTrace();
			}		
		}
	}

	@Override
	public boolean uninit() {
		return false;
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
	}

	@Override
	public boolean onPayActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
