/*
 * Lazily created singleton for payment settings. Creating the instance also caches the
 * ThirdPartConfig singleton in a static field.
 */
package com.cybelix.game.client.thirdpart.payment;

import com.cybelix.game.client.thirdpart.ThirdPartConfig;

public class PaymentConfig {
	private static final String TAG = PaymentConfig.class.getSimpleName();
	private static PaymentConfig mPaymentConfig = null;
	private static ThirdPartConfig mThirdPartConfig = null;
	private static String TYPE_PAY = "pay";

	/**
	 * T is chosen by the caller, but the stored object is always a plain PaymentConfig. Asking for
	 * a subclass type therefore fails with ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends PaymentConfig> T getInstance() {
		if (mPaymentConfig == null) {
			mPaymentConfig = new PaymentConfig();
		}
		return (T) mPaymentConfig;
	}

	private PaymentConfig() {
		mThirdPartConfig = ThirdPartConfig.getInstance();
	}

	public int[] getSupportedProviders() {
		return null;
	}

	public int[] getDpayProviders() {
		return null;
	}
}
