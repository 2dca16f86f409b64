/*
 * Shows a fixed emergency-lock title, the plugin's lock state beneath it and a warning icon, with
 * no click action.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.TextLayoutBase;
import com.htc.widget.notificationlite.productivity.plugin.EmergencyPlugin;

public class EmergencyLayout extends TextLayoutBase {
	public EmergencyLayout(Context context, RemoteViews views) {
		super(context, views);
	}
	
	/**
	 * Needs a non-null context and plugin; line two takes whatever getLockState returns.
	 */
	public void bindEmergency(EmergencyPlugin plugin) {
		setPrimaryText(context.getResources().getString(R.string.emergency_lock));
		setSecondaryText(plugin.getLockState());
		setIcon(R.drawable.icon_indicator_warning_dark);
	}

	@Override
	protected boolean hasSecondLine() {
		return true;
	}

	@Override
	protected boolean hasClickAction() {
		return false;
	}
}
