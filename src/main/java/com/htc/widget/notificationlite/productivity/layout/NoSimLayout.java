/*
 * Telephony row that uses the no-SIM indicator icon; texts come from ProviderLayout.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;

public class NoSimLayout extends ProviderLayout {
	public NoSimLayout(Context context, RemoteViews views){
		super(context, views);
	}

	@Override
	protected int getIconId() {
		return R.drawable.icon_indicator_no_sim_dark;
	}
}
