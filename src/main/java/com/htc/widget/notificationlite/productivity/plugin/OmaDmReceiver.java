/*
 * Keeps OmaDmPlugin.lockState current. A broadcast sets it from the dm.lawmo.lockstate extra, and
 * a refresh rereads the persist.omadm.lockstate system property. Both fall back to 0 when the
 * value is absent.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.reflection.SystemPropertiesReflection;
import com.htc.widget.notificationlite.util.LogUtil;

class OmaDmReceiver extends NotificationCallback {
    final OmaDmPlugin owner;

    OmaDmReceiver(OmaDmPlugin owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.lockState = intent.getIntExtra("dm.lawmo.lockstate", 0);
        LogUtil.logDebug("HtcNotificationWidget.PluginOmaDm", "receive DM device lock intent:" + owner.lockState);
    }

    @Override
    public void onRefresh(Context context) {
        // A refresh overwrites whatever the last broadcast set, so after each refresh the property
        // value wins.
        owner.lockState = SystemPropertiesReflection.getSystemPropertyInt("persist.omadm.lockstate", 0);
        LogUtil.logDebug("HtcNotificationWidget.PluginOmaDm", "DM device lock:" + owner.lockState);
    }
}
