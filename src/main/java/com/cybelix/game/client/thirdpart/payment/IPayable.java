/*
 * Contract for a payment provider that can start purchases and resume unfinished ones.
 */
package com.cybelix.game.client.thirdpart.payment;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface IPayable extends IThirdPart {
	public boolean handleUnfinishedPayment();

	public boolean pay(BuyInfo buyInfo, IPaymentListener listener);

	public String getExtendStr();
}
