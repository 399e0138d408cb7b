package com.geetest.android.sdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the Geetest captcha SDK's client (the SDK is not part of this build). It talks to
 * the game's own captcha server over HTTP: the captcha URL answers JSON with success, gt and
 * challenge, and the solved captcha is posted as a form to the validate URL.
 */
public class Geetest {

	public interface GeetestListener {
		void readContentTimeout();

		void submitPostDataTimeout();
	}

	private String mCaptchaUrl;
	private String mValidateUrl;
	private int mTimeout = 10000;
	private GeetestListener mListener;
	private boolean mSuccess;
	private String mGt;
	private String mChallenge;

	public Geetest(String captchaUrl, String validateUrl) {
		updateCustomServerUrl(captchaUrl, validateUrl);
	}

	public void updateCustomServerUrl(String captchaUrl, String validateUrl) {
		mCaptchaUrl = captchaUrl;
		mValidateUrl = validateUrl;
	}

	public void setTimeout(int timeoutMillis) {
		mTimeout = timeoutMillis;
	}

	public void setGeetestListener(GeetestListener listener) {
		mListener = listener;
	}

	/**
	 * Asks the captcha server for a challenge; false when no answer could be read.
	 */
	public boolean checkServer(String accountId, String timestamp) {
		try {
			String query = "account=" + URLEncoder.encode(accountId, "UTF-8") + "&timestamp="
					+ URLEncoder.encode(timestamp, "UTF-8");
			String url = mCaptchaUrl + (mCaptchaUrl.contains("?") ? "&" : "?") + query;
			JSONObject json = new JSONObject(request(url, null));
			mSuccess = json.optInt("success") == 1;
			mGt = json.optString("gt");
			mChallenge = json.optString("challenge");
			return true;
		} catch (SocketTimeoutException e) {
			if (mListener != null) {
				mListener.readContentTimeout();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean getSuccess() {
		return mSuccess;
	}

	public String getGt() {
		return mGt;
	}

	public String getChallenge() {
		return mChallenge;
	}

	/**
	 * Posts the parameters as a form to the validate URL and returns the server's answer, or null.
	 */
	public String submitPostData(Map<String, String> params, String encoding) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
						.append(URLEncoder.encode(entry.getValue(), encoding));
			}
			return request(mValidateUrl, body.toString().getBytes(encoding));
		} catch (SocketTimeoutException e) {
			if (mListener != null) {
				mListener.submitPostDataTimeout();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	private String request(String url, byte[] postBody) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(mTimeout);
			connection.setReadTimeout(mTimeout);
			if (postBody != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(postBody);
				}
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, count);
				}
				return bytes.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}
}
