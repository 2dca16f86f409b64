/*
 * Passes every broadcast it receives to its owning NotificationPlugin's handleIntent. Init and
 * refresh do nothing, so all notification state lives in the plugin.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

class NotificationReceiver extends NotificationCallback {
	final NotificationPlugin owner;

	NotificationReceiver(NotificationPlugin owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onInit(Context context) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.handleIntent(context, intent);
	}

	@Override
	public void onRefresh(Context context) {
	}
}
