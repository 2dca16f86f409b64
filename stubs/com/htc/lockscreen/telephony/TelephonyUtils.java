/*
 * Stand-in for the lock screen's telephony helpers: roaming as Android's TelephonyManager has it.
 */
package com.htc.lockscreen.telephony;

import android.app.ActivityThread;
import android.telephony.TelephonyManager;

public class TelephonyUtils {
    /** The subscription is a SIM slot. */
    public static boolean isNetworkRoaming(int subscription) {
        TelephonyManager telephony = ActivityThread.currentApplication().getSystemService(TelephonyManager.class);
        return TelephonyMonitor.forSlot(telephony, subscription).isNetworkRoaming();
    }
}
