package com.htc.widget.notificationlite.util;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Turns a settings change into a service start that carries the given action, plus the plugin id
 * when one was set.
 */
public class SettingObserver extends ContentObserver {
	
    private Context context;
    private String action;
    private String pluginId;

    /**
     * paramString1 is the plugin id and paramString2 is the action.
     */
    public SettingObserver(Handler paramHandler, Context paramContext, String paramString1, String paramString2) {
        super(paramHandler);
        this.context = paramContext;
        this.pluginId = paramString1;
        this.action = paramString2;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtil.logDebug("HtcNotificationWidget.SettingObserver", "onChang");
        // Nothing is sent without a context and a non-empty action. A new intent is built on every
        // change, so no extras carry over from earlier changes.
        if ((this.context != null) && (!TextUtils.isEmpty(action))) {
            Intent localIntent = new Intent();
            localIntent.setClass(context, ProductivityService.class);
            localIntent.setAction(action);
            if (this.pluginId != null) {
                localIntent.putExtra("plugin_id", pluginId);
            }
            this.context.startService(localIntent);
        }
    }
}
