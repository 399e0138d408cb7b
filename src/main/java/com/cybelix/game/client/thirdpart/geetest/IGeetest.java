/*
 * Third-party verification contract: an initialisation call, a begin call taking captcha and
 * validate URLs plus a timestamp and account ID, and an end call with an integer result.
 */
package com.cybelix.game.client.thirdpart.geetest;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface IGeetest extends IThirdPart{
	
	public void initGeetest();
	
	public void onGeetestBegin(String strCaptchaUrl,
			String strValidateUrl, String strTimeStamp, String strAccountID);

	public void onGeetestEnd(int result);
}
