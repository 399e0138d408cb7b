/*
 * Exposes device, app and settings queries as static methods for native callers. Most of them
 * forward to AppUtils, AppConfig, CommonSettings or FindEmulator and return strings, numbers or
 * booleans, and most fetch the application context from AppConfig on each call instead of holding
 * one. The class also routes URLs to a download or a browser, checks whether packages are
 * installed, and combines several FindEmulator checks into one emulator verdict. init and
 * setGLSurfaceView pass setup objects on to the emulator-detection code.
 */
package com.cybelix.game.android.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.Toast;

import com.android.emulatorTest.EmulatorCheckMgr;
import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.android.utils.SecurityUtil;
import com.cybelix.game.android.utils.UIThread;

@CalledByJNI
public class PhoneManager {
    private final static String TAG = PhoneManager.class.getSimpleName();
    
    public static void init(Context context){
        FindEmulator.init(context);
    }
    
    public static void setGLSurfaceView(GLSurfaceView value) {
    	EmulatorCheckMgr.setGLSurfaceView(value);
    }

    public static String getDeviceId(){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getDeviceId(context);
    }
    
    public static String getPhoneNumber(){
        return AppUtils.getSIMNumber();
    }

    public static String getIMSINumber(){
        return AppUtils.getSIMIMSI();
    }
    
    public static String getDeviceModel(){
        return AppUtils.getDeviceModel();
    }
    
    public static String getLanguage(){
        return AppUtils.getDeviceLanguage();
    }
    
    public static String getVersionName(){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getVersionName(context);
    }
    
    /**
     * The numeric version code is returned as a decimal string.
     */
    public static String getVersionCode(){
        Context context = AppConfig.getInstance().getAppContext();
        return String.valueOf(AppUtils.getVersionCode(context));
    }
    
    public static String getAndroidVersion() {
        return AppUtils.getAndroidVersion();
    }
    
    public static String getChannelId(){
        return CommonSettings.getSharedInstance().getChannelId();
    }
    
    /**
     * Joins the two entries from getScreenWH as "first*second"; for example, {720, 1280} becomes
     * "720*1280".
     */
    public static String getResolution(){
        Context context = AppConfig.getInstance().getAppContext();
        int[] wh = AppUtils.getScreenWH(context);
        return String.format("%d*%d", wh[0], wh[1]);
    }
    
    public static long getAvailableInternalMemorySize(){
        return AppUtils.getAvailableInternalMemorySize();
    }

    public static long getTotalInternalMemorySize(){
        return AppUtils.getTotalInternalMemorySize();
    }
    
    public static long getProcessUsedMemory(){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getProcessUsedMemory(context);
    }
    
    public static String getClientGUID(){
        return AppConfig.getInstance().getClientGUID();
    }
    
    public static String getAndroidId(){
        return AppConfig.getInstance().getAndroidIdHash();
    }
    
    /**
     * The token is the MD5 hash of getDeviceId, so it stays the same as long as the device id does
     * and does not expose the id itself.
     */
    public static String getPushDeviceToken(){
    	return SecurityUtil.md5Hash(getDeviceId());
    }
    
    public static String getPackageName(){
        return AppConfig.getInstance().getAppContext().getPackageName();
    }
    
    /**
     * Vibrates only when the "DeviceShake" setting is on, and a missing setting counts as on.
     */
    static public void vibrate() {
        if(AppConfig.getInstance().getValue("DeviceShake", true))
        {
            Context context = AppConfig.getInstance().getAppContext();
            AppUtils.vibrate(context);            
        }
    }
    
    /**
     * The suffix test is case-sensitive: ".../game.apk" is downloaded, while ".../game.APK" or a
     * URL with a query after ".apk" opens in the browser.
     */
    static public void openUrl(String url){
        Context context = AppConfig.getInstance().getAppContext();
        if (url.endsWith(".apk"))
        {
            ApkDownloader.downloadApk(context, url);
        }
        else
        {
            AppUtils.openBrowser(context, url);
        }
    }
    
