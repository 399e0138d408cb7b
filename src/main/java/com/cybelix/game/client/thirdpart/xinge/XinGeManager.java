/*
 * Each method scans the registered third-party plugins in SparseArray index order and passes its
 * argument to every one that implements IXinGe. Nothing is returned, and the call does nothing
 * when no such plugin exists.
 */
package com.cybelix.game.client.thirdpart.xinge;

import android.util.SparseArray;

import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

public class XinGeManager {
    public static void register(String token) {
        SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
        for (int i=0; i < thirdpart.size(); i++) {
            if (thirdpart.valueAt(i) instanceof IXinGe) {
                IXinGe instance = (IXinGe)thirdpart.valueAt(i);
                // Plugin exceptions are not caught here, unlike in TrackerManager, so one that
                // throws stops the loop and passes the exception to the caller.
                instance.register(token);
            }
        }
    }
    public static void setTag(String tag) {
        SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
        for (int i=0; i < thirdpart.size(); i++) {
            if (thirdpart.valueAt(i) instanceof IXinGe) {
                IXinGe instance = (IXinGe)thirdpart.valueAt(i);
                instance.setTag(tag);
            }
        }
    }
    public static void deleteTag(String tag) {
        SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
        for (int i=0; i < thirdpart.size(); i++) {
            if (thirdpart.valueAt(i) instanceof IXinGe) {
                IXinGe instance = (IXinGe)thirdpart.valueAt(i);
                instance.deleteTag(tag);
            }
        }
    }
}
