/*
 * Fans out login, logout and registration events to every registered third party that implements
 * ISearchable. Each method fetches the current registry from ThirdPartManager and logs a verbose
 * entry line. It then calls the matching ISearchable method with the arguments passed through
 * unchanged.
 */
package com.cybelix.game.client.thirdpart.searchKeyWord;

import android.util.Log;
import android.util.SparseArray;

import com.cybelix.game.client.thirdpart.IThirdPart;
import com.cybelix.game.client.thirdpart.ThirdPartManager;

public class SearchKeyWordManager {

	public static void sendLoginSucess(int playerId, int playedCnt,int wonCnt,long goldCnt,int accessedDays,long level) {
		String TAG = SearchKeyWordManager.class.getSimpleName();
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		Log.v("[SEO][SearchKeyWordManager]:enter sendLoginSucess", TAG);

		// SparseArray iterates in ascending key order, so modules are notified in the order of
		// their registry keys. Entries that are not ISearchable are skipped silently.
		for(int i = 0; i < thirdpart.size(); i++) {

			if(thirdpart.valueAt(i) instanceof ISearchable) {
				ISearchable instance =  (ISearchable)thirdpart.valueAt(i);
				instance.sendLoginSucessMsg(playerId, playedCnt, wonCnt,goldCnt,accessedDays,level);
			}
		}
	}
	
	/**
	 * Same fan-out as the login event, but without the level argument.
	 */
	public static void sendLogoutSucess(int playerId, int playedCnt,int wonCnt,long goldCnt,int accessedDays) {
		String TAG = SearchKeyWordManager.class.getSimpleName();
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		Log.v("[SEO][SearchKeyWordManager]:enter sendLogoutSucess", TAG);

		for(int i = 0; i < thirdpart.size(); i++) {

			if(thirdpart.valueAt(i) instanceof ISearchable) {
				ISearchable instance =  (ISearchable)thirdpart.valueAt(i);
				instance.sendLogoutSucessMsg(playerId, playedCnt, wonCnt,goldCnt,accessedDays);
			}
		}
	}
	
	/**
	 * Same fan-out as logout, routed to sendRegisterSucessMsg instead.
	 */
	public static void sendRegisterSucess(int playerId, int playedCnt,int wonCnt,long goldCnt,int accessedDays) {
		String TAG = SearchKeyWordManager.class.getSimpleName();
		SparseArray<IThirdPart> thirdpart = ThirdPartManager.getAllThirdPartys();
		Log.v("[SEO][SearchKeyWordManager]:enter sendRegisterSucess", TAG);
		for(int i = 0; i < thirdpart.size(); i++) {

			if(thirdpart.valueAt(i) instanceof ISearchable) {
				ISearchable instance =  (ISearchable)thirdpart.valueAt(i);
				instance.sendRegisterSucessMsg(playerId, playedCnt, wonCnt,goldCnt,accessedDays);
			}
		}
	}
}
