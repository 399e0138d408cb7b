/*
 * Forwards a verification request to each component returned by
 * ThirdPartManager.getAllThirdPartys() that implements IGeetest, passing the four strings
 * unchanged; other component types are skipped and nothing is returned.
 */
package com.cybelix.game.client.thirdpart.geetest;

import android.util.SparseArray;

import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

public class GeetestManager {
	public static void onRequestVerify(String strCaptchaUrl,
			String strValidateUrl, String strTimeStamp, String strAccountID) {

		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		// When the collection is empty or holds no IGeetest component, the loop body never runs
		// and the call has no effect.
		for (int i = 0; i < thirdpart.size(); i++) {
			if (thirdpart.valueAt(i) instanceof IGeetest) {
				IGeetest instance = (IGeetest) thirdpart.valueAt(i);
				instance.onGeetestBegin(strCaptchaUrl, strValidateUrl,
						strTimeStamp, strAccountID);
			}
		}
	}
}
