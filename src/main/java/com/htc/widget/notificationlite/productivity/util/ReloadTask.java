/*
 * Background task that tells the manager connectivity changed and then refreshes all widgets, in
 * that order, so the redraw follows the notification. Its string arguments are ignored.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

class ReloadTask extends AsyncTask<String, Void, Void> {

    final ProductivityDataManager manager;

    ReloadTask(ProductivityDataManager manager) {
        this.manager = manager;
    }

    protected Void reloadAll(String... args) {
        this.manager.notifyConnectivityChanged();
        this.manager.updateAppWidgets();
        return null;
    }

    @Override
    protected Void doInBackground(String[] args) {
        return reloadAll(args);
    }
}
