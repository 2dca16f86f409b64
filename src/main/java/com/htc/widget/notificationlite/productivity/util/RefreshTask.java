package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

/**
 * Releases every registration and then clears the plugins, in that order, inside one background
 * call.
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {

	final ProductivityDataManager manager;

	RefreshTask(ProductivityDataManager manager) {
		this.manager = manager;
	}

	protected Void refreshAll(Void... args) {
		this.manager.unRegisterControls();
		this.manager.uninit();
		return null;
	}

	@Override
	protected Void doInBackground(Void[] target) {
		return refreshAll(target);
	}

}
