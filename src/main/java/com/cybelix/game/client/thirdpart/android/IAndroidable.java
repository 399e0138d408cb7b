/*
 * Lifecycle hooks that receive the Activity or Application itself, unlike the argument-free
 * onPause and onResume of IThirdPart. Two onCreate overloads cover Application and Activity
 * creation.
 */
package com.cybelix.game.client.thirdpart.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * avtivity 优先的类，接口
 */
public interface IAndroidable {
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	public void onRestart(Activity activity);
	public void onStart(Activity activity);
    public void onCreate(Application application);
    public void onCreate(Activity activity);
	public void onResume(Activity activity);
	public void onPause(Activity activity);
	public void onStop(Activity activity);
	public void onDestroy(Activity activity);
	public void onNewIntent(Activity activity,Intent intent);

}
