/*
 * Broadcast receiver that logs each received action and forwards the same intent, retargeted at
 * ProductivityService, as a service start. All handling then happens on the service's worker
 * thread rather than in onReceive. A null intent is ignored.
 */
package com.htc.widget.notificationlite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.Notification4x4;

public class Notification4x4Receiver extends BroadcastReceiver {

    private String getWidgetClassName() {
        return Notification4x4.class.getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            LogUtil.logDebug("HtcNotificationWidget.ProductivityReceiver", new StringBuilder()
                    .append(getWidgetClassName()).append(" onReceive: action=")
                    .append(intent.getAction()).toString());
            // setClass sets only the component, so the service still receives the original action
            // and extras.
            intent.setClass(context, ProductivityService.class);
            context.startService(intent);
        }
    }
}
