/*
 * Forwards a package-removal broadcast to the ProductivityDataManager it was built with, which
 * does the releasing in performRemovePackage.
 */
package com.htc.widget.notificationlite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.productivity.util.ProductivityDataManager;

/**
 * Registered only for the removal of this app's own package; releases what the manager holds.
 */
public class PackageRemovedReceiver extends BroadcastReceiver {
    final ProductivityDataManager manager;

    public PackageRemovedReceiver(ProductivityDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is never inspected, so every delivery calls performRemovePackage and the
        // registration's filter alone decides when this runs.
        manager.performRemovePackage();
    }
}
