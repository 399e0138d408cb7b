package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the XG push SDK (the push service is not part of this build): it keeps the
 * registered account, a device token and the tags in the "XGPush" preferences and answers the
 * register callback.
 */
public class XGPushManager {
	private static final String PREFS = "XGPush";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		if (TextUtils.isEmpty(account)) {
			callback.onFail(account, -1, "account is empty");
			return;
		}
		SharedPreferences prefs = prefs(context);
		String token = prefs.getString("token", UUID.randomUUID().toString().replace("-", ""));
		prefs.edit().putString("account", account).putString("token", token).commit();
		callback.onSuccess(token, 0);
	}

	public static void setTag(Context context, String tag) {
		Set<String> tags = new HashSet<String>(prefs(context).getStringSet("tags", new HashSet<String>()));
		tags.add(tag);
		prefs(context).edit().putStringSet("tags", tags).commit();
	}

	public static void deleteTag(Context context, String tag) {
		Set<String> tags = new HashSet<String>(prefs(context).getStringSet("tags", new HashSet<String>()));
		tags.remove(tag);
		prefs(context).edit().putStringSet("tags", tags).commit();
	}
}
