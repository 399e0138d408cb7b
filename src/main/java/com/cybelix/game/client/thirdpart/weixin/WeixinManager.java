/*
 * Static helpers that look for IWeixin implementations among the registered third-party plugins.
 */
package com.cybelix.game.client.thirdpart.weixin;

import android.util.SparseArray;

import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

public class WeixinManager {
    public static void openWeixin() {
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		// Every IWeixin plugin is asked to open Weixin, not just the first one found.
		for (int i=0; i < thirdpart.size(); i++) {
    		if (thirdpart.valueAt(i) instanceof IWeixin) {
    			IWeixin instance = (IWeixin)thirdpart.valueAt(i);
    			instance.openWeixin();
    		}
        }
    }	
    
    public static String getWeixinAppid() {
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		for (int i=0; i < thirdpart.size(); i++) {
    		if (thirdpart.valueAt(i) instanceof IWeixin) {
    			IWeixin instance = (IWeixin)thirdpart.valueAt(i);
    			// Returns on the first match, so with several IWeixin plugins only the one at the
    			// lowest index is asked.
    			return instance.getWeixinAppid();
    		}
        }	
		// Returns an empty string, not null, when no IWeixin plugin is registered.
		return "";
    }	
}
