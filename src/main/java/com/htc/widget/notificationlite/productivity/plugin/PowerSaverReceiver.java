/*
 * Routes power saver and battery broadcasts into PowerSaverPlugin and, on refresh, pulls the
 * current values directly.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

class PowerSaverReceiver extends NotificationCallback {
    final PowerSaverPlugin plugin;

    PowerSaverReceiver(PowerSaverPlugin plugin) {
        this.plugin=plugin;
    }

    // Public Interfaces Starts
    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent!=null) {
            String action=intent.getAction();
            // Enter sets the state to 1 and leave sets it to 0; a null intent or an unrecognised
            // action changes nothing.
            if("com.htc.htcpowermanager.action.ENTER_EPS".equals(action)) {
                plugin.powerSaverState=1;
            } else if("com.htc.htcpowermanager.action.LEAVE_EPS".equals(action)) {
                plugin.powerSaverState=0;
            } else if(Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                plugin.updateBatteryStatus(context,intent);
            }
        }
    }

    @Override
    public void onRefresh(Context context) {
        // A null receiver returns the sticky battery broadcast without registering, or null if
        // there is none, in which case the previous snapshot stays.
        Intent batteryStatus=context.registerReceiver(null, PowerSaverPlugin.createBatteryFilter());
        if(batteryStatus!=null) {
            plugin.updateBatteryStatus(context,batteryStatus);
        }
        // The setting read here overrides whatever the last enter or leave broadcast set.
        plugin.refreshPowerSaverState(context);
    }
    // Public Interfaces Ends


}
