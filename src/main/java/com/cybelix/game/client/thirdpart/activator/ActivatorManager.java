/*
 * Called from native code to activate each registered third-party module that implements
 * IActivator; other modules are skipped. The SparseArray is walked by index with valueAt, so every
 * stored module is checked once.
 */
package com.cybelix.game.client.thirdpart.activator;

import android.util.SparseArray;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

/**
 * 第三方激活管理器，对接口为第三方激活
 */

@CalledByJNI
public class ActivatorManager {
	public static void activate() {
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		for (int i=0; i<thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof IActivator) {
				IActivator item = (IActivator) thirdpart.valueAt(i);
				item.activate();
			}
		}
	}
}
