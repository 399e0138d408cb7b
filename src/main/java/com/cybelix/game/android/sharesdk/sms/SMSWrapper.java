/*
 * Exposes SMS verification to the game's plugin system by delegating to the SMSVerify singleton.
 * init(Activity) keeps the activity, and the first smsRequestVerify configures and starts the SDK
 * with keys from SMSVerifyManager. uninit unregisters event handlers and clears the started flag,
 * so the next request starts the SDK again.
 */
package com.cybelix.game.android.sharesdk.sms;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.cybelix.game.client.thirdpart.smsverify.ISMSVerificable;
import com.cybelix.game.client.thirdpart.smsverify.ISMSVerificationCodeListener;
import com.cybelix.game.client.thirdpart.smsverify.SMSVerifyManager;

import java.util.Hashtable;

public class SMSWrapper implements ISMSVerificable {
	private static Activity m_activity = null;
	private static String m_appKey = null;
	private static String m_appSecret = null;
	private static boolean m_hasInit = false;

	@Override
	public int getID() {
		// Provider ID 300 is passed into SMSVerify and reported back to the listener.
		return 300;
	}

	@Override
	public boolean init(Activity activity) {
		m_activity = activity;
		return true;
	}

	@Override
	public boolean init(Application application) {
		Log.d("SMSWrapper", "start for app");
		// Only records the application in SMSVerify; the SDK itself is started on the first
		// verification request.
		SMSVerify.getInstance().configParamsForApplication(application);
		Log.d("SMSWrapper", "end for app");
		return true;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}

	@Override
	public void configDeveloperInfo(String cpInfo) {
		
	}

	@Override
	public boolean uninit() {
		SMSVerify.unRegEventHandler();
		m_hasInit = false;
		return true;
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

	@Override
	public boolean smsRequestVerify(String phoneNum, final ISMSVerificationCodeListener listener) {
		// The SDK starts lazily on the first request, using keys from SMSVerifyManager. The static
		// flag makes this happen once until uninit. init(Activity) must already have supplied
		// m_activity.
		if (!m_hasInit) {
			m_appKey = SMSVerifyManager.getInstance().getAppKeyForMobInit();
			m_appSecret = SMSVerifyManager.getInstance().getAppSecretForMobInit();
			SMSVerify.getInstance().configParams(m_appKey, m_appSecret, getID());
			SMSVerify.getInstance().onSDKInit(getID(), m_activity);
			m_hasInit = true;
		}
		// Returns true as soon as the request is sent. The outcome arrives later through the
		// listener, which receives this wrapper's ID in place of the provider value from
		// SMSVerify.
		SMSVerify.getInstance().onRequestSDKCode(getID(), phoneNum, new SMSVerify.onRequestCodeListener() {
			@Override
			public void onGetSMSVerificationCodeFinished(int provider, int result) {
				listener.onGetSMSVerificationCodeFinished(getID(), result);
			}
		});
		return true;
	}

}
