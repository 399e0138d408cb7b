/*
 * Mutable holder of the current player's identity and stats. Its public fields start with
 * placeholder defaults, and coins are kept as text.
 */
package com.cybelix.game.client.thirdpart.playerinfo;

public class PlayerInfo {

	public String playerId 		= "";
	public String playerName 	= "";
	public long playerLevel 	= 0L;
	public long playerCTime     = 0L;
	public String zoneId 		= "1";
	public String zoneName 		= "1";
	public int gender 			= 0;
	public String goldCoins 	= "0";
	public int vip 				= 0;


}
