/*
 * Loads a JSON settings document once from the asset file payment.json and answers questions about
 * payment providers from it. Providers are numbered: the "enumID" object maps a provider number,
 * written as a decimal string key, to a provider name. A top-level object under that name holds
 * the provider's class names and integer settings. getSharedInstance creates the single instance
 * lazily, and its constructor fills the static mJsonObject that the lookups read. Most lookups
 * print JSON errors and fall back to an empty string or -1 instead of throwing.
 */
package com.cybelix.game.android.app;

import android.content.res.AssetManager;
import android.util.Log;

import com.cybelix.game.android.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSetting {
    
    private final static String TAG = PaymentSetting.class.getSimpleName();
    
    private static PaymentSetting sInstance;
    /**
     * Static, so every instance reads it, and it is replaced each time the constructor parses
     * successfully.
     */
    private static JSONObject mJsonObject;
    private static final String JSON_FILE_NAME = "payment.json";
    
    private static final String loginClassNameKey = "loginClassName";
    private static final String paymentClassNameKey = "paymentClassName";
    private static final String onResumeClassNameKey = "onResumeClassName";
    private static final String onPauseClassNameKey = "onPauseClassName";
    private static final String extendStrClassNameKey = "extendStrClassName";
    private static final String onActivityResultClassNameKey = "onActivityResultClassName";

    private static final String initClassNameKey = "initClassName";
    
    private static final String requestCodeKey = "requestCode";
    
    private static final String enumIDKey = "enumID";

    /**
     * The instance is created on the first call and reused by later calls.
     */
    @SuppressWarnings("unchecked")
    public static <T extends PaymentSetting> T getSharedInstance(){
        if(sInstance == null){
            sInstance = new PaymentSetting();
        }
        return (T) sInstance;
    }
    
    /**
     * On an IO failure readFile returns "", which JSONObject rejects; parse errors are printed and
     * mJsonObject keeps whatever value it held before.
     */
    protected PaymentSetting(){
        String jsonString = readFile(JSON_FILE_NAME);
        try {
            mJsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a two-step lookup. For example, with enumID {"2":"alpha"} and alpha
     * {"loginClassName":"x.Login"}, getClassName(2, loginClassNameKey) returns "x.Login". Any
     * missing key leaves "" as the result.
     */
    private String getClassName(int providerId , String keyWord){
        String returnString = "";
        try {
            JSONObject enumIdJsonObject = mJsonObject.getJSONObject(enumIDKey);
            String enumNameString = enumIdJsonObject.getString(String.valueOf(providerId));
            JSONObject thirdJsonObject = mJsonObject.getJSONObject(enumNameString);
            returnString = thirdJsonObject.getString(keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnString;
    }
    
    /**
     * Follows the same two-step path as getClassName, but resolves the name through
     * getNameByProvider. A missing provider or key, or a value that cannot be read as an int,
     * yields -1.
     */
    private int getValue(int providerId , String keyWord){
        int returnValue = -1;
        String providerName = getNameByProvider(providerId);
        try {
            JSONObject thirdJsonObject = mJsonObject.getJSONObject(providerName);
            returnValue = thirdJsonObject.getInt(keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
    
    public String getLoginClassName(int id){
        return getClassName(id, loginClassNameKey);
    }
    
    public String getPaymentClassName(int id){
        return getClassName(id, paymentClassNameKey);
    }
    
    public String getOnResumeClassName(int id){
        return getClassName(id, onResumeClassNameKey);
    }
    
    public String getOnPauseClassName(int id){
        return getClassName(id, onPauseClassNameKey);
    }
    
    public String getExtendStrClassName(int id){
        return getClassName(id, extendStrClassNameKey);
    }
    
    public String getOnActivityResultClassName(int id){
        return getClassName(id, onActivityResultClassNameKey);
    }
    
    public int getRequestCode(int id){
        return getValue(id, requestCodeKey);
    }
    
    
    /**
     * Here id names a top-level object directly, not a provider number. Each of its values is read
     * as an int in key-iteration order, so the array length equals the object's entry count.
     */
    public int[] getAllProviders(String id){
        JSONObject paymentJsonObject = null;
        try {
            paymentJsonObject = mJsonObject.getJSONObject(id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        @SuppressWarnings("unchecked")
        Iterator<?> keys =  paymentJsonObject.keys();
        int[] providers = new int[paymentJsonObject.length()];
        int i = 0;
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // i is incremented before getInt runs, so a value that is not an int leaves 0 in its
            // slot and later values keep their positions.
            try {
                providers[i ++] = paymentJsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return providers;
    }
    
    /**
     * Works in reverse of getNameByProvider. It scans enumID and returns the first key whose value
     * equals name, parsed as an int; no match gives -1. If two keys share a name, iteration order
     * decides which one is returned.
     */
    public int getProviderByName(String name){
        
        int returnValue = -1; 
        try {
            JSONObject enumidJsonObject = mJsonObject.getJSONObject(enumIDKey);
            @SuppressWarnings("unchecked")
            Iterator<?> keys =  enumidJsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = enumidJsonObject.getString(key);
                if(value.equals(name)){
                    returnValue = Integer.parseInt(key);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public String getNameByProvider(int provider) {

        String returnValue = "";
        try {
            JSONObject enumidJsonObject = mJsonObject.getJSONObject(enumIDKey);
            returnValue = enumidJsonObject.getString(String.valueOf(provider));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Follows the same enumID-then-provider path as getClassName and returns "" when any step
     * fails.
     */
    public String getInitClassName(int providerId) {
        String returnString = "";
        try {
            JSONObject enumIdJsonObject = mJsonObject.getJSONObject(enumIDKey);
            String enumNameString = enumIdJsonObject.getString(String.valueOf(providerId));
            JSONObject thirdJsonObject = mJsonObject.getJSONObject(enumNameString);
            returnString = thirdJsonObject.getString(initClassNameKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnString;
    }
    
    /**
     * The provider number comes from CommonSettings. Only a "logout" value of exactly 1 counts, so
     * 0 or a missing entry (-1) gives false.
     */
    public boolean isNeedThirdLogout(){
        int provider = CommonSettings.getSharedInstance().getPaymentLoginProvider();
        int needLogout = getValue(provider, "logout");
        Log.e("paymentSetting",String.valueOf(needLogout));
        return needLogout==1;
    }
    
    /**
     * Lines are joined with their line breaks dropped, so "{" and "\"a\":1}" become "{\"a\":1}".
     * On an IO error the text read so far is returned. The full text is logged at info level.
     */
    private String readFile(String fileName) { 
        String returnString = ""; 
        try{
            AssetManager assetManager = AppContext.getInstance().getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open(fileName), "UTF-8"); 
            BufferedReader reader = new BufferedReader(inputStreamReader); 
            String tempString = null; 
            while ((tempString = reader.readLine()) != null) {
                returnString += tempString;
            } 
            reader.close();
        } catch (IOException e) { 
            e.printStackTrace(); 
        } 
        Log.i(TAG, returnString);
        return returnString;
    }
}
