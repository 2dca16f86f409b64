/*
 * Gathers what a weather widget needs to render: date format, the network-location switch, the
 * auto-sync flag, the temperature unit and a WeatherInfo snapshot. Values are cached until refresh
 * runs again. The constructor creates the icon loader and calls refresh once, so the getters
 * return loaded values straight after construction.
 */
package com.htc.widget.notificationlite.widget.weather;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.htc.lib1.drawable.icon.IconLoader;
import com.htc.lib2.weather.WeatherUtility;
import com.htc.widget.notificationlite.productivity.util.ClockUtil;
import com.htc.widget.notificationlite.util.LogUtil;

public class WidgetData {
	private String dateFormat;
	/**
	 * These defaults are overwritten by the refresh call in the constructor.
	 */
	private boolean locationEnabled = true;
	private TempUnit tempUnit = TempUnit._C;
	private WeatherInfo weatherInfo;
	private Context context;
	private IconLoader iconLoader;
	private boolean autoSyncEnabled;
	
	public WidgetData(Context context) {
		autoSyncEnabled = true;
		this.context = context;
		initIconLoader();
		refresh();
	}
	
	private void initIconLoader(){
		iconLoader = new IconLoader();
		iconLoader.init(context);
	}
	
	private boolean isCelsiusPreferred() {
		return WeatherUtility.j(context);
	}
	
	/**
	 * Each step re-reads its own setting. loadWeatherInfo builds a new WeatherInfo, which makes a
	 * new weather request unless power saver is on.
	 */
	public void refresh() {
		loadDateFormat();
		loadLocationEnabled();
		loadAutoSyncEnabled();
		loadTempUnit();
		loadWeatherInfo();
	}
	
	public String getDateFormat() {
		return dateFormat;
	}
	
	public boolean isLocationEnabled() {
		return locationEnabled;
	}
	
	public TempUnit getTempUnit() {
		return tempUnit;
	}
	
	public IconLoader getIconLoader(){
		// Recreates the loader if the field is null, so callers always get an initialized loader.
		if(iconLoader == null)
			initIconLoader();
		return iconLoader;
	}

	public boolean isAutoSyncEnabled() {
		return autoSyncEnabled;
	}

	public void loadDateFormat() {
		dateFormat = ClockUtil.getDateFormat(context);
	}
	
	public void loadAutoSyncEnabled() {
		autoSyncEnabled = WeatherUtility.b(context);
		LogUtil.logDebug("HtcNotificationWidget.WidgetData", "request auto sync enabled = " + autoSyncEnabled);
	}
	
	public void loadLocationEnabled()
	{
		ContentResolver resolver = context.getContentResolver();
		// Only the network provider is checked, so a device with just GPS enabled reports false.
		locationEnabled = Settings.Secure.isLocationProviderEnabled(resolver, LocationManager.NETWORK_PROVIDER);
		LogUtil.logDebug("HtcNotificationWidget.WidgetData", "request location enabled = " + locationEnabled);
	}

	public void loadWeatherInfo() {
		weatherInfo = new WeatherInfo(context);
	}

	public WeatherInfo getWeatherInfo() {
		return weatherInfo;
	}

	public void loadTempUnit() {
		// A true result selects _C and false selects _F.
		final boolean prefersCelsius = isCelsiusPreferred();
		TempUnit newTempUnit =
				prefersCelsius ?
						TempUnit._C :TempUnit._F;
		if(newTempUnit != tempUnit)
			tempUnit = newTempUnit;
		LogUtil.logDebug("HtcNotificationWidget.WidgetData", "request temp unit = " + tempUnit);
	}
}
