/*
 * Background task that reads whether auto sync is on and compares it with the value cached in the
 * manager. Only on a difference does it store the new value, call notifyAutoSyncChanged and
 * refresh the widgets.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

import com.htc.widget.notificationlite.util.LogUtil;

class SyncActiveTask extends AsyncTask<Void, Void, Void> {

    final ProductivityDataManager manager;

    SyncActiveTask(ProductivityDataManager manager) {
        this.manager = manager;
    }

    protected Void syncActiveState(Void... args) {
        boolean active = this.manager.isAutoSyncEnabled();
        LogUtil.logDebug("HtcNotificationWidget.ProductivityData", new StringBuilder()
                .append("SyncChangeTask , active =").append(active).append(" ,mActive =")
                .append(this.manager.autoSyncEnabled).toString());
        // Equal values stop here, so runs with no real change cause no broadcast or redraw.
        if (this.manager.autoSyncEnabled != active) {
            this.manager.autoSyncEnabled = active;
            this.manager.notifyAutoSyncChanged();
            this.manager.updateAppWidgets();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void[] args) {
        return syncActiveState(args);
    }
}
