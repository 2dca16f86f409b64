package com.htc.widget.notificationlite.productivity.util;

import android.appwidget.AppWidgetManager;
import android.os.AsyncTask;

import com.htc.widget.notificationlite.productivity.views.SpecificNotificationView;
import com.htc.widget.notificationlite.util.LogUtil;

/**
 * Builds and pushes new RemoteViews for each widget id it is given.
 */
class AppWidgetUpdateTask extends AsyncTask<Integer, Void, Void> {

    final ProductivityDataManager manager;

    AppWidgetUpdateTask(ProductivityDataManager paramProductivityDataManager) {
        this.manager = paramProductivityDataManager;
    }

    /**
     * Null or empty input does nothing and skips the pause at the end.
     */
    protected Void updateWidgets(Integer... paramVarArgs) {
        if ((paramVarArgs != null) && (paramVarArgs.length >= 1)) {
            AppWidgetManager localAppWidgetManager = AppWidgetManager
                    .getInstance(this.manager.context);
            int i = paramVarArgs.length;
            for (int j = 0; j < i; j++) {
                int k = paramVarArgs[j].intValue();
                SpecificNotificationView localSpecificNotificationView = new SpecificNotificationView(
                        this.manager.context, k);
                // More than one item gives true; one item or none gives false.
                boolean m;
                if (localSpecificNotificationView
                        .countItems(this.manager) > 1) {
                    m = true;
                } else {
                    m = false;
                }
                // The broadcast goes out only when the flag changes, so repeat updates with the
                // same item state stay quiet. With several ids, the last one sets the final value.
                if (this.manager.dirty != m) {
                    this.manager.dirty = m;
                    this.manager.broadcastItemChanged(m);
                }
                // A failed update is logged and the loop goes on to the remaining ids.
                try {
                    localAppWidgetManager.updateAppWidget(k,
                            localSpecificNotificationView.getRemoteViews());
                } catch (Exception localException) {
                    LogUtil.logDebug(
                            "HtcNotificationWidget.ProductivityData",
                            new StringBuilder().append(
                                    "updateAppWidget fail, e = ").append(
                                    localException.toString()).toString());
                }
            }
            // Holds this background thread for 200 ms after the whole batch. An interrupt is only
            // logged, and the task still returns normally.
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                LogUtil.logDebug(
                        "HtcNotificationWidget.ProductivityData",
                        new StringBuilder()
                                .append("NotifyDataChangedTask Interrupted, e = ")
                                .append(e.toString()).toString());
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Integer[] paramArrayOfInteger) {
        return updateWidgets(paramArrayOfInteger);
    }
}
