/*
 * Base game activity that publishes itself as a static instance, forwards lifecycle events and
 * activity results to registered listener classes, and runs a portrait picking flow. Listeners are
 * classes whose public static methods are found by reflection and invoked with a null receiver.
 * Portraits come from the camera or a content chooser and pass through doCrop, which either saves
 * a small square bitmap directly or hands the image to a system crop activity. The saved PNG path
 * reaches native code through doSelectImageCallback, and mSelectedImagePath, the shared output
 * file for one pick, is cleared after each callback.
 */
package com.cybelix.game.android.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybelix.game.android.ui.DialogHost;
import com.cybelix.game.android.utils.Log;
import com.cybelix.game.android.utils.UIThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivityBase extends Cocos2dxActivity {
	private static final String TAG = GameActivityBase.class.getSimpleName();

	/**
	 * Request codes that onActivityResult dispatches on; any other code is offered to the
	 * listeners.
	 */
	private static final int REQUEST_CODE_CAPTURE_IMAGE = 513;
	private static final int REQUEST_CODE_SELECT_IMAGE = 514;
	private static final int REQUEST_CODE_CROP_IMAGE = 515;
	private static final int CROP_DELAY = 500;
	/**
	 * Largest portrait size that is kept without cropping; it is also the crop output size.
	 */
	private static final int MAX_PORTRAIT_WIDTH = 256;
	private static final int MAX_PORTRAIT_HEIGHT = 256;

	private Thread sExitingThread;

	private static GameActivityBase sInstance;
	/**
	 * Registered listener classes in insertion order, shared by all instances; null until the
	 * first registration.
	 */
	private static List<Class<?>> mActivityResultListeners;

	public static GameActivityBase getInstance() {
		return sInstance;
	}

	public static void setInstance(GameActivityBase instance) {
		sInstance = instance;
	}

	/**
	 * Registering a class that is already present does nothing, so each class is invoked at most
	 * once per event.
	 */
	public static void addActivityResultListener(Class<?> clazz) {
		if (null == mActivityResultListeners) {
			mActivityResultListeners = new ArrayList<Class<?>>();
		}

		if (!mActivityResultListeners.contains(clazz)) {
			mActivityResultListeners.add(clazz);
		}
	}

	public static void removeActivityResultListener(Class<?> clazz) {
		if (null != mActivityResultListeners) {
			mActivityResultListeners.remove(clazz);
		}
	}

	private DialogHost mDialogHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Published before anything else, so static callers reached during the rest of creation
		// see this activity.
		setInstance(this);

		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		// onCreateInBackground runs on an AsyncTask thread while onCreateOnUIThread runs right
		// after on this thread, so the two hooks have no order between them.
		new AsyncInitializationTask().execute();

		onCreateOnUIThread(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	protected void onCreateOnUIThread(final Context context) {
		mDialogHost = DialogHost.getDialogHost(context);
		UIThread.init();
	}

	/**
	 * Empty hook for subclasses; it runs off the UI thread, so overrides must not touch views.
	 */
	protected void onCreateInBackground() {

	}

	@Override
	protected void onStart() {
		try {
			// Each listener class must declare a public static no-argument onStart; a missing
			// method or a thrown exception is printed, and super.onStart still runs.
			if (null != mActivityResultListeners) {
				for (Class c : mActivityResultListeners) {
					Method method = c.getMethod("onStart");
					method.invoke(null);
					// only the first registered listener is notified
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		try {
			if (null != mActivityResultListeners) {
				for (Class c : mActivityResultListeners) {
					Method method = c.getMethod("onPause");
					method.invoke(null);
					// only the first registered listener is notified
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.keepScreenOn(this, AppConfig.getInstance().getValue("KeepScreenOn", true));
		try {
			if (null != mActivityResultListeners) {
				for (Class c : mActivityResultListeners) {
					Method method = c.getMethod("onResume");
					method.invoke(null);
					// only the first registered listener is notified
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (null != mActivityResultListeners) {
				for (Class c : mActivityResultListeners) {
					Method method = c.getMethod("onDestroy");
					method.invoke(null);
					// only the first registered listener is notified
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	final class AsyncInitializationTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(final Void... params) {
			onCreateInBackground();
			return null;
		}
	}

	protected void showToast(final CharSequence text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	protected void showToast(final int resId) {
		Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Offers a choice between camera and gallery only when some activity can handle image capture;
	 * otherwise it goes straight to the chooser.
	 */
	public void showSelectImageDialog() {
		if (hasCamara()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GameActivityBase.this);
			builder.setTitle(R.string.change_portrait_prompt);
			builder.setItems(R.array.select_image_dialog_items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The indexes follow the order of R.array.select_image_dialog_items: 0 is the
					// camera and 1 is the chooser.
					switch (which) {
					case 0:
						showCamara();
						break;
					case 1:
						showSelectImageChooser();
						break;
					default:
						break;
					}
				}
			});
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setCancelable(true);
			builder.create().show();
		} else {
			showSelectImageChooser();
		}
	}

	protected void showSelectImageChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		startActivityForResult(Intent.createChooser(intent, getText(R.string.pick_portrait_title)),
				REQUEST_CODE_SELECT_IMAGE);
	}

	protected void showCamara() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the photo to temp.png in the portraits cache directory, and
			// onActivityResult crops that same Uri.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, TEMP_CAPTURE_PATH);
			startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplication(), R.string.unable_to_use_camara, Toast.LENGTH_LONG).show();
		}
	}

	private File mSelectedImagePath;

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so AppConfig must
	 * already be initialized, which GameApplicationBase.onCreate does.
	 */
	private final File TEMP_CAPTURE_CACHE_DIR = new File(AppConfig.getInstance().getCachePath("portraits"));
	private final Uri TEMP_CAPTURE_PATH = Uri.fromFile(TEMP_CAPTURE_CACHE_DIR).buildUpon()
			.appendPath("temp.png")
			.build();

	private void ensureSelectedImagePath() {
		if (null == mSelectedImagePath) {
			// The name is the current time in milliseconds as 16 zero-padded hex digits, for
			// example 1000 ms gives 00000000000003e8.png; the file is reused until
			// doSelectImageCallback clears it.
			mSelectedImagePath = new File(TEMP_CAPTURE_CACHE_DIR, String.format("%016x.png", System.currentTimeMillis()));
		}
	}

	/**
	 * Writes the bitmap as PNG to the pick's output file and returns its path, or null if opening
	 * or compressing throws; the stream is closed either way.
	 */
	private String saveBitmap(Bitmap bitmap) {
		ensureSelectedImagePath();
		Log.d(TAG, "saveBitmap(...) to %s", mSelectedImagePath.toString());
		File file = mSelectedImagePath;
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
			os.flush();
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Doubles the sample size while both halved sides, divided by it, stay above the request. For
	 * example, 1024x768 against 256x256 gives halves 512 and 384, so the loop doubles to 2 and
	 * stops because 256 is not above 256, and the image decodes at 512x384. A 300x300 image gives
	 * halves of 150 and stays at 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Decodes a content Uri in two passes: a bounds-only decode fills outWidth and outHeight
	 * without allocating pixels, then a sampled decode follows. The stream is reopened because the
	 * first pass consumed it. Returns null when the Uri cannot be opened or decoded.
	 */
	private static Bitmap decodeSampledBitmap(Context ctx, Uri uri, int reqWidth, int reqHeight) {
		Bitmap ret = null;
		InputStream is = null;
		try {
			is = ctx.getContentResolver().openInputStream(uri);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			Log.i(TAG, "w:" + options.outWidth + " h:" + options.outHeight + " t:" + options.outMimeType + " s:"
					+ options.inSampleSize);
			options.inJustDecodeBounds = false;
			is = ctx.getContentResolver().openInputStream(uri);
			ret = BitmapFactory.decodeStream(is, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	private void doCrop(final Uri path) {
		Bitmap bitmap = null;
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDensity = getResources().getDisplayMetrics().densityDpi;
		if (null != path) {
			// Content Uris from the chooser go through the ContentResolver; anything else, such as
			// the camera's file Uri, is read as a file path.
			if (null != path.getScheme() && path.getScheme().equalsIgnoreCase("content")) {
				bitmap = decodeSampledBitmap(getApplicationContext(), path, MAX_PORTRAIT_WIDTH,
						MAX_PORTRAIT_HEIGHT);
			} else {
				// Bounds first, so a large photo is decoded sampled down like a gallery image.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path.getPath(), opts);
				opts.inSampleSize = calculateInSampleSize(opts, MAX_PORTRAIT_WIDTH, MAX_PORTRAIT_HEIGHT);
				opts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(path.getPath(), opts);
			}
		}

		ensureSelectedImagePath();
		// The decoded bitmap only decides the route. A 512x384 result is oversized and not square,
		// so it is dropped and the original Uri goes to the crop activity, while a 256x256 one is
		// saved as it is.
		if (bitmap != null
				&& (bitmap.getWidth() > MAX_PORTRAIT_WIDTH || bitmap.getHeight() > MAX_PORTRAIT_HEIGHT || bitmap.getWidth() != bitmap.getHeight())) {
			bitmap.recycle();
			mDialogHost.showProgressDialog(R.string.processing);
			// The crop activity starts after CROP_DELAY milliseconds behind a progress dialog; if
			// no activity handles the crop action, the pick ends with a toast and a null callback.
			UIThread.runDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						mDialogHost.dismissProgressDialog();

						Intent intent = createCropIntent();
						intent.setDataAndType(path, "image/*");
						startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
					} catch (ActivityNotFoundException e) {
						showToast(R.string.crop_portrait_failed);
						doSelectImageCallback(null);
					}
				}
			}, CROP_DELAY);
		} else if (bitmap != null) {
			String imagePath = saveBitmap(bitmap);
			doSelectImageCallback(imagePath);
			bitmap.recycle();
		} else {
			showToast(R.string.load_portrait_failed);
			doSelectImageCallback(null);
		}
	}

	// 创建裁剪图片的Intent
	private Intent createCropIntent() {
		ensureSelectedImagePath();
		Log.d(TAG, "createCropIntent({output=%s, ...})", mSelectedImagePath.toString());
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", MAX_PORTRAIT_WIDTH);
		intent.putExtra("outputY", MAX_PORTRAIT_HEIGHT);
		intent.putExtra("scale", true);
		// With return-data set, the cropped bitmap comes back in the result extras under data,
		// which onActivityResult saves to mSelectedImagePath; the 1:1 aspect and 256x256 output
		// match the direct-save rule in doCrop.
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * Only a non-empty path reaches native code, so a failure produces no native callback;
	 * clearing the path makes the next pick use a fresh file name.
	 */
	private void doSelectImageCallback(String path) {
		if (!TextUtils.isEmpty(path)) {
			Log.d(TAG, "doSelectImageCallback(%s)", mSelectedImagePath.toString());
			ClientBaseNativeLib.callbackSelectImageResultSafe(path);
		}
		mSelectedImagePath = null;
	}

	private boolean hasCamara() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, TEMP_CAPTURE_PATH);
		PackageManager pm = getPackageManager();
		List<ResolveInfo> result = pm.queryIntentActivities(intent, 0);
		return (null != result && result.size() > 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_CODE_CAPTURE_IMAGE:
			// Crops the photo that the camera wrote to temp.png; a cancelled capture ends the flow.
			// If it cannot be decoded, load_portrait_failed is shown and the flow ends.
			if (RESULT_OK == resultCode) {
				doCrop(TEMP_CAPTURE_PATH);
			}
			break;
		case REQUEST_CODE_SELECT_IMAGE:
			// Returned data is cropped whatever the result code, and a null Uri in it ends in the
			// load failure toast. Only a missing intent with a non-OK code reports failure here,
			// while a missing intent with RESULT_OK does nothing.
			if (null != data) {
				doCrop(data.getData());
			} else if (RESULT_OK != resultCode) {
				showToast("选择头像失败");
				doSelectImageCallback(null);
			}
			break;
		case REQUEST_CODE_CROP_IMAGE:
			boolean hasImage = false;
			if (RESULT_OK == resultCode && data != null) {
				Log.d(TAG, "onActivityResult(REQUEST_CODE_CROP_IMAGE, RESULT_OK,...) output = %s",
						mSelectedImagePath);
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap bitmap = extras.getParcelable("data");
					if (bitmap != null) {
						hasImage = true;
						// saveBitmap returns null when the write fails, and then nothing is reported.
						String imagePath = saveBitmap(bitmap);
						bitmap.recycle();
						doSelectImageCallback(imagePath);
					}
				}
			}
			if (!hasImage) {
				doSelectImageCallback(null);
			}
			break;
		default:
			// Listeners are tried in registration order until one returns true. Each must declare
			// a public static onActivityResult(int, int, Intent) returning Boolean; a listener
			// without it raises NoSuchMethodException, which ends the loop for all later
			// listeners.
			try {
				if (null != mActivityResultListeners) {
					for (Class c : mActivityResultListeners) {
						Method method = c.getMethod("onActivityResult", int.class, int.class, Intent.class);
						boolean ret = (Boolean) method.invoke(null, requestCode, resultCode, data);
						if (ret)
							break;
					}
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 安装快捷方式
	 */
	public void installShortcut(int iconResId) {
		// The flag is cleared before the broadcast, so the shortcut is requested at most once even
		// if building it fails.
		if (AppConfig.getInstance().isFirstLaunch()) {
			AppConfig.getInstance().saveFirstLaunch(false);
			String packageName = getApplicationContext().getPackageName();
			Intent launcherIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
					packageName);
			// The shortcut targets the package's launcher activity, started with ACTION_MAIN and
			// named by the activity title, with duplicate set to false.
			String className = launcherIntent.getComponent()
					.getClassName();
			try {
				Intent shortcutIntent = new Intent(getApplicationContext(), Class.forName(className));
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				intent
						.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
						.putExtra("duplicate", false)
						.putExtra(Intent.EXTRA_SHORTCUT_NAME, getTitle())
						.putExtra(
								Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
								Intent.ShortcutIconResource.fromContext(getApplicationContext(),
										iconResId));
				getApplicationContext().sendBroadcast(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the shared list itself, or null if nothing was ever registered.
	 */
	public static List<Class<?>> getActivityResultListeners() {
		return mActivityResultListeners;
	}
}
