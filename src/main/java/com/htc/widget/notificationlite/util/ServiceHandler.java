/*
 * Handler on the given looper that hands every message to the owning WorkerService's
 * processMessage, so messages run one at a time on that looper's thread.
 */
package com.htc.widget.notificationlite.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ServiceHandler extends Handler {
	final WorkerService service;

	public ServiceHandler(WorkerService service,
			Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		this.service.processMessage(message);
	}
}
