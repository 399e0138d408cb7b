/*
 * Called from native code to hand an account name to each registered module that implements
 * ICrashReporter. setUserID logs the name, then passes the loop to UIThread.runDelayed with a
 * delay of 100, so the setUserId calls happen in that Runnable and not in the caller.
 */
package com.cybelix.game.client.thirdpart.crashReporter;

import android.util.Log;
import android.util.SparseArray;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.android.utils.UIThread;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

/**
 * 第三方崩溃上报管理器，将用户ID传给各崩溃上报模块
 */
@CalledByJNI
public class CrashReporterManager {

    private static String TAG = CrashReporterManager.class.getSimpleName();

	public static void setUserID(final String accountName){
        Log.d(TAG, accountName);
        // The registry is read inside the Runnable, so modules registered before it runs are
        // included.
        UIThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
                for (int i = 0; i < thirdpart.size(); i++) {
                    if (thirdpart.valueAt(i) instanceof ICrashReporter) {
                        ICrashReporter crashReporterIns = (ICrashReporter) thirdpart.valueAt(i);
                        crashReporterIns.setUserId(accountName);
                    }
                }
            }
        },100);
	}

}
