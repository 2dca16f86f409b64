package com.htc.widget.notificationlite.productivity.base;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Subclasses must implement the three lifecycle hooks. The value and change hooks are no-ops by
 * default, so override only the ones a notification uses.
 */
public abstract class NotificationCallback {
	private boolean enabled = true;
	
	public abstract void onInit(Context context);
	public abstract void onReceive(Context context, Intent intent);
	public abstract void onRefresh(Context context);

	public void onIntValues(int which, int value1, int value2) {
		//Override this if necessary.
	}

	public void onMixedValues(int which, int value0, long value1, long value2,
			float value3) {
		//Override this if necessary.
	}

	public void onIntentChanged(int which, PendingIntent intent, boolean present) {
		//Override this if necessary.
	}
	
	public void onBitmapChanged(int which, Bitmap bitmap) {
		//Override this if necessary.
	}
	
	public void onBundleChanged(int which, Bundle bundle) {
		//Override this if necessary.
	}

	public void onBundleBitmapChanged(int which, Bundle bundle, Bitmap bitmap) {
		//Override this if necessary.
	}
}
