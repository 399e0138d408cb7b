package com.cybelix.game.client.zjh;

import static org.junit.Assert.*;

import android.os.Build;
import android.util.SparseArray;

import com.cybelix.game.android.app.*;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void starts() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
		SparseArray<IThirdPart> parts = ThirdPartManager.getAllThirdPartys();
		for (int i = 0; i < parts.size(); i++) {
			System.out.println("registered module " + parts.keyAt(i) + " " + parts.valueAt(i).getClass().getName());
		}
		System.out.println("FP=" + Build.FINGERPRINT + " M=" + Build.MODEL + " MAN=" + Build.MANUFACTURER + " B=" + Build.BRAND + " D=" + Build.DEVICE + " P=" + Build.PRODUCT + " H=" + Build.HARDWARE);
		String[] getters = {"getDeviceId","getPhoneNumber","getIMSINumber","getDeviceModel","getLanguage","getVersionName","getVersionCode","getAndroidVersion","getChannelId","getResolution","getAvailableInternalMemorySize","getTotalInternalMemorySize","getProcessUsedMemory","getClientGUID","getAndroidId","getPushDeviceToken","getPackageName","getNetworkTypeName","getOperatorName","getAppName","getShopItemFilter","getIpAddress","getLocalMacAddress","getSeoKeyWord","getDefaultLanguage","runningInSimulator"};
		for (String g : getters) {
			try {
				System.out.println(g + " = " + PhoneManager.class.getMethod(g).invoke(null));
			} catch (Throwable t) {
				System.out.println(g + " FAILED " + t.getCause());
			}
		}
	}
}
