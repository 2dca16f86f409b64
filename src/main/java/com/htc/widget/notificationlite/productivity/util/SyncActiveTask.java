package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

import com.htc.widget.notificationlite.util.LogUtil;

class SyncActiveTask extends AsyncTask<Void, Void, Void> {

    final ProductivityDataManager manager;

    SyncActiveTask(ProductivityDataManager paramProductivityDataManager) {
        this.manager = paramProductivityDataManager;
    }

    /**
     * Compares the live auto-sync setting with the cached autoSyncEnabled. Only a difference
     * updates the cache, notifies and refreshes. The cache is written first, so
     * notifyAutoSyncChanged runs with the new value already stored.
     */
    protected Void syncActiveState(Void... paramVarArgs) {
        boolean bool = this.manager.isAutoSyncEnabled();
        LogUtil.logDebug("HtcNotificationWidget.ProductivityData", new StringBuilder()
                .append("SyncChangeTask , active =").append(bool).append(" ,mActive =")
                .append(this.manager.autoSyncEnabled).toString());
        if (this.manager.autoSyncEnabled != bool) {
            this.manager.autoSyncEnabled = bool;
            this.manager.notifyAutoSyncChanged();
            this.manager.updateAppWidgets();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void[] paramArrayOfVoid) {
        return syncActiveState(paramArrayOfVoid);
    }
}
