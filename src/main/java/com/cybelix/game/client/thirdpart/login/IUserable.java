/*
 * Declares an addiction query, real-name registration and submission of user info as string pairs;
 * unlike ILoginable, it does not extend IThirdPart.
 */
package com.cybelix.game.client.thirdpart.login;

import java.util.Map;

public interface IUserable {
	public void addictionQuery();
	public void registerRealName();
	public void submitUserInfo(Map<String, String> userinfoMap);
}
