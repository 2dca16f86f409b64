/*
 * Stand-in for the lock screen's system properties wrapper: Android's SystemProperties.
 */
package com.htc.lockscreen.framework.wrapper;

import android.os.SystemProperties;

public class SystemPropertiesWrapper {
    public static int getInt(String name, int defaultValue) {
        return SystemProperties.getInt(name, defaultValue);
    }
}
