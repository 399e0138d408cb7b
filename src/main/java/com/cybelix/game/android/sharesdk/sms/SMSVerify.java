/*
 * Drives the SMS verification SDK. configParams stores the keys and provider ID, onSDKInit starts
 * the SDK and registers an event handler, and onRequestSDKCode asks for a code for a phone number.
 * SDK events are forwarded into a Handler. The Handler maps each finished event to a
 * SMSVerifyManager status, reports it to the listener saved by the latest request and shows a
 * toast. All state is static, shared through a lazily created singleton.
 */
package com.cybelix.game.android.sharesdk.sms;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cybelix.game.client.thirdpart.smsverify.SMSVerifyManager;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class SMSVerify {
	private static String appKey = null;
	private static String appSecret = null;
	private static Activity s_activity = null;
	private static Application s_application = null;
	private static boolean ready = false;
	private static SMSVerify m_SMSVerify = null; 
	private static int providerID = 0;
	/**
	 * Replaced on every request, so only the most recent caller receives results.
	 */
	private static onRequestCodeListener m_RequestCodeListener = null;
	
	public static SMSVerify getInstance() {
		if (m_SMSVerify == null) {
			m_SMSVerify = new SMSVerify();
		}
		return m_SMSVerify;
	}
	
	public void onSDKInit(int provider, Activity activity) {
		s_activity = activity;
		// Reads the keys stored by configParams, so that call must come first.
		SMSSDK.initSDK(s_activity, appKey, appSecret);
		EventHandler eh = new EventHandler() {
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				// Events are re-posted to the handler, so the listener and toasts run on the
				// looper thread that created this instance.
				handler.sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eh);
		ready = true;
	} 
  
	public void onRequestSDKCode(int provider, String phoneNum, onRequestCodeListener listener) { 
		m_RequestCodeListener = listener;
		// The country code is fixed at "86"; only phoneNum varies.
		SMSSDK.getVerificationCode("86", phoneNum);
		Toast.makeText(s_activity, "验证码请求已发送", Toast.LENGTH_LONG).show();
	}
    
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			// Any result other than complete is treated as failure, with data expected to be a
			// Throwable.
			if (result == SMSSDK.RESULT_COMPLETE) {
				// 3: verification code submitted
				if (event == 3){
					// Other successful events give no callback.
					m_RequestCodeListener.onGetSMSVerificationCodeFinished(providerID, SMSVerifyManager.Send_Verification_SMS_OK);
					Toast.makeText(s_activity, "提交验证码成功", Toast.LENGTH_SHORT).show();
				}else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
					m_RequestCodeListener.onGetSMSVerificationCodeFinished(providerID, SMSVerifyManager.Send_Verification_SMS_Pengding);
					Toast.makeText(s_activity, "验证码已经发送", Toast.LENGTH_SHORT).show();
				// 1: supported country list received
				} else if (event == 1){
					m_RequestCodeListener.onGetSMSVerificationCodeFinished(providerID, SMSVerifyManager.Send_Verification_SMS_Not_Support);
					Toast.makeText(s_activity, "获取国家列表成功", Toast.LENGTH_SHORT).show();
				}
			} else{
				((Throwable)data).printStackTrace();
				m_RequestCodeListener.onGetSMSVerificationCodeFinished(providerID, SMSVerifyManager.Send_Verification_SMS_Failed);
				Toast.makeText(s_activity, "请检查手机号码", Toast.LENGTH_LONG).show();
			}
		};
	};
	
	/**
	 * providerID is the value the handler reports to the listener, so it is set here before the
	 * first request.
	 */
	public void configParams(String appkey, String appsecret, int provider){
		if (appKey != appkey) {
			appKey = appkey;
		}
		if (appSecret != appsecret) {
			appSecret = appsecret;
		}
		if (providerID != provider){
			providerID = provider;
		}
	}
	
	public void configParamsForApplication(Application app) {
		if (s_application != app) {
			s_application = app;
		}
	}
	
	public static void unRegEventHandler() {
		// 回收资源
		if (ready) {
			SMSSDK.unregisterAllEventHandler();
		}
	}  
	
	public interface onRequestCodeListener {
		void onGetSMSVerificationCodeFinished(int provider, int result);
	}
}