    /**
     * A null or empty name returns false without asking the package manager.
     * GET_UNINSTALLED_PACKAGES also finds apps that were removed but kept their data.
     */
    static public boolean checkApkExist(Context context, String packageName) {
        if ( packageName == null || "".equals( packageName ) )  return false; 
        try { 
            context.getPackageManager().getApplicationInfo( packageName, PackageManager.GET_UNINSTALLED_PACKAGES ); 
            return true; 
        } catch ( PackageManager.NameNotFoundException e ) { 
            return false; 
        } 
    }
    
    
    /**
     * Uses the game activity instead of the application context and defers the check through
     * UIThread.runDelayed with a delay of 100. If the package named in the literal is missing, a
     * toast says so. If it is present, the URL goes to the browser, and any exception there shows
     * the no-browser toast instead.
     */
    static public void openQQ(final String url){
        final Context context = GameActivityBase.getInstance();
        UIThread.runDelayed(new Runnable(){
        	@Override
        	public void run() {
                if (PhoneManager.checkApkExist(context, "com.tencent.mobileqq"))
        	    {
    				try {
    	                AppUtils.openBrowser(context, url);
    				} catch (Exception e) {
    				    Toast.makeText(context, R.string.no_browser_installed, Toast.LENGTH_SHORT).show();
    				}
        	    }
        	    else
        	    {
        	        Toast.makeText(context, R.string.qq_not_installed, Toast.LENGTH_SHORT).show();
        	    }
        	}
        }, 100);
    };
    
    public static String getNetworkTypeName(){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getNetworkTypeName(context);
    }
    
    public static String getOperatorName(){
        return AppUtils.getOperatorName();
    }
    
    public static String getAppName() {
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getAppName(context);
    }
    
    public static String getShopItemFilter()
    {
        return CommonSettings.getSharedInstance().getShopItemFilter();
    }
    
    public static String getIpAddress(){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getIpAddress(context);
    }
    
    public static String getLocalMacAddress(){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.getLocalMacAddress(context);
    }

    public static String getSeoKeyWord(){
        return CommonSettings.getSharedInstance().getSeoKeyWord();
    }
    
    public static boolean isPackageInstalled(String pack_name){
        Context context = AppConfig.getInstance().getAppContext();
        return AppUtils.isPackageInstalled(context, pack_name);
    }
    
    public static int getDefaultLanguage(){
        return CommonSettings.getSharedInstance().getDefaultLanguage();
    }

    // Private helpers below are reached from native code.
    private static void addNewFeatures(String[] features) {
		FindEmulator.addNewFeaturesToDict(features);
	}
    
    /**
     * Passes the raw bytes from native code to FindEmulator and returns its integer result
     * unchanged.
     */
    private static int getCpuCheckResult(byte[] deviceInfo){
        return FindEmulator.checkCpuByEmuMgr(deviceInfo);
     }
   
    /**
     * Each of the four FindEmulator checks runs before the results are combined, so a later check
     * still executes even when an earlier one already found an emulator.
     */
    public static boolean runningInSimulator() {

        boolean hasQEmuFiles = false;
        boolean basicCheck = false;
        boolean advancedCheck = false;
        boolean packageCheck = false;
        Context context = AppConfig.getInstance().getAppContext();
        boolean  result = false;

        
        hasQEmuFiles = FindEmulator.hasQEmuFiles();
        basicCheck = FindEmulator.checkBasic();
        advancedCheck = FindEmulator.checkAdvanced(context);
        packageCheck = FindEmulator.checkPackage(context);

        
		// A single positive check is enough; for example, only checkPackage returning true still
		// makes the result true.
		if (hasQEmuFiles || basicCheck || advancedCheck || packageCheck ) {
			result = true;
		}
		
        // The verdict is logged at verbose level in both cases, so each call leaves one log line.
        if (result) {
            Log.v(TAG, "[PhoneManager][runningInSimulator]: emulator detected!");        	
        } else {
            Log.v(TAG, "[PhoneManager][runningInSimulator]: android device detected!");               
        }
        
        return result;
	}
    
}
