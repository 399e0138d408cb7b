/*
 * Callback a provider uses to report the result of a verification-code request.
 */
package com.cybelix.game.client.thirdpart.smsverify;

public interface ISMSVerificationCodeListener {
	 public void onGetSMSVerificationCodeFinished(int provider, int result);

}
