/*
 * Outcome of a friend invitation. SocialManager sends its ordinal to native code, so the constant
 * order is part of the contract.
 */
package com.cybelix.game.client.thirdpart.social;

public enum SocialErrorCode {
    SUCCESS,
    USER_CANCEL,
    NETWORK_ERROR,
    NOT_LOGIN
}
