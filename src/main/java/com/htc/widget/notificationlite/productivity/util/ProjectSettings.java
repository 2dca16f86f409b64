/*
 * Reads device configuration once, on demand, and caches it in static fields. Each cached getter
 * calls initSettings on first use, which reads the System, Android_Core_Framework and Weather
 * sections and keeps the defaults for any section that comes back null. isMultipleSimEnabled is
 * the exception: it queries KeyguardUtilsReflection on every call and yields false if that throws.
 */
package com.htc.widget.notificationlite.productivity.util;

import com.htc.a.a.a;
import com.htc.a.a.b;
import com.htc.widget.notificationlite.productivity.reflection.KeyguardUtilsReflection;
import com.htc.widget.notificationlite.util.LogUtil;

public class ProjectSettings {
    /**
     * Set only after all three sections have been read, and set even when they were null, so the
     * values are never read again for the life of the process.
     */
    private static boolean initialized = false;

    private static boolean support3lm = false;
    private static int skuId = 0;
    private static boolean cdmaRadio;
    private static boolean hideVendorLogo = false;
    private static boolean stuckNetworkLock;

    public static boolean isSku11() {
        if (!initialized) {
            initSettings();
        }
        return skuId == 11;
    }

    public static boolean isMultipleSimEnabled() {
        try {
            if(KeyguardUtilsReflection.isMultipleSimEnabled())
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSku31() {
        if (!initialized) {
            initSettings();
        }
        return skuId == 31;
    }

    public static boolean isCdmaRadio() {
        if (!initialized) {
            initSettings();
        }
        return cdmaRadio;
    }

    public static boolean isSku27Or28() {
        if (!initialized) {
            initSettings();
        }
        return skuId == 27 || skuId == 28;
    }

    public static boolean isSku7() {
        if (!initialized) {
            initSettings();
        }
        return skuId == 7;
    }

    public static boolean isSupport3lm() {
        if (!initialized) {
            initSettings();
        }

        return support3lm;
    }

    public static boolean isDeviceSku27Or28() {
        return isSku27Or28();
    }

    public static boolean isHideVendorLogo() {
        if (!initialized) {
            initSettings();
        }

        return hideVendorLogo;
    }

    public static boolean isStuckNetworkLock() {
        if (!initialized) {
            initSettings();
        }
        return stuckNetworkLock;
    }

    private static void initSettings() {
        if (!initialized) {
            a provider = new a();
            // A null section leaves skuId, support3lm and cdmaRadio at their defaults, so the SKU
            // checks all return false.
            b section = provider.a("System", 1, false);
            if (section != null) {
                skuId = section.a("sku_id", 0);
                support3lm = section.a("support_3lm", false);
                int radioType = section.a("radio_type", 0);
                // Radio type 7 or 10 counts as CDMA; the default of 0 gives false.
                cdmaRadio = radioType == 7 || radioType == 10;
                LogUtil.logDebug("HtcNotificationWidget.MyProjectSettings", "onInit - S_SKU_ID: " + skuId + ", RADIO_TYPE: " + radioType);
            }

            section = provider.a("Android_Core_Framework", 1, false);
            if (section != null) {
                stuckNetworkLock = section.a("keyguard_stuck_network_lock", false);
                LogUtil.logDebug("HtcNotificationWidget.MyProjectSettings", "onInit - S_STUCK_NETWORK_LOCK: " + stuckNetworkLock);
            }

            section = provider.a("Weather", 1, false);
            if (section != null) {
                hideVendorLogo = section.a("hide_vendor_logo", false);
                LogUtil.logDebug("HtcNotificationWidget.MyProjectSettings", "onInit - HIDE_VENDOR_LOGO: " + hideVendorLogo);
            }

            initialized = true;
        }
    }
}
