/*
 * Callback with the invitation outcome and a list of friend uids.
 */
package com.cybelix.game.client.thirdpart.social;

import java.util.ArrayList;

public interface IInviteFriendsListener {
	void onInviteFriendsCompleted(SocialErrorCode result, ArrayList<String> friendsUidList);
}
