package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

/**
 * Releases every registration and then clears the plugins, in that order, inside one background
 * call.
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {

	final ProductivityDataManager manager;

	RefreshTask(ProductivityDataManager paramProductivityDataManager) {
		this.manager = paramProductivityDataManager;
	}

	protected Void refreshAll(Void... paramVarArgs) {
		this.manager.unRegisterControls();
		this.manager.uninit();
		return null;
	}

	@Override
	protected Void doInBackground(Void[] target) {
		return refreshAll(target);
	}

}
