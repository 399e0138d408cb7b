/*
 * Keeps one shared PlayerInfo and updates it from game data. After each update it pushes the
 * object to every registered third party that implements IPlayerInfo. No other module types are
 * notified.
 */
package com.cybelix.game.client.thirdpart.playerinfo;

import android.util.SparseArray;

import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

public class PlayerInfoManager {

	/**
	 * Every listener receives this same object, not a copy. Later updates are therefore visible
	 * through any reference a listener keeps.
	 */
	public static PlayerInfo playerInfo = new PlayerInfo();

	/**
	 * Walks all registered third parties in SparseArray key order and notifies only those
	 * implementing IPlayerInfo.
	 */
	public static void onRefreshPlayerInfo() {
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();

		for(int i = 0; i < thirdpart.size(); i++) {

			if(thirdpart.valueAt(i) instanceof IPlayerInfo) {
				IPlayerInfo instance =  (IPlayerInfo)thirdpart.valueAt(i);
				instance.onRefreshPlayerInfo(playerInfo);
			}
		}
	}

	public static void onRefreshPlayerInfo(String id, String name, String zoneId,int gender,String goldCoins, int vip) {
		playerInfo.playerId = id;
		playerInfo.playerName = name;
		playerInfo.zoneId = zoneId;
		playerInfo.gender = gender;
		playerInfo.goldCoins = goldCoins;
		playerInfo.vip = vip;

		onRefreshPlayerInfo();
	}
	
	
	/**
	 * Updates only id, name and zone. Gender, coins and vip keep their earlier values, or their
	 * defaults of 0, "0" and 0 if never set.
	 */
	public static void onRefreshPlayerInfo(String id, String name, String zoneId) {
		playerInfo.playerId = id;
		playerInfo.playerName = name;
		playerInfo.zoneId = zoneId;

		onRefreshPlayerInfo();
	}
}
