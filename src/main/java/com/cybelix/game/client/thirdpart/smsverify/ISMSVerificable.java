/*
 * Contract for a provider that sends a verification code to a phone number and reports back
 * through a listener.
 */
package com.cybelix.game.client.thirdpart.smsverify;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface ISMSVerificable extends IThirdPart {

	public abstract boolean smsRequestVerify(String phoneNum, ISMSVerificationCodeListener listener);
}
