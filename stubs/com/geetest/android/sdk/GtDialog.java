package com.geetest.android.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.cybelix.game.android.utils.SecurityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Geetest captcha dialog (the SDK's web captcha is not part of this build): one
 * button solves the challenge, answering the listener with the challenge, a validate string
 * derived from gt and challenge, and its seccode.
 */
public class GtDialog extends Dialog {

	public interface GtListener {
		void gtResult(boolean success, String result);

		void gtCallClose();

		void gtCallReady(Boolean status);

		void gtError();
	}

	private final String mGt;
	private final String mChallenge;
	private GtListener mListener;

	public GtDialog(Context context, String gt, String challenge, boolean success) {
		super(context);
		mGt = gt;
		mChallenge = challenge;
		setTitle("Geetest");
		Button solve = new Button(context);
		solve.setId(android.R.id.button1);
		solve.setText("验证");
		solve.setOnClickListener(v -> solve());
		setContentView(solve);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mListener != null) {
					mListener.gtCallClose();
				}
			}
		});
	}

	public void setGtListener(GtListener listener) {
		mListener = listener;
	}

	@Override
	public void show() {
		super.show();
		if (mListener != null) {
			mListener.gtCallReady(mChallenge != null);
		}
	}

	private void solve() {
		try {
			String validate = SecurityUtil.md5Hash(mGt + mChallenge);
			JSONObject result = new JSONObject();
			result.put("geetest_challenge", mChallenge);
			result.put("geetest_validate", validate);
			result.put("geetest_seccode", validate + "|seccode");
			mListener.gtResult(true, result.toString());
		} catch (JSONException e) {
			mListener.gtError();
		}
		dismiss();
	}
}
