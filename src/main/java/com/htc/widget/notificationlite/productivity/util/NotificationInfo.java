package com.htc.widget.notificationlite.productivity.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Plain mutable holder with no checks; unset fields stay zero, false or null.
 */
public class NotificationInfo {
    public int kind;
    public long timestamp;
    public Bitmap icon;
    public int iconResId;
    public int count;
    public int flags;
    public PendingIntent contentIntent;
    public int priority;
    public Bundle extras;
    public long duration;
    public boolean ongoing;
    public float progress;
}
