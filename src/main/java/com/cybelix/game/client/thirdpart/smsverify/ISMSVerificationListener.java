/*
 * Callback that receives a single result code when a verification finishes.
 */
package com.cybelix.game.client.thirdpart.smsverify;

public interface ISMSVerificationListener {

	void onVerificationFinished(int result);
}
