/*
 * Downloads a file from a URL into the "apk" cache folder on a background AsyncTask. When the copy
 * succeeds, it hands the file's absolute path to InstallUtil.install with an empty message and
 * false. downloadApk picks the target name and starts the task. download does the HTTP copy and
 * returns a boolean, which onPostExecute checks on the main thread before installing.
 */
package com.cybelix.game.android.app;

import android.content.Context;
import android.os.AsyncTask;

import com.cybelix.game.android.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK into the cache off the main thread, then offers it through the install prompt.
 */
public class ApkDownloader {
	private static final String TAG = ApkDownloader.class.getSimpleName();

	public static void downloadApk(Context context, final String url) {
		// The file name is the text after the last slash, e.g. ".../v2/game.apk" gives "game.apk".
		// A URL with no slash keeps its whole text, because lastIndexOf gives -1 and substring
		// then starts at 0.
		final File target = new File(AppConfig.getInstance().getCachePath("apk"),
				url.substring(url.lastIndexOf("/") + 1));
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return download(url, target);
			}

			@Override
			protected void onPostExecute(Boolean done) {
				if (done) {
					InstallUtil.install("", target.getAbsolutePath(), false);
				}
			}
		}.execute();
	}

	private static boolean download(String url, File target) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 counts as failure before the target file is opened, so
			// nothing is written.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "download failed: " + connection.getResponseCode() + " " + url);
				return false;
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "download failed: " + e);
			// Removes a partly written file so a failed copy is not installed; the finally block
			// still disconnects.
			target.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
