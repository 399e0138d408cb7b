/*
 * Runs a Geetest captcha check for native game code and reports the outcome back to it.
 * onGeetestBegin stores the account and timestamp in static fields, points the captcha at the
 * given URLs and posts a message; the handler then starts an AsyncTask that calls checkServer off
 * the UI thread. On a good answer, openGtTest shows a GtDialog that cannot be cancelled. On server
 * failure or a read timeout, onGeetestEnd(0) passes 0 to the native onGeetestCallback on the GL
 * thread. init(Activity) must run first: it stores the context the dialog is built on and installs
 * the timeout listener.
 */
package com.cybelix.game.client.geetest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.geetest.android.sdk.Geetest;
import com.geetest.android.sdk.GtDialog;
import com.cybelix.game.client.thirdpart.PluginWrapper;
import com.cybelix.game.client.thirdpart.geetest.IGeetest;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class GeetestWrapper implements IGeetest {

	/**
	 * Static, so one init call sets the context for every instance; mContext is what the dialog is
	 * created with.
	 */
	private static Activity mActivity = null ;
	private static Context mContext = null ;
	/**
	 * Default register and validate endpoints; onGeetestBegin replaces them on each request
	 * through updateCustomServerUrl.
	 */
	private Geetest mCaptcha = new Geetest(
			"http://203.0.113.10:8088/mobile-geetest/register",
			"http://203.0.113.10:8088/mobile-geetest/ajax_validate");
	/**
	 * Set by onGeetestBegin and read later by the background task's checkServer call.
	 */
	private static String mAccountID;
	private static String mTimeStamp;

	private static final int GEETEST_REQUEST = 0;
	/**
	 * Set true in onGeetestBegin; cleared on dialog close, on client success and on each path that
	 * reports 0.
	 */
	private static boolean mIsGeetestRunning = false ;
	/**
	 * Kept so the read-timeout callback can cancel the request in progress.
	 */
	private GtAppDlgTask mGtAppDlgTask ;

	@Override
	public boolean init(Activity obj) {

		mActivity = obj ;
		mContext = obj ;
		initGeetest() ;
		return true ;
	}

	@Override
	public boolean init(Application obj) {
		return true ;
	}

	@Override
	public int getID() {
		return 303;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {

	}

	@Override
	public void configDeveloperInfo(String cpInfo) {

	}

	@Override
	public boolean uninit() {
		// Drops any GEETEST_REQUEST still queued, so no task starts after uninit.
		handler.removeCallbacksAndMessages(null);
		return true ;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public boolean onPayActivityResult(int requestCode, int resultCode,
			Intent data) {

		return false ;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, and the
	 * task is started there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GEETEST_REQUEST :
					// A new task is made for every request because an AsyncTask instance can be
					// executed only once.
					mGtAppDlgTask = new GtAppDlgTask() ;
					mGtAppDlgTask.execute();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void initGeetest() {
		mCaptcha.setTimeout(5000);
		mCaptcha.setGeetestListener(new Geetest.GeetestListener() {
			@Override
			public void readContentTimeout() { //读内容时超时
				// Result 0 goes to native code and the flag is cleared; the cancelled check reports
				// nothing more.
				mGtAppDlgTask.cancel(true);
				toastMsg("read content time out");
				mIsGeetestRunning = false ;
				onGeetestEnd(0) ;
			}

			@Override
			public void submitPostDataTimeout() { //数据提交时超时
				toastMsg("submit error");
			}
		});
	}

	private void toastMsg(String msg) {
	}

	private void toastLongTimeMsg(String msg) {
	}

	@Override
	public void onGeetestBegin(	String strCaptchaUrl ,String strValidateUrl,String strTimeStamp ,String strAccountID) {

		mTimeStamp = strTimeStamp ;
		mAccountID = strAccountID ;
		mIsGeetestRunning = true ;

		// Must happen before the message is posted, because the task reads the captcha's URLs when
		// it runs.
		this.mCaptcha.updateCustomServerUrl(strCaptchaUrl, strValidateUrl) ;

		Message msg = new Message();
		msg.what = GEETEST_REQUEST;
		handler.sendMessage(msg);

	}

	@Override
	public void onGeetestEnd(final int result) {

		// The native callback is run on the GL thread; result is final so the Runnable can capture
		// it.
		PluginWrapper.runOnGLThread( new Runnable()
		{
			@Override
			public void run() {
				onGeetestCallback(result) ;
			}
		}) ;

	}

	private static native void onGeetestCallback(int result);

	public void openGtTest(Context ctx, String id, String challenge,
			boolean success) {

		// Not cancelable, so the user can only leave through the dialog's own close, which arrives
		// as gtCallClose.
		GtDialog dialog = new GtDialog(ctx, id, challenge, success);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						toastMsg("user close the geetest.");
					}
				});
		dialog.setGtListener(new GtDialog.GtListener() {

			@Override
			public void gtResult(boolean success, String result) {

				if (success) {
					toastMsg("client captcha succeed:" + result);

					// The three geetest_* values from the client result are sent to the validate
					// URL; a missing key throws, and the exception is only printed.
					JSONObject res_json = null;
					try {
						res_json = new JSONObject(result);
						Map<String, String> validateParams = new HashMap<String, String>();
						validateParams.put("geetest_challenge",
								res_json.getString("geetest_challenge"));
						validateParams.put("geetest_validate",
								res_json.getString("geetest_validate"));
						validateParams.put("geetest_seccode",
								res_json.getString("geetest_seccode"));
						String captchaValidURL = mCaptcha.submitPostData(validateParams,
								"utf-8");
						toastMsg("server captcha :" + captchaValidURL);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Reached whether or not the JSON parsing or submission threw.
					mIsGeetestRunning = false ;
				} else {
					toastMsg("client captcha failed:" + result);
				}

			}

			@Override
			public void gtCallClose() {
				mIsGeetestRunning = false ;
				toastMsg("close geetest windows");
			}

			@Override
			public void gtCallReady(Boolean status) {
				if (status) {
					toastMsg("geetest finish load");
				} else {
					toastMsg("there's a network jam");
				}
			}

			@Override
			public void gtError() {
				toastMsg("Fatal Error Did Occur.");
			}
		});
		dialog.show();
	}

	/**
	 * 连接服务器线程 进行返回结果判断
	 */
	class GtAppDlgTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... arg0) {
			// Runs off the UI thread; false means no usable data came back from the register
			// request.
			return mCaptcha.checkServer(mAccountID,mTimeStamp);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Server down and no answer both report 0 to native code here.
			if (result) {
				// A response that arrived but reports no success is handled as the server being
				// down.
				if (mCaptcha.getSuccess()) {
					openGtTest(mContext, mCaptcha.getGt(),
							mCaptcha.getChallenge(), mCaptcha.getSuccess());
				} else {
					toastLongTimeMsg("Geetest Server is Down.");
					onGeetestEnd(0) ;
					mIsGeetestRunning = false ;


				}
			} else {
				toastLongTimeMsg("Can't Get Data from API_1");
				onGeetestEnd(0) ;
				mIsGeetestRunning = false ;
			}
		}

	}

}
