package com.cybelix.game.android.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows one progress dialog at a time on the context it was made for.
 */
public class DialogHost {
	private final Context mContext;
	private ProgressDialog mProgressDialog;

	private DialogHost(Context context) {
		mContext = context;
	}

	public static DialogHost getDialogHost(Context context) {
		return new DialogHost(context);
	}

	public void showProgressDialog(int messageResId) {
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(mContext, null, mContext.getText(messageResId), true, false);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
