/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.cybelix.game.client.thirdpart.login;

public class NotLoginProviderException extends Exception {
	public NotLoginProviderException(String msg) {
		super(msg);
	}
}
