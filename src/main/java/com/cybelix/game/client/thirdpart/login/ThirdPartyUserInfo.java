package com.cybelix.game.client.thirdpart.login;

/**
 * Extra user details that a login provider hands back with its result.
 */
public class ThirdPartyUserInfo {
}
