/*
 * Gives out a lazily created single instance of a class that has no other members.
 */
package com.cybelix.game.client.thirdpart;

public class ThirdPartConfig {
	private static ThirdPartConfig sInstance;

	public static ThirdPartConfig getInstance() {
		if (sInstance == null) {
			sInstance = new ThirdPartConfig();
		}
		return sInstance;
	}
}
