package com.cybelix.game.android;

import android.app.Activity;
import android.app.Dialog;

public class UIUtil {

	/**
	 * Shows the dialog unless its activity is finishing; a window that is already gone is only
	 * logged.
	 */
	public static void showDialogSafe(Dialog dialog) {
		Activity owner = dialog.getOwnerActivity();
		if (owner != null && owner.isFinishing()) {
			return;
		}
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
