/*
 * Broadcast receiver that forwards each intent to ProductivityService, tagged with a plugin_id
 * extra so the service routes it to that plugin. The no-argument constructor leaves the id null
 * unless a subclass overrides getPluginId.
 */
package com.htc.widget.notificationlite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PluginReceiver extends BroadcastReceiver {
	
    private String pluginId;    

    public PluginReceiver() { }
    
    public PluginReceiver(String id) {
    	pluginId = id;
    }
    
    protected String getPluginId() {
        return pluginId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            intent.setClass(context, ProductivityService.class);
            // A null id still adds the key, so the service's hasExtra check takes the plugin
            // branch with a null id.
            intent.putExtra("plugin_id", getPluginId());
            context.startService(intent);
        }
    }
}
