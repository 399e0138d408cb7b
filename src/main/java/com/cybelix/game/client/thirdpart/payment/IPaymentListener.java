/*
 * Receives a payment's outcome: provider id, status code and an extra Bundle.
 */
package com.cybelix.game.client.thirdpart.payment;

import android.os.Bundle;

public interface IPaymentListener {
	public void onPaymentFinished(int provider, int status, Bundle params);
}
