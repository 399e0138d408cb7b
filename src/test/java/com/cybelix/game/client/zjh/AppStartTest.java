/*
 * Runs the start Robolectric performs from the manifest, GameApplication then AppActivity. It
 * checks the module registry, the lifecycle calls forwarded to module 100, the GL surface view
 * shared with EmulatorCheckMgr, a launcher shortcut sent only once, and the KeepScreenOn setting.
 * The registered modules are printed to standard output.
 */
package com.cybelix.game.client.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.WindowManager;

import com.android.emulatorTest.EmulatorCheckMgr;
import com.cybelix.game.client.standin.StandInWrapper;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.PluginWrapper;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start as Robolectric runs it from the manifest: GameApplication, then AppActivity. Prints
 * the registered plug-in modules.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Counts the install-shortcut broadcasts so the test can show that a second activity start
	 * sends no further one.
	 */
	private static long shortcutBroadcasts(Application app) {
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	@Test
	public void startsModulesActivityAndScreenSettings() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApplication);
		SparseArray<IThirdPart> parts = ThirdPartManager.getAllThirdPartys();
		StandInWrapper standIn = (StandInWrapper) parts.get(100);
		// Starting the application alone already forwards "init application" to module 100.
		assertEquals("init application", standIn.calls.get(standIn.calls.size() - 1));

		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();
		for (int i = 0; i < parts.size(); i++) {
			System.out.println("registered module " + parts.keyAt(i) + " " + parts.valueAt(i).getClass().getName());
		}
		// SparseArray keeps its keys sorted, so they appear in ascending order whatever the
		// registration order.
		assertEquals("[50, 100, 300, 301, 303]", keys(parts));
		List<String> calls = standIn.calls;
		assertEquals(List.of("init application", "init activity", "resume"), calls.subList(calls.size() - 3, calls.size()));

		// PluginWrapper and EmulatorCheckMgr hold the same view object, and it is attached to the
		// activity's content view.
		Object view = ReflectionHelpers.getStaticField(PluginWrapper.class, "sGLSurfaceView");
		assertSame(view, ReflectionHelpers.getStaticField(EmulatorCheckMgr.class, "sGLSurfaceView"));
		assertSame(activity.findViewById(android.R.id.content), ((android.view.View) view).getParent());

		// The first broadcast is the shortcut, and its intent targets AppActivity.
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(AppActivity.class.getName(),
				((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(1, shortcutBroadcasts(app));

		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
		// KeepScreenOn set to false takes effect on the next resume, so pause then resume clears
		// the keep-screen-on flag.
		app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("KeepScreenOn", false).commit();
		controller.pause();
		assertEquals("pause", calls.get(calls.size() - 1));
		controller.resume();
		assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
	}

	/**
	 * Lists the keys in index order, so keys 50 and 100 give "[50, 100]".
	 */
	private static String keys(SparseArray<?> array) {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < array.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append(array.keyAt(i));
		}
		return sb.append("]").toString();
	}
}
