/*
 * Listens for configuration-change broadcasts and redraws the manager's widgets only when the
 * mobile network code differs from the value the manager last stored.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MncChangeReceiver extends BroadcastReceiver {
	final ProductivityDataManager owner;

	MncChangeReceiver(ProductivityDataManager owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			int mnc = context.getResources().getConfiguration().mnc;
			// Updating the stored code before redrawing means repeated broadcasts with the same
			// code cause no further redraws.
			if (mnc != this.owner.mnc) {
				this.owner.mnc = mnc;
				this.owner.updateAppWidgets();
			}
		}
	}
}
