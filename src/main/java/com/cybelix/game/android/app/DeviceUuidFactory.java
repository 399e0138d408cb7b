/*
 * Produces two device identifiers that are cached in static fields and saved in a private
 * preferences file, so every instance and every later launch sees the same values. The constructor
 * fills the statics once, either from preferences or from the system ANDROID_ID and the telephony
 * device id with fallbacks. The getters only read those statics, so an instance must be
 * constructed before they are called.
 */
package com.cybelix.game.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUuidFactory {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static final String PREFS_ANDROID_ID = "android_id";
    protected static String device_id = null;
    protected static String android_id = null;

    public DeviceUuidFactory(Context context) {
        // 本地缓存
        if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(android_id)) {
            // Holding the class lock keeps two constructors on different threads from generating
            // and saving different values, and the statics are reloaded from preferences inside
            // the lock.
            synchronized (DeviceUuidFactory.class) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                device_id = prefs.getString(PREFS_DEVICE_ID, null);
                android_id = prefs.getString(PREFS_ANDROID_ID, null);

                if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(android_id)) {
                    android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    device_id = tm.getDeviceId();

                    // An empty ANDROID_ID, or one equal to the hard-coded value, is replaced by
                    // the device id, or else by a random UUID; for example, an empty ANDROID_ID
                    // and an empty device id give one UUID for both.
                    if (TextUtils.isEmpty(android_id)
                            || "9774d56d682e549c".equals(android_id)) {
                        if (TextUtils.isEmpty(device_id) == false) {
                            android_id = device_id;
                        } else {
                            android_id = UUID.randomUUID().toString();
                        }
                    }

                    if (TextUtils.isEmpty(device_id)) {
                        device_id = android_id;
                    }

                    // Once both keys are saved, the check above finds them on the next launch, so
                    // a random UUID stays stable.
                    prefs.edit().putString(PREFS_DEVICE_ID, device_id).commit();
                    prefs.edit().putString(PREFS_ANDROID_ID, android_id).commit();
                }
            }
        }
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getAndroidId() {
        return android_id;
    }
}
