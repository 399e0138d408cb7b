/*
 * Initializes logging, the app context, the configuration and the phone manager once per process,
 * in that order, before any activity is created.
 */
package com.cybelix.game.android.app;

import android.app.Application;

import com.cybelix.game.android.AppContext;
import com.cybelix.game.android.utils.Log;

public class GameApplicationBase extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.init(this, false);
		AppContext.init(this);
		AppConfig.init(this);
		PhoneManager.init(this);
	}
}
