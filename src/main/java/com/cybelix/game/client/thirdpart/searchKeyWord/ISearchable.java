/*
 * Receives player stats on login, logout and registration. Only the login call carries the
 * player's level.
 */
package com.cybelix.game.client.thirdpart.searchKeyWord;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface ISearchable extends IThirdPart {
	public abstract void sendLoginSucessMsg(int playerId, int playedCnt,int wonCnt,long goldCnt,int accessedDays,long level);
	public abstract void sendLogoutSucessMsg(int playerId, int playedCnt,int wonCnt,long goldCnt,int accessedDays);
	public abstract void sendRegisterSucessMsg(int playerId, int playedCnt,int wonCnt,long goldCnt,int accessedDays);
	
}
