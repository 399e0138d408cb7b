/*
 * Bridges native code to SMS verification providers. requestVerificationCode picks the provider
 * and hands the request to it on the UI thread. The provider's answer is posted back to native
 * code on the GL thread through nativeOnGetRequestCodeResult. The app key and secret used to
 * initialise the SMS service are read from native code on demand.
 */
package com.cybelix.game.client.thirdpart.smsverify;

import android.util.Log;
import android.util.SparseArray;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.android.utils.UIThread;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.PluginWrapper;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

import java.lang.reflect.Method;


@CalledByJNI
public class SMSVerifyManager {
	/**
	 * Result codes for a verification-code request, as reported to native code. 503 is sent when
	 * the chosen provider cannot do SMS verification.
	 */
	public static final int Send_Verification_SMS_OK = 500;
	public static final int Send_Verification_SMS_Failed = 501;
	public static final int Send_Verification_SMS_Pengding = 502;
	public static final int Send_Verification_SMS_Not_Support = 503;
	
	/**
	 * Result codes for the outcome of a verification.
	 */
	public static final int Verification_Result_OK = 600;
	public static final int Verification_Result_Failed = 601;
	
	
	private static final String TAG = SMSVerifyManager.class.getSimpleName();
	private static SMSVerifyManager mSMSVerifyManager = null;

	private static String m_appkey = null; 
	private static String m_appSecret  = null; 
	
	/**
	 * Maps a provider id to a class whose static no-argument methods invokeMethod calls by name.
	 */
	private static SparseArray<Class<?>> mSMSProviderListener =  null;
	
	public static SMSVerifyManager getInstance() {
		if(mSMSVerifyManager == null) {
			mSMSVerifyManager = new SMSVerifyManager();
		}
		return mSMSVerifyManager;
	}
	
	private void addProviderListener(int provider, Class<?> listenerClass) {
		if(mSMSProviderListener == null) {
			mSMSProviderListener =new SparseArray<Class<?>>();
		}
		mSMSProviderListener.put(provider, listenerClass);
	}
	/**
	 * Calls the named public static no-argument method on each registered class. Because the try
	 * wraps the whole loop, the first failure skips the remaining classes and is only logged.
	 */
	private static void invokeMethod(String methodName) {
		
		Method method;
		try {
			for(int i = 0;i<mSMSProviderListener.size();i++){
				Class<?> listenerClass = mSMSProviderListener.valueAt(i);
				method =listenerClass.getMethod(methodName);
				method.invoke(null);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	
	public static void requestVerificationCode(int provider, String phoneNum) {
		Log.d(TAG, "payByProvider:" + provider);

		// The lookup runs on the calling thread, before the 100 ms UI-thread delay. A null result
		// fails the instanceof check below and takes the Not_Support path.
		final IThirdPart thirdPart = ThirdPartManager.getInstance().getThirdPartyByProvider(provider);
		UIThread.runDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (thirdPart instanceof ISMSVerificable) {
					ISMSVerificable verificable = (ISMSVerificable) thirdPart;
					// The boolean this call returns is ignored. Native code hears back only
					// through the listener.
					verificable.smsRequestVerify(phoneNum,new ISMSVerificationCodeListener() {
						
						@Override
						public void onGetSMSVerificationCodeFinished(final int provider, final int result) {
							PluginWrapper.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Log.d(TAG, "nativeOnGetRequestCodeResult:" + provider
											+ " result:" + result);
									nativeOnGetRequestCodeResult(provider, result);
								}
							});
						}
					});
				} else {
					// A provider that cannot verify prints a stack trace and answers Not_Support.
					try {
						throw new Exception("not IPayable:" + provider);
					} catch (Exception e) {
						e.printStackTrace();
					}
					PluginWrapper.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							// Here the requested provider id is reported, since no provider
							// answered.
							nativeOnGetRequestCodeResult(provider, Send_Verification_SMS_Not_Support);
						}
					});
				}
			}
		}, 100);		
	}
	
	/**
	 * Asks native code again on every call and overwrites the cached static value. The secret
	 * getter below works the same way.
	 */
	public String getAppKeyForMobInit() {
		m_appkey = nativeGetAppKeyForInit();
		return m_appkey;
	}
	
	public String getAppSecretForMobInit() {
		m_appSecret = nativeGetAppSecretForInit();
		return m_appSecret;
	}
	
	private static native void nativeOnGetRequestCodeResult(int providerId,
			int result);
	
	private static native String nativeGetAppKeyForInit();
	
	private static native String nativeGetAppSecretForInit();
}
