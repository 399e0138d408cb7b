/*
 * Third-party module that ActivatorManager.activate can switch on.
 */
package com.cybelix.game.client.thirdpart.activator;

import com.cybelix.game.client.thirdpart.IThirdPart;

/**
 * 第三方激活器接口
 */

public interface IActivator extends IThirdPart {
	void activate();
}
