/*
 * Content observer that turns each settings change into a start of ProductivityService carrying
 * the configured action and, when set, a plugin_id extra. Nothing is sent when the context is null
 * or the action is null or empty.
 */
package com.htc.widget.notificationlite.util;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

public class SettingObserver extends ContentObserver {
	
    private Context context;
    private String action;
    private String pluginId;

    public SettingObserver(Handler handler, Context context, String pluginId, String action) {
        super(handler);
        this.context = context;
        this.pluginId = pluginId;
        this.action = action;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtil.logDebug("HtcNotificationWidget.SettingObserver", "onChang");
        if ((this.context != null) && (!TextUtils.isEmpty(action))) {
            Intent intent = new Intent();
            intent.setClass(context, ProductivityService.class);
            intent.setAction(action);
            // Without an id the service routes by action alone. With one, the plugin branch wins
            // whatever the action.
            if (this.pluginId != null) {
                intent.putExtra("plugin_id", pluginId);
            }
            this.context.startService(intent);
        }
    }
}
