/*
 * Holds crash-reporting settings and starts the Bugly crash reporter for an activity, tagging
 * reports with the channel from CommonSettings. configInitParams must run before onSDKInit,
 * because onSDKInit reads the stored app ID when it initializes.
 */
package com.cybelix.game.android.crashlog.bugly;

import android.app.Activity;

import com.cybelix.game.android.app.CommonSettings;
import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
	private static String m_appId = null;
	private static boolean m_isDebug = false;
	private static Activity m_activity = null;
	private static String m_channelId = null;
	private static Bugly m_bugly = null;
	
	public static Bugly getInstance() {
		if (m_bugly == null) {
			m_bugly = new Bugly();
		}
		return m_bugly;
	}
	
	public void onSDKInit(int provider, Activity activity, boolean isDebug){
		m_activity = activity;
		m_channelId = CommonSettings.getSharedInstance().getChannelId();
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
		if (m_channelId != null) {
			strategy.setAppChannel(m_channelId);
		}
		// m_appId comes from the last configInitParams call, and is null if none has run.
		CrashReport.initCrashReport(activity, m_appId, isDebug, strategy);
	}
	
	/**
	 * A null uid is ignored rather than sent to CrashReport.
	 */
	public void SetUserId(String uid) {
		if (uid != null) {
			CrashReport.setUserId(uid);
		}	
	}
	
	public void configInitParams(String appid, boolean isdebug){
		if (m_appId != appid) {
			m_appId = appid;
		}
		if (m_isDebug != isdebug) {
			m_isDebug = isdebug;
		}
	}
}
