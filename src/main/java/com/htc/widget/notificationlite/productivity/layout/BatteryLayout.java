/*
 * Fills a two-line row with a battery-level message and a fixed icon, and leaves it with no click
 * action.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.TextLayoutBase;
import com.htc.widget.notificationlite.productivity.plugin.BatteryStatus;

public class BatteryLayout extends TextLayoutBase {
	public BatteryLayout(Context context, RemoteViews views) {
		super(context, views);
	}
	
	/**
	 * The level is formatted into lockscreen_battery_event, and the second line is a fixed info
	 * string. Without a context or resources, both lines become empty strings.
	 */
	private void setBatteryText(int batteryLevel) {
		String eventText = "";
		String infoText = "";

		if ((context != null) && (context.getResources() != null)) {
			Resources res = context.getResources();
			eventText = res.getString(R.string.lockscreen_battery_event, batteryLevel);
			infoText = res.getString(R.string.lockscreen_battery_eventinfo);
		}

		setPrimaryText(eventText);
		setSecondaryText(infoText);
	}
	
	/**
	 * battery must be non-null, and only its level field is read.
	 */
	public void bindBattery(BatteryStatus battery) {
		setBatteryText(battery.level);
		setIcon(R.drawable.icon_indicator_stop_charging_dark);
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
