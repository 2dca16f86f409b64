/*
 * Background task that redraws each given app widget from the manager's data and keeps the
 * manager's dirty flag matched to whether a widget shows more than one item. For each id it builds
 * a SpecificNotificationView and counts its items. It broadcasts only when the flag flips, then
 * pushes the view's RemoteViews. A failure on one widget is logged and the loop moves on. After
 * the whole batch the worker thread pauses 200 ms. doInBackground only forwards to updateWidgets.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.appwidget.AppWidgetManager;
import android.os.AsyncTask;

import com.htc.widget.notificationlite.productivity.views.SpecificNotificationView;
import com.htc.widget.notificationlite.util.LogUtil;

class AppWidgetUpdateTask extends AsyncTask<Integer, Void, Void> {

    final ProductivityDataManager manager;

    AppWidgetUpdateTask(ProductivityDataManager manager) {
        this.manager = manager;
    }

    /**
     * A null or empty id array does nothing at all, including the pause.
     */
    protected Void updateWidgets(Integer... appWidgetIds) {
        if ((appWidgetIds != null) && (appWidgetIds.length >= 1)) {
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(this.manager.context);
            int count = appWidgetIds.length;
            for (int index = 0; index < count; index++) {
                int appWidgetId = appWidgetIds[index].intValue();
                SpecificNotificationView view = new SpecificNotificationView(
                        this.manager.context, appWidgetId);
                boolean fullContent;
                // A count of 2 gives true. A count of 1 or 0 gives false.
                if (view
                        .countItems(this.manager) > 1) {
                    fullContent = true;
                } else {
                    fullContent = false;
                }
                // The broadcast happens only on a change, so repeated ids with the same count
                // broadcast once. With ids of differing counts, the flag ends with the last id's
                // value.
                if (this.manager.dirty != fullContent) {
                    this.manager.dirty = fullContent;
                    this.manager.broadcastItemChanged(fullContent);
                }
                // Catching per widget keeps one failed update from stopping the rest.
                try {
                    appWidgetManager.updateAppWidget(appWidgetId,
                            view.getRemoteViews());
                } catch (Exception e) {
                    LogUtil.logDebug(
                            "HtcNotificationWidget.ProductivityData",
                            new StringBuilder().append(
                                    "updateAppWidget fail, e = ").append(
                                    e.toString()).toString());
                }
            }
            try {
                // Runs once after the last widget, holding this task's background thread for 200
                // ms before it finishes.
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
    protected Void doInBackground(Integer[] appWidgetIds) {
        return updateWidgets(appWidgetIds);
    }
}
