/*
 * Plugin contract for setting the URL to open on uninstall.
 */
package com.cybelix.game.client.thirdpart.uninstall;

import com.cybelix.game.client.thirdpart.IThirdPart;

public interface IUninstallable extends IThirdPart {
  public void setUninstallOpenUrl(String url);	
}
