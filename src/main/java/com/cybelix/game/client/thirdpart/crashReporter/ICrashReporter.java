/*
 * Third-party module that takes a user ID from CrashReporterManager.
 */
package com.cybelix.game.client.thirdpart.crashReporter;

import com.cybelix.game.client.thirdpart.IThirdPart;

public  interface ICrashReporter extends IThirdPart {
	public void setUserId(String userId);
}
