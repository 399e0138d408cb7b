/*
 * Builds, once per process, a registry of the third-party modules that PaymentSetting lists under
 * "thirdpart". Each module is created by reflection from its init class name and stored under the
 * id it reports. Before storing, each module gets its developer info from its own
 * PropertiesParser. A module that fails to load is logged and left out. The lifecycle methods
 * forward application init, activity init, pause and resume to every stored module in index order.
 */
package com.cybelix.game.client.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.util.SparseArray;

import com.cybelix.game.android.app.PaymentSetting;
import com.cybelix.game.client.json.PropertiesParser;

/**
 * Creates the modules that the shipped payment.json lists under "thirdpart", each from its
 * initClassName, and gives each its developer info from its own settings before anything else.
 */
public class ThirdPartManager {
	private static final String TAG = ThirdPartManager.class.getSimpleName();
	private static final String THIRD_PART_LIST = "thirdpart";
	private static final String DEVELOPER_INFO_KEY = "developerInfo";

	private static ThirdPartManager sInstance;
	/**
	 * Keyed by each module's getID(); a later module reporting the same id replaces the earlier
	 * one.
	 */
	private final SparseArray<IThirdPart> mThirdParts = new SparseArray<IThirdPart>();

	public static ThirdPartManager getInstance() {
		if (sInstance == null) {
			sInstance = new ThirdPartManager();
		}
		return sInstance;
	}

	private ThirdPartManager() {
		PaymentSetting setting = PaymentSetting.getSharedInstance();
		for (int provider : setting.getAllProviders(THIRD_PART_LIST)) {
			String className = setting.getInitClassName(provider);
			try {
				// newInstance needs a public no-argument constructor. A missing class, a failed
				// cast or an exception from configDeveloperInfo all land in the catch below and
				// skip only this provider.
				IThirdPart thirdPart = (IThirdPart) Class.forName(className).newInstance();
				thirdPart.configDeveloperInfo(new PropertiesParser(setting.getNameByProvider(provider))
						.getStringByKey(DEVELOPER_INFO_KEY));
				mThirdParts.put(thirdPart.getID(), thirdPart);
			} catch (Exception e) {
				Log.e(TAG, "cannot create " + provider + ": " + className, e);
			}
		}
	}

	public static SparseArray<IThirdPart> getAllThirdPartys() {
		// Returns the live array, so callers see the registry itself and can change it.
		return getInstance().mThirdParts;
	}

	public IThirdPart getThirdPartyByProvider(int provider) {
		// Returns null when no stored module has that id.
		return mThirdParts.get(provider);
	}

	public void initByApplication(Application application) {
		// SparseArray keeps its keys sorted, so modules are called in ascending id order.
		for (int i = 0; i < mThirdParts.size(); i++) {
			mThirdParts.valueAt(i).init(application);
		}
	}

	public void initByActivity(Activity activity) {
		for (int i = 0; i < mThirdParts.size(); i++) {
			mThirdParts.valueAt(i).init(activity);
		}
	}

	public void onPause() {
		for (int i = 0; i < mThirdParts.size(); i++) {
			mThirdParts.valueAt(i).onPause();
		}
	}

	public void onResume() {
		for (int i = 0; i < mThirdParts.size(); i++) {
			mThirdParts.valueAt(i).onResume();
		}
	}
}
