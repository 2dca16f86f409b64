/*
 * Decides whether a notification is shown: an empty package name, the messaging and mail packages,
 * and types 6001 and 1001 from the phone package are rejected, and everything else passes.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.text.TextUtils;

public class NotificationFilter {
    public static boolean shouldShow(String packageName, int type) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else if (packageName.compareTo("com.android.phone") == 0) {
            if (type == 6001 || type == 1001) {
                return false;
            }
        } else if (packageName.compareTo("com.android.mms") == 0 || packageName.compareTo("com.htc.android.mail") == 0) {
            return false;
        }

        return true;
    }
}
