/*
 * Forwards every sync-settings status change from ContentResolver to the manager, which restarts
 * its SyncActiveTask; the changed-status value is only logged.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.content.SyncStatusObserver;

import com.htc.widget.notificationlite.util.LogUtil;

class SyncStatusListener implements SyncStatusObserver {
	final ProductivityDataManager owner;

	SyncStatusListener(ProductivityDataManager owner) {
		this.owner = owner;
	}

	@Override
	public void onStatusChanged(int changedSyncStatus) {
		LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "onStatusChanged , which=" + changedSyncStatus);
		owner.notifySyncChanged();
	}
}
