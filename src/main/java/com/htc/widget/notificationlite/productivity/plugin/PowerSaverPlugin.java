/*
 * Tracks the extreme power saver state and the latest battery reading. PowerSaverReceiver writes
 * both: broadcasts flip the saver state or replace the battery snapshot, and a refresh reads the
 * sticky battery broadcast and the global saver setting again. Callers read the results through
 * getBatteryStatus, isBatteryLow and isPowerSaverOn.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.provider.Settings;

import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

public class PowerSaverPlugin extends BaseNotification {

    /**
     * 1 means on and 0 off; set by receiver broadcasts or by refreshPowerSaverState.
     */
    int powerSaverState = 0;
    private BatteryStatus batteryStatus = new BatteryStatus();
    private PowerSaverReceiver batteryReceiver = new PowerSaverReceiver(this);
    private PowerSaverCallback powerSaverCallback = new PowerSaverCallback(this);


    public PowerSaverPlugin(Context context) {
    }

    void refreshPowerSaverState(Context context) {
        // Falls back to 0, off, when the setting is absent.
        this.powerSaverState = Settings.Global.getInt(context.getContentResolver(), "htc_extreme_power_saver_state", 0);
    }

    final void updateBatteryStatus(Context context,Intent intent) {
        // Filled in a fresh object and then published by one reference swap, so a reader never
        // sees old and new fields mixed. Missing extras give status unknown, level 0 and plugged
        // -1.
        BatteryStatus tmp=new BatteryStatus();
        tmp.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,BatteryManager.BATTERY_STATUS_UNKNOWN);
        tmp.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
        tmp.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,-1);
        this.batteryStatus = tmp;
    }

    private boolean isPluggedIn(int plugged) {
        return (plugged==BatteryManager.BATTERY_PLUGGED_AC
                || plugged==BatteryManager.BATTERY_PLUGGED_USB
                || plugged==BatteryManager.BATTERY_PLUGGED_WIRELESS
                );
    }

    public static IntentFilter createPowerSaverFilter() {
        IntentFilter result=new IntentFilter();
        result.addAction("com.htc.htcpowermanager.action.ENTER_EPS");
        result.addAction("com.htc.htcpowermanager.action.LEAVE_EPS");
        return result;
    }

    public static IntentFilter createBatteryFilter() {
        IntentFilter result=new IntentFilter();
        result.addAction(Intent.ACTION_BATTERY_CHANGED);
        return result;
    }



    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    /**
     * Compares the raw level extra with 8, with no scaling. Example: level 8 with plugged -1 gives
     * true, and level 5 on AC gives false. Before the first update the snapshot holds level 0 and
     * plugged 0, which also reads as low.
     */
    public boolean isBatteryLow() {
        return
            batteryStatus.level <= 8
            && !isPluggedIn(batteryStatus.plugged);
    }

    public boolean isPowerSaverOn() {
        // Any value other than 1 reads as off.
        return powerSaverState == 1;
    }


    /*
     * Interface Starts
     */
    @Override
    public String getSummary() {
        // Key under which PluginLoader stores this provider.
        return "UIEvent";
    }

    @Override
    public NotificationCallback getCallback() {
        return batteryReceiver;
    }


    @Override
    public DataHolder getHolder() {
        return powerSaverCallback;
    }
    /*
     * Interface ends
     */
}
