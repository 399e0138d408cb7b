package com.cybelix.game.client.thirdpart.payment;

/**
 * What the player buys, handed to IPayable.pay.
 */
public class BuyInfo {
}
