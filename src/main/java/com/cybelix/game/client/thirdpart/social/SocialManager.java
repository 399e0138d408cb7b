/*
 * Entry points called from native code for social actions: inviting friends, opening a WPA session
 * and querying a user's online state. Each call waits 100 ms on the UI thread, looks up the
 * provider in ThirdPartManager, and delegates to it if it implements ISocialable. The provider's
 * callback is moved to the GL thread before the matching native method runs. If the provider is
 * missing or not ISocialable, only an error is logged and native code gets no callback.
 */
package com.cybelix.game.client.thirdpart.social;

import android.os.Bundle;
import android.util.Log;

import com.cybelix.game.android.annotation.CalledByJNI;
import com.cybelix.game.android.utils.UIThread;
import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.PluginWrapper;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

import java.util.ArrayList;

@CalledByJNI
public class SocialManager {

    private static String TAG = SocialManager.class.getSimpleName();

    public static void inviteThirdPartyFriends(final int provider, final ArrayList<String> friendIDs, final String messageContent, final Bundle extraInfo) {
        UIThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The lookup runs inside the delayed task, so it sees the registry as it stands
                // when the task runs, not when the call was made.
                IThirdPart thirdPart = ThirdPartManager.getInstance().getThirdPartyByProvider(provider);
                if (thirdPart instanceof ISocialable) {
                    ISocialable socialable = (ISocialable) thirdPart;
                    socialable.inviteThirdPartyFriends(friendIDs, messageContent, extraInfo, new IInviteFriendsListener() {
                        @Override
                        public void onInviteFriendsCompleted(final SocialErrorCode result, final ArrayList<String> friendsUidList) {
                            PluginWrapper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The enum ordinal is the code native code receives: SUCCESS
                                    // 0, USER_CANCEL 1, NETWORK_ERROR 2, NOT_LOGIN 3. Reordering
                                    // SocialErrorCode changes these codes.
                                    nativeOnInviteFriendsCompleted(result.ordinal(), friendsUidList);
                                }
                            });
                        }
                    });
                } else {
                    Log.e(TAG, "[SocialManager] [inviteThirdPartyFriends] It is not socialable");
                }
            }
        }, 100);
    }

    public static void startWPA(final String uin, final int provider) {
        UIThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "provider:" + provider + ";uin :" + uin);
                IThirdPart thirdPart = ThirdPartManager.getInstance().getThirdPartyByProvider(provider);
                if (thirdPart instanceof ISocialable) {
                    ISocialable socialable = (ISocialable) thirdPart;
                    socialable.startWPA(uin, provider, new IStartWPAListener() {
                        @Override
                        public void onStartWPAFinished(final String uin, final int result) {
                            PluginWrapper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    nativeOnStartWPACompleted(uin, result);

                                }
                            });

                        }
                    });
                } else {
                    Log.e(TAG, "[SocialManager] [startWPA] It is not socialable");
                }
            }
        }, 100);
    }

    /**
     * Starts an online-state query for uin. The answer arrives later on the GL thread through
     * nativeOnGetWPAUserOnlineState.
     */
    public static void onGetWPAUserOnlineState(final String uin, final int provider) {
        UIThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "provider:" + provider + ";uin :" + uin);
                IThirdPart thirdPart = ThirdPartManager.getInstance().getThirdPartyByProvider(provider);
                if (thirdPart instanceof ISocialable) {
                    ISocialable socialable = (ISocialable) thirdPart;
                    socialable.onGetWPAUserOnlineState(uin, provider, new IGetWPAUserOnlineStateListener() {

                        @Override
                        public void onGetWPAUserOnlineStateFinished(final String uin, final int result) {
                            PluginWrapper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    nativeOnGetWPAUserOnlineState(uin, result);

                                }
                            });

                        }
                    });
                } else {
                    Log.e(TAG, "[SocialManager] [onGetWPAUserOnlineState] It is not socialable");
                }
            }
        }, 100);
    }

    /**
     * Receives the invitation result as an ordinal, together with the provider's uid list as
     * given.
     */
    private static native void nativeOnInviteFriendsCompleted(int result, ArrayList<String> friendsUidList);

    private static native void nativeOnStartWPACompleted(String uin, int result);

    public static native void nativeOnGetWPAUserOnlineState(String uin, int result);
}
