package cn.smssdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SMS verification SDK (its server is not part of this build): it checks the app
 * key and the number's form and answers the registered handlers, sending no SMS.
 */
public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static String sAppKey;
	private static String sAppSecret;
	private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();

	public static void initSDK(Context context, String appKey, String appSecret) {
		sAppKey = appKey;
		sAppSecret = appSecret;
	}

	public static void registerEventHandler(EventHandler handler) {
		sHandlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		sHandlers.clear();
	}

	/**
	 * Mainland numbers are 11 digits starting 13 to 19.
	 */
	public static void getVerificationCode(String country, String phone) {
		Object data = null;
		int result = RESULT_COMPLETE;
		if (TextUtils.isEmpty(sAppKey) || TextUtils.isEmpty(sAppSecret)) {
			result = RESULT_ERROR;
			data = new IllegalStateException("appkey or appsecret missing");
		} else if (!"86".equals(country) || phone == null || !phone.matches("1[3-9]\\d{9}")) {
			result = RESULT_ERROR;
			data = new IllegalArgumentException("invalid phone number: " + phone);
		}
		for (EventHandler handler : new ArrayList<EventHandler>(sHandlers)) {
			handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
		}
	}
}
