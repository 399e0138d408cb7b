/*
 * Contract for a social provider: invite friends, open a WPA session with a uin, and query a uin's
 * online state. Each operation answers asynchronously through its own listener.
 */
package com.cybelix.game.client.thirdpart.social;

import android.os.Bundle;

import com.cybelix.game.client.thirdpart.IThirdPart;

import java.util.ArrayList;

public interface ISocialable extends IThirdPart {

	void inviteThirdPartyFriends(ArrayList<String> friendIDs, String messageContent,
                                 Bundle extraInfo, IInviteFriendsListener listener);
	
	void startWPA(String uin, int provider, IStartWPAListener listener);
	
	void onGetWPAUserOnlineState(String uin, int provider, IGetWPAUserOnlineStateListener listener);
}
