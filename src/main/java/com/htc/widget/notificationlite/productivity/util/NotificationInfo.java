/*
 * Plain mutable holder for a media client's reported playback state, position, speed, metadata,
 * artwork, flags and pending intent, with no behavior of its own.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;

public class NotificationInfo {
    public int generationId;
    public long stateChangeTime;
    public Bitmap artwork;
    public int positionCapabilities;
    public int clientGeneration;
    public int transportFlags;
    public PendingIntent pendingIntent;
    public int state;
    public Bundle metadata;
    public long position;
    public boolean clearing;
    public float speed;
}
