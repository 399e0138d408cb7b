/*
 * Third-party contract for login, logout, account switching and update, each taking its own result
 * listener and returning a Boolean.
 */
package com.cybelix.game.client.thirdpart.login;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface ILoginable extends IThirdPart {
	public Boolean login(ILoginListener listener);
	
	public Boolean logout(ILogoutListener listener);
	
	public Boolean switchAccount(ISwitchAccountListener listener);
	
	public Boolean update(IUpdateListener listener);
}
