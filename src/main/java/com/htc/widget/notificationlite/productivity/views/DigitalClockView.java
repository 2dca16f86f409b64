/*
 * Fills the digital clock area of a shared RemoteViews: it shows or hides the clock and its
 * divider, and binds a time zone, city name, date format and an init bundle onto the
 * clock_digital_main view. The init bundle maps fixed key names to this package's view ids, a
 * color value and two arrays of digit drawables. bindClock queues its string calls before the
 * bundle.
 */
package com.htc.widget.notificationlite.productivity.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.ViewBase;
import com.htc.widget.notificationlite.productivity.plugin.HomeClockInfo;

public class DigitalClockView extends ViewBase {

	public DigitalClockView(Context context, int appWidgetId, RemoteViews views) {
		super(context, appWidgetId, views);
	}

	/**
	 * Builds the init bundle. Each digit position has an upper view id and a lower view id, the
	 * latter under the keys ending in 2. These pair with the up and down digit arrays stored under
	 * number_night and number_night2. Both package keys carry this app's package name, so the ids
	 * and drawables resolve against its own resources. text_night holds a resolved color value
	 * from getColor, not a resource id like the other int entries.
	 */
	private Bundle createClockBundle() {
		Bundle extras = new Bundle();
		extras.putString("package_name", context.getPackageName());
		extras.putString("package_name_host", context.getPackageName());
		Resources res = context.getResources();
		extras.putInt("hour_min_type", 1);
		extras.putInt("digital_hour_ten", R.id.clock_digital_upper_0);
		extras.putInt("digital_hour_ten2", R.id.clock_digital_lower_0);
		extras.putInt("digital_hour_unit", R.id.clock_digital_upper_1);
		extras.putInt("digital_hour_unit2", R.id.clock_digital_lower_1);
		extras.putInt("digital_minute_ten", R.id.clock_digital_upper_2);
		extras.putInt("digital_minute_ten2", R.id.clock_digital_lower_2);
		extras.putInt("digital_minute_unit", R.id.clock_digital_upper_3);
		extras.putInt("digital_minute_unit2", R.id.clock_digital_lower_3);
		extras.putInt("digital_am_pm", R.id.clock_digital_am_pm);
		extras.putInt("digital_point", R.id.clock_digital_point);
		extras.putInt("digital_date", R.id.clock_digital_week_date);
		extras.putInt("am_pm_of_day", R.array.am_pm_of_day);
		extras.putInt("text_night", res.getColor(R.color.night_text_color));
		extras.putInt("point_night", R.drawable.custom_weather_clock_center_point);
		extras.putIntArray("number_night", upDigitDrawables());
		extras.putIntArray("number_night2", downDigitDrawables());
		extras.putBoolean("shift_hour", true);

		return extras;
	}

	/**
	 * Index i holds the upper-half drawable for digit i, so the array must keep ten entries in 0
	 * to 9 order. For example, digit 7 maps to custom_weather_clock_up_7.
	 */
	private int[] upDigitDrawables() {
		return new int[] {
			R.drawable.custom_weather_clock_up_0,
			R.drawable.custom_weather_clock_up_1,
			R.drawable.custom_weather_clock_up_2,
			R.drawable.custom_weather_clock_up_3,
			R.drawable.custom_weather_clock_up_4,
			R.drawable.custom_weather_clock_up_5,
			R.drawable.custom_weather_clock_up_6,
			R.drawable.custom_weather_clock_up_7,
			R.drawable.custom_weather_clock_up_8, R.drawable.custom_weather_clock_up_9
		};
	}

	/**
	 * Lower-half counterpart of upDigitDrawables with the same 0 to 9 indexing. It is stored under
	 * number_night2 to match the lower view ids.
	 */
	private int[] downDigitDrawables() {
		return new int[] {
				R.drawable.custom_weather_clock_down_0,
				R.drawable.custom_weather_clock_down_1,
				R.drawable.custom_weather_clock_down_2,
				R.drawable.custom_weather_clock_down_3,
				R.drawable.custom_weather_clock_down_4,
				R.drawable.custom_weather_clock_down_5,
				R.drawable.custom_weather_clock_down_6,
				R.drawable.custom_weather_clock_down_7,
				R.drawable.custom_weather_clock_down_8,
				R.drawable.custom_weather_clock_down_9
		};
	}

	public void setMainVisibility(int visibility) {
		views.setViewVisibility(R.id.clock_digital_main, visibility);
	}

	/**
	 * Reads timeZoneId, timeZoneName and dateFormat from info, so info must not be null.
	 * RemoteViews applies actions in the order they were added, so setTimeZone and setDateFormat
	 * reach the clock view before the init bundle.
	 */
	public void bindClock(HomeClockInfo info) {
		views.setString(R.id.clock_digital_main, "setTimeZone", info.timeZoneId);
		views.setTextViewText(R.id.clock_digital_city_name, com.htc.lib1.cc.b.a.a.a(context, info.timeZoneName));
		views.setString(R.id.clock_digital_main, "setDateFormat", info.dateFormat);
		views.setBundle(R.id.clock_digital_main, "init", createClockBundle());
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden divider takes no layout space.
	 */
	public void setDividerVisible(boolean visible) {
		if (visible)
			views.setViewVisibility(R.id.clock_divider, View.VISIBLE);
		else
			views.setViewVisibility(R.id.clock_divider, View.GONE);
	}
}
