package com.htc.widget.notificationlite.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper it is given and passes every message, unchanged, to the service's
 * processMessage.
 */
public final class ServiceHandler extends Handler {
	final WorkerService service;

	public ServiceHandler(WorkerService paramWorkerService,
			Looper paramLooper) {
		super(paramLooper);
		this.service = paramWorkerService;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		this.service.processMessage(paramMessage);
	}
}
