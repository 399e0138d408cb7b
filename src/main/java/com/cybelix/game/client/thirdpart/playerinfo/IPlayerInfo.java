/*
 * Hook for a third-party module that wants each refreshed snapshot of player data.
 */
package com.cybelix.game.client.thirdpart.playerinfo;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface IPlayerInfo extends IThirdPart {
	public abstract void onRefreshPlayerInfo(PlayerInfo info);
}
