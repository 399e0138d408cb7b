/*
 * Main game activity that connects the third-party plugin layer to the Cocos2d-x activity
 * lifecycle. On creation it initialises PluginWrapper and the ThirdPartManager plugins with this
 * activity, then calls installShortcut with the app icon, and logs how long that took. The GL
 * surface view built by the base class is handed to PluginWrapper and PhoneManager. Pause and
 * resume are passed on to the plugins after the base class has handled them.
 */
package com.cybelix.game.client.zjh;

import android.content.Context;
import android.util.Log;

import com.cybelix.game.android.app.AppUtils;
import com.cybelix.game.android.app.GameActivityBase;
import com.cybelix.game.android.app.PhoneManager;
import com.cybelix.game.client.thirdpart.PluginWrapper;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends GameActivityBase {
	private static final String TAG = AppActivity.class.getName();
	@Override
	protected void onCreateOnUIThread(Context context) {
		super.onCreateOnUIThread(context);
		long startTime = System.currentTimeMillis(); 
		String curDateStr = Long.toString(startTime); 
		Log.d(TAG, curDateStr);

		PluginWrapper.init(this);
		// Application.onCreate runs before any activity is created, so plugins have already had
		// initByApplication from GameApplication by the time this runs.
		ThirdPartManager.getInstance().initByActivity(this);
		installShortcut(AppUtils.getAppIcon(context));
		
		long endTime = System.currentTimeMillis(); 
		curDateStr = Long.toString(endTime); 
		Log.d(TAG, curDateStr);
		// Elapsed time in milliseconds; for example, a start of 1000 and an end of 1250 logs 250.
		String info = "time of third part init activity " + Long.toString(endTime - startTime) + "\n";
		Log.d(TAG, info);
	}
	
	@Override
	protected void onCreateInBackground() {
		super.onCreateInBackground();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView ret = super.onCreateView();
        PluginWrapper.setGLSurfaceView(ret);
        PhoneManager.setGLSurfaceView(ret);
        return ret;
    }
	@Override
    public void onPause() {
        super.onPause();
        ThirdPartManager.getInstance().onPause();
    }

	@Override
    public void onResume() {
        super.onResume();
        ThirdPartManager.getInstance().onResume();
    }
}
