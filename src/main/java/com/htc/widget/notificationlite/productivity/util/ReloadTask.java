package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

/**
 * Ignores its arguments. It always notifies the connectivity change first and refreshes the
 * widgets after that.
 */
class ReloadTask extends AsyncTask<String, Void, Void> {

    final ProductivityDataManager manager;

    ReloadTask(ProductivityDataManager paramProductivityDataManager) {
        this.manager = paramProductivityDataManager;
    }

    protected Void reloadAll(String... paramVarArgs) {
        this.manager.notifyConnectivityChanged();
        this.manager.updateAppWidgets();
        return null;
    }

    @Override
    protected Void doInBackground(String[] paramArrayOfString) {
        return reloadAll(paramArrayOfString);
    }
}
