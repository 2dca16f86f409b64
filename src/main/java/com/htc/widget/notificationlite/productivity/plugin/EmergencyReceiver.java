/*
 * Keeps EmergencyPlugin.lockState in step with the global emergency_lock setting; both a broadcast
 * and a refresh read the setting again.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.util.LogUtil;

class EmergencyReceiver extends NotificationCallback {
    final EmergencyPlugin plugin;

    EmergencyReceiver(EmergencyPlugin plugin) {
        this.plugin=plugin;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are ignored; any delivered broadcast triggers a fresh
        // read.
        plugin.lockState=Settings.Global.getString(context.getContentResolver(),"emergency_lock");
    }

    @Override
    public void onRefresh(Context context) {
        plugin.lockState=Settings.Global.getString(context.getContentResolver(),"emergency_lock");
        LogUtil.logDebug("HtcNotificationWidget.PluginEmergency", "Emergency lock:"+plugin.isLocked());
    }
}
