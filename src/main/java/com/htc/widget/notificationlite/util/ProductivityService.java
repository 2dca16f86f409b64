/*
 * Worker service that takes forwarded intents on its background thread and routes each to the
 * singleton ProductivityDataManager. An intent carrying plugin_id goes to that plugin's callback,
 * then to plugin-specific follow-ups and a widget refresh. Otherwise the action selects one
 * manager call, such as updateWidgets on screen off or user present, or refreshAll on a
 * customization change. Unknown actions are ignored.
 */
package com.htc.widget.notificationlite.util;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Message;

import com.htc.widget.notificationlite.productivity.base.NotificationProvider;
import com.htc.widget.notificationlite.productivity.plugin.WeatherClockPlugin;
import com.htc.widget.notificationlite.productivity.util.ProductivityDataManager;

public class ProductivityService extends WorkerService {

	private void handleMusicState(Intent intent) {
		// Without a music_state extra, the manager is not called.
		if (intent.hasExtra("music_state"))
			getManager().updateMusicState(intent.getStringExtra("music_state"));		
	}
	
	private void dispatchPluginIntent(String id, Intent intent) {
		ProductivityDataManager manager = getManager();
		NotificationProvider plugin = manager.getController(id);
		if (plugin != null) {
			// The plugin's callback sees the intent before the follow-ups and the refresh. An
			// unknown id yields no plugin, so nothing runs, not even the refresh.
			plugin.getCallback().onReceive(this, intent);
			
			// The cast requires the "WeatherClock" controller to be a WeatherClockPlugin.
			if ("WeatherClock".equals(id)) {
				((WeatherClockPlugin)plugin).scheduleReminder(this);
				manager.onTimeFormatChanged(intent);
			} else if ("UIEvent".equals(id)) {
				manager.onLeaveEps(intent);
			}
			
			manager.updateAppWidgets();
		}		
	}
	
	private ProductivityDataManager getManager() {
        return ProductivityDataManager.getInstance(getApplicationContext());
    }

	@Override
	protected String getThreadName() {
        return "HtcNotificationWidget.ProductivityService";
    }
	
	@Override
	protected void processMessage(Message message) {
		// onStartCommand queues only non-null intents, so the intent is non-null when queued by
		// the base class.
		Intent intent = (Intent)message.obj;		
	    String action = (intent != null) ? intent.getAction() : null;
	    
	    // The plugin_id check comes before any action test, so a tagged intent never reaches the
	    // action branches.
	    if (intent.hasExtra("plugin_id")) {
    		dispatchPluginIntent(intent.getStringExtra("plugin_id"), intent);
	    } else if ("com.htc.ntfwidget.action.UPDATE_MUSIC_STATE".equals(action)) {
	    	handleMusicState(intent);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
        	// Screen off passes false; user present below passes true.
        	getManager().updateWidgets(false);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
        	getManager().updateWidgets(true);
        } else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
        	// obtaining the manager is enough to set it up
        	getManager();
        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
        	// nothing to do
        } else if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)) {
        	getManager().updateAppWidgets();
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
        	// Options changes and updates both do a plain widget refresh.
        	getManager().updateAppWidgets();
        } else if ("com.htc.intent.action.SETUP_WIZARD_FINISHED".equals(action)) {
        	getManager().markProvisioned();
        } else if ("com.htc.intent.action.CUSTOMIZATION_CHANGE".equals(action)) {
        	getManager().refreshAll();
        }
	}
}
