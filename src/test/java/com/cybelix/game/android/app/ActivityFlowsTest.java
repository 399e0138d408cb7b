/*
 * Robolectric tests that run AppActivity, InstallUtil and InstallActivity against the shadowed
 * native layer. They check what reaches listeners, started intents, dialogs, toasts and
 * NativeShadows.calls. Static listener classes record lifecycle and result events in one shared
 * list. The portrait tests feed camera, gallery and crop results with request codes 513, 514 and
 * 515 and check whether an image is reported directly or sent to crop. The install tests drive the
 * prompt and the direct install path.
 */
package com.cybelix.game.android.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.cybelix.game.NativeShadows;
import com.cybelix.game.client.zjh.AppActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Listener classes, the portrait flow and the APK install prompt on the running AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityFlowsTest {
	/**
	 * Shared by both listener classes, so one list shows the order in which their hooks were
	 * called.
	 */
	static final List<String> events = new ArrayList<String>();
	/**
	 * Sets FirstListener's result answer. While it is false a result also goes on to
	 * SecondListener; once it is true the result stops at FirstListener.
	 */
	static boolean firstAnswers;

	/**
	 * Registered as a Class object, so every hook here is a static method.
	 */
	public static class FirstListener {
		public static void onStart() { events.add("first start"); }
		public static void onPause() { events.add("first pause"); }
		public static void onResume() { events.add("first resume"); }
		public static void onDestroy() { events.add("first destroy"); }
		public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			events.add("first result " + requestCode);
			return firstAnswers;
		}
	}

	public static class SecondListener {
		public static void onStart() { events.add("second start"); }
		public static void onPause() { events.add("second pause"); }
		public static void onResume() { events.add("second resume"); }
		public static void onDestroy() { events.add("second destroy"); }
		public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			events.add("second result " + requestCode);
			return true;
		}
	}

	private Application app;
	private AppActivity activity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both lists are static and survive between tests, so each test starts by emptying them.
		events.clear();
		NativeShadows.calls.clear();
	}

	@After
	public void tearDown() {
		// GameActivityBase holds listeners statically, so they are removed even when a test fails
		// partway.
		GameActivityBase.removeActivityResultListener(FirstListener.class);
		GameActivityBase.removeActivityResultListener(SecondListener.class);
	}

	@Test
	public void listenerClassesReceiveLifecycleAndResults() {
		GameActivityBase.addActivityResultListener(FirstListener.class);
		// Adding the same class twice must not duplicate it, hence the expected size of 2.
		GameActivityBase.addActivityResultListener(FirstListener.class);
		GameActivityBase.addActivityResultListener(SecondListener.class);
		assertEquals(2, GameActivityBase.getActivityResultListeners().size());

		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// With firstAnswers still false, request 7 reaches FirstListener and then SecondListener.
		controller.get().onActivityResult(7, Activity.RESULT_OK, null);
		firstAnswers = true;
		// FirstListener now returns true, so request 8 stops there and SecondListener never sees
		// it.
		controller.get().onActivityResult(8, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// Lifecycle hooks are expected on FirstListener only, while results reach both classes;
		// stop adds no event because neither class has an onStop.
		assertEquals(List.of("first start", "first resume", "first result 7", "second result 7", "first result 8",
				"first pause", "first destroy"), events);

		events.clear();
		GameActivityBase.removeActivityResultListener(FirstListener.class);
		// With FirstListener removed, SecondListener alone receives the lifecycle events and the
		// result for request 9.
		Robolectric.buildActivity(AppActivity.class).setup().get().onActivityResult(9, 0, null);
		assertEquals(List.of("second start", "second resume", "second result 9"), events);
	}

	/**
	 * Writes a blank ARGB PNG of the given size into the file, creating its folders first.
	 */
	private File writeImage(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Registers a PNG of the given size under a content URI ending in the size, e.g.
	 * .../media/64x64. The supplier builds a new stream on each open, so the activity can read the
	 * image more than once.
	 */
	private Uri galleryImage(int width, int height) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
		Uri uri = Uri.parse("content://media/external/images/media/" + width + "x" + height);
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(bytes.toByteArray()));
		return uri;
	}

	/**
	 * The cached temp.png that the camera intent's EXTRA_OUTPUT must point at, as the first
	 * portrait test asserts.
	 */
	private File capturedImage() {
		return new File(AppConfig.getInstance().getCachePath("portraits"), "temp.png");
	}

	private void assertReportedPortrait() {
		// Exactly one native callback must have fired, and its path must name a non-empty PNG in
		// the portraits cache folder.
		assertEquals(1, NativeShadows.calls.size());
		File saved = new File(NativeShadows.calls.get(0).substring("selectImage ".length()));
		assertEquals(AppConfig.getInstance().getCachePath("portraits"), saved.getParent());
		assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
	}

	@Test
	public void selectImageDialogOffersCameraOrOpensGallery() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		activity.showSelectImageDialog();
		// With no camera app resolving, no item dialog appears and the gallery chooser starts at
		// once, wrapping a GET_CONTENT pick for images.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Capture";
		// Once a camera activity resolves for IMAGE_CAPTURE, the same call shows the item dialog
		// instead.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		activity.showSelectImageDialog();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(app.getResources().getTextArray(R.array.select_image_dialog_items), dialog.getItems());
		// Item 0 chooses the camera, whose intent must write its photo to the cached temp.png.
		dialog.clickOnItem(0);
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(Uri.fromFile(capturedImage()), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}

	@Test
	public void smallSquareImageIsSavedAndReported() throws IOException {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// A 200 by 200 capture is expected to be saved and reported directly, with no crop step.
		writeImage(capturedImage(), 200, 200);
		activity.onActivityResult(513, Activity.RESULT_OK, null);
		assertReportedPortrait();

		NativeShadows.calls.clear();
		// A cancelled capture reports nothing, even though the earlier file is still in place.
		activity.onActivityResult(513, Activity.RESULT_CANCELED, null);
		assertTrue(NativeShadows.calls.isEmpty());
		// Request 514 carries a gallery URI in the result data; a 64 by 64 image is also reported
		// directly.
		activity.onActivityResult(514, Activity.RESULT_OK, new Intent().setData(galleryImage(64, 64)));
		assertReportedPortrait();
	}

	@Test
	public void largeOrOblongImageGoesToCropAfterDelay() throws IOException {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// A 400 by 200 image is not square, so it must go through crop.
		Uri oblong = galleryImage(400, 200);
		activity.onActivityResult(514, Activity.RESULT_OK, new Intent().setData(oblong));
		// The progress dialog shows at once, and no crop has started yet because that step waits
		// on the main looper.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// Advancing the main looper by 500 ms runs the delayed step, which dismisses the progress
		// dialog and starts crop with request 515.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(progress.isShowing());
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(515, crop.requestCode);
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(oblong, crop.intent.getData());
		Bundle extras = crop.intent.getExtras();
		// Crop must ask for a 1:1 aspect and a 256 by 256 output returned inline, and it must
		// report nothing until its result arrives.
		assertEquals(1, extras.getInt("aspectX"));
		assertEquals(1, extras.getInt("aspectY"));
		assertEquals(256, extras.getInt("outputX"));
		assertEquals(256, extras.getInt("outputY"));
		assertTrue(extras.getBoolean("return-data"));
		assertTrue(NativeShadows.calls.isEmpty());

		// The crop result carries the bitmap in the data extra, which is saved and reported like a
		// direct pick.
		activity.onActivityResult(515, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)));
		assertReportedPortrait();

		NativeShadows.calls.clear();
		// A 300 by 300 capture is square but still goes to crop, unlike 200 by 200, so size alone
		// decides this case.
		writeImage(capturedImage(), 300, 300);
		activity.onActivityResult(513, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(515, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		// A crop result without a data extra reports nothing.
		activity.onActivityResult(515, Activity.RESULT_OK, new Intent());
		assertTrue(NativeShadows.calls.isEmpty());
	}

	@Test
	public void undecodableImageShowsFailure() throws IOException {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		capturedImage().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(capturedImage())) {
			// Bytes that are not an image make decoding fail, so the failure toast shows and
			// nothing is reported.
			out.write("not an image".getBytes());
		}
		activity.onActivityResult(513, Activity.RESULT_OK, null);
		assertEquals(app.getString(R.string.load_portrait_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(NativeShadows.calls.isEmpty());
	}

	private File apk() throws IOException {
		// Two bytes are enough here, because the install intent carries only the file's URI and
		// type.
		File file = new File(app.getCacheDir(), "game.apk");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { 'P', 'K' });
		}
		return file;
	}

	/**
	 * InstallUtil starts InstallActivity with the message and path; building that activity shows
	 * the prompt returned here.
	 */
	private AlertDialog openInstallPrompt(String message, String path) {
		InstallUtil.install(message, path, false);
		Intent prompt = shadowOf(app).getNextStartedActivity();
		assertEquals(InstallActivity.class.getName(), prompt.getComponent().getClassName());
		Robolectric.buildActivity(InstallActivity.class, prompt).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void assertInstallStarted(File file) {
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void installPromptStartsInstallOnYes() throws IOException {
		File file = apk();
		// A non-empty message is shown exactly as given.
		AlertDialog dialog = openInstallPrompt("新版本已就绪", file.getPath());
		assertEquals(app.getString(R.string.download_complete_title), shadowOf(dialog).getTitle());
		assertEquals("新版本已就绪", shadowOf(dialog).getMessage());
		// The yes label sits on the negative button, and clicking it must start the
		// package-installer VIEW intent.
		assertEquals(app.getString(R.string.btn_update_yes), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so the click's posted work runs before the started activities are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertInstallStarted(file);

		dialog = openInstallPrompt("", file.getPath());
		// An empty message falls back to the download-complete text filled with the file name,
		// here game.apk.
		assertEquals(app.getString(R.string.download_complete_message, "game.apk"), shadowOf(dialog).getMessage());
		// The positive button does not install, so no activity starts after the click.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void installWithoutDialogAndBadPaths() throws IOException {
		File file = apk();
		// Passing true skips the prompt: InstallActivity starts the install as soon as it is set
		// up.
		InstallUtil.install("", file.getPath(), true);
		Robolectric.buildActivity(InstallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		assertInstallStarted(file);

		// A path ending in a slash, or an empty path, starts nothing at all, not even
		// InstallActivity.
		InstallUtil.install("", app.getCacheDir().getPath() + "/", false);
		InstallUtil.install("", "", false);
		assertNull(shadowOf(app).getNextStartedActivity());

		// A missing file still opens InstallActivity, but that activity starts no install.
		InstallUtil.install("", new File(app.getCacheDir(), "missing.apk").getPath(), true);
		Robolectric.buildActivity(InstallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
