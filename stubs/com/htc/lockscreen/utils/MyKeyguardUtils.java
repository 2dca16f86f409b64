/*
 * Stand-in for the lock screen's SIM slot helpers: the slots are those of the device's modems.
 */
package com.htc.lockscreen.utils;

import android.app.ActivityThread;
import android.telephony.TelephonyManager;

public class MyKeyguardUtils {
    public static int getNumOfSim() {
        return ActivityThread.currentApplication().getSystemService(TelephonyManager.class).getActiveModemCount();
    }

    public static boolean isMultipleSIMenable() {
        return getNumOfSim() > 1;
    }

    public static boolean isValidSimId(int simId) {
        return simId >= 0 && simId < getNumOfSim();
    }

    public static int getMaxSimId() {
        return getNumOfSim() - 1;
    }
}
