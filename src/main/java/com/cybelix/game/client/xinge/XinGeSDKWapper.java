/*
 * IXinGe implementation backed by the Tencent XG push SDK. init(Activity) must run first, because
 * register, setTag and deleteTag all get the application context from the stored activity.
 * Registration results arrive later through a callback that only logs them. The remaining plugin
 * lifecycle methods do nothing and report success, except onPayActivityResult, which returns
 * false.
 */
package com.cybelix.game.client.xinge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cybelix.game.client.thirdpart.xinge.IXinGe;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.Hashtable;

public class XinGeSDKWapper implements IXinGe {

    /**
     * Static, so it is shared across instances, and the most recent init(Activity) call replaces
     * it.
     */
    private static Activity mActivity = null;

    @Override
    public boolean init(Activity act) {
        mActivity = act;
        return true;
    }
    @Override
    public void register(String token) {
        Context context = mActivity.getApplicationContext();
        XGPushManager.registerPush(context, token,
            new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }});
    }
    @Override
    public void setTag(String tag) {
        XGPushManager.setTag(mActivity.getApplicationContext(), tag);
    }
    @Override
    public void deleteTag(String tag) {
        XGPushManager.deleteTag(mActivity.getApplicationContext(), tag);
    }

	@Override
	public boolean init(Application application) {
		return true;
	}

	@Override
	public int getID() {
		return 50;
	}

	@Override
	public boolean onPayActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	@Override
	public boolean uninit() {
		return true;
	}

	@Override
	public void configDeveloperInfo(String cpInfo) {
		
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}
}
