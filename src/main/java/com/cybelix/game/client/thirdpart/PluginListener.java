/*
 * Callbacks a plugin gets for resume, pause, destroy and activity results.
 */
package com.cybelix.game.client.thirdpart;

import android.content.Intent;

public interface PluginListener
{
    public void onResume();

    public void onPause();

    public void onDestroy();

    public boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
