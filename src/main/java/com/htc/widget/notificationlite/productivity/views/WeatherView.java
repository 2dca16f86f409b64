/*
 * Thin wrapper that hands weather data and the sync and power-saver flags to a WeatherClockLayout,
 * which writes into the shared RemoteViews.
 */
package com.htc.widget.notificationlite.productivity.views;

import android.content.Context;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.productivity.base.ViewBase;
import com.htc.widget.notificationlite.widget.weather.WidgetData;
import com.htc.widget.notificationlite.weather.layout.WeatherClockLayout;

public class WeatherView extends ViewBase {

	public WeatherView(Context context, int appWidgetId, RemoteViews views) {
		super(context, appWidgetId, views);
	}

	/**
	 * Builds a new layout on every call and keeps nothing between calls.
	 */
	public void bindWeather(WidgetData wd, boolean allowSync, boolean powerSaver) {
		WeatherClockLayout clock = new WeatherClockLayout(context, appWidgetId, views);
		clock.updateLayout(wd, allowSync, powerSaver);
	}
}
