/*
 * Wraps an HtcLSNotification together with a package name, type and count, and adapts it for
 * display by loading its icon through PackageUtil and packing its texts into a fixed array. The
 * wrapped notification must be non-null, since the icon, intent and text methods dereference it.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class NotificationItem {

    private String packageName;
    private int type;
    private int count = 0;
    private HtcLSNotification notification;

    public NotificationItem(String packageName, int types, int count, HtcLSNotification notification) {
        this.packageName = packageName;
        this.type = types;
        this.count = count;
        this.notification = notification;
    }

    /**
     * The resource id comes from the wrapped notification's getType, not from the stored type
     * field; null is returned when it is not positive or the drawable cannot be loaded.
     */
    public Drawable getIcon(Context context) {
        Drawable d = null;

        int resId = notification.getType();
        if (resId > 0) {
            d = PackageUtil.getIconFromPackage(context, packageName, resId);
        }

        return d;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public PendingIntent getContentIntent() {
        return notification.getContentIntent();
    }

    /**
     * Always returns four slots with the last one empty; an empty detail moves the summary up, so
     * title A, detail empty, summary B gives A, B, empty, empty, while detail D gives A, D, B,
     * empty.
     */
    public String[] getTexts() {
        String title = notification.getTitle();
        String subject = notification.getDetail();
        String text = notification.getSummary();

        String[] textInfo = null;
        if (TextUtils.isEmpty(subject)) {
            textInfo = new String[4];
            textInfo[0] = title;
            textInfo[1] = text;
            textInfo[2] = "";
            textInfo[3] = "";
        } else {
            textInfo = new String[4];
            textInfo[0] = title;
            textInfo[1] = subject;
            textInfo[2] = text;
            textInfo[3] = "";
        }

        return textInfo;
    }
}
