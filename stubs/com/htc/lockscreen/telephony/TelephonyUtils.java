/*
 * Stand-in for the lock screen's telephony helpers: roaming as Android's TelephonyManager has it.
 */
package com.htc.lockscreen.telephony;

import android.app.ActivityThread;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public class TelephonyUtils {
    /** The subscription is a SIM slot. */
    public static boolean isNetworkRoaming(int subscription) {
        TelephonyManager telephony = ActivityThread.currentApplication().getSystemService(TelephonyManager.class);
        int id = SubscriptionManager.getSubscriptionId(subscription);
        return (id < 0 ? telephony : telephony.createForSubscriptionId(id)).isNetworkRoaming();
    }
}
