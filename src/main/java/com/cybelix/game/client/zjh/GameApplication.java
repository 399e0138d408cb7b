/*
 * Application subclass that runs the application-level init of the third-party plugins once per
 * process, after the base setup. It logs the start and end timestamps and the elapsed
 * milliseconds.
 */
package com.cybelix.game.client.zjh;

import com.cybelix.game.android.app.GameApplicationBase;
import com.cybelix.game.android.utils.Log;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

public class GameApplication extends GameApplicationBase {	
	
	private static final String TAG = GameApplication.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate");
		long startTime = System.currentTimeMillis(); 
        String curDateStr = Long.toString(startTime); 
        Log.d(TAG, curDateStr);
		ThirdPartManager.getInstance().initByApplication(this);
		
		long endTime = System.currentTimeMillis(); 
        curDateStr = Long.toString(endTime);
        Log.d(TAG, curDateStr);
		String info = "time of third part init application " + Long.toString(endTime - startTime) + "\n";
		Log.d(TAG, info);
	}
}
