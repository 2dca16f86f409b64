/*
 * Takes a one-time snapshot of the current weather when constructed. It reads the power-saver
 * setting, keeps the first location returned by the location lookup, and requests weather only
 * when power saver is off. Everything is computed in the constructor, so the getters only return
 * fields, and a new instance is needed to see newer data.
 */
package com.htc.widget.notificationlite.widget.weather;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.htc.lib2.weather.WeatherRequest;
import com.htc.lib2.weather.WeatherUtility;
import com.htc.lib2.weather.f;
import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.util.LogUtil;

public class WeatherInfo {
	private String cityWebUrl;
	private String locationName;
	private Bundle currentWeather;
	private WeatherDataState state;
	private f location;
	private Bundle weatherBundle;
	private boolean hasWeather;
	private boolean powerSaverOn;
	
	public WeatherInfo(Context context) {
		state = WeatherDataState.NO_DATA;
		// Power saver counts as on only when the global setting equals 1; a missing setting
		// defaults to 0, which means off.
		powerSaverOn = Settings.Global.getInt(context.getContentResolver(), "htc_extreme_power_saver_state", 0) == 1;
		f[] locs = WeatherUtility.a(context.getContentResolver(), "com.htc.htclocationservice");
		// Only the first location is kept. If none is found, state stays NO_DATA and a placeholder
		// object is built so the name lookup below still has something to read.
		if (locs != null && locs.length > 0) {
			this.location = locs[0];
			state = WeatherDataState.ONLY_LOC;
		} else {
			this.location = new f();
			this.location.b("");
			this.location.h(null);
		}
		
		WeatherRequest request = WeatherRequest.a();
		// With power saver on, no request is made, so currentWeather and cityWebUrl stay null and
		// hasWeather ends up false.
		weatherBundle = powerSaverOn ? null : WeatherRequest.a(context, request);
		
		String locationText = this.location.b();
		// A null or empty name falls back to the localized current-location string, so
		// locationName is never null.
		if(locationText == null || locationText.length() <= 0){
			locationName = context.getResources().getString(R.string.common_nn_current_location);
		}else{
			locationName = locationText;
		}
		
		if(weatherBundle != null){
			currentWeather = weatherBundle.getBundle("curWeatherData");
			cityWebUrl = weatherBundle.getString("cityWebUrl");
		}
		
		// A condition id of 0 or a missing id means there is no usable current reading, even when
		// a bundle came back.
		boolean gotCurrentData = 
				currentWeather != null &&
				currentWeather.getInt("currConditionID", 0) > 0;
		
		if(weatherBundle != null && gotCurrentData)
			hasWeather = true;
		else
			hasWeather = false;
		
		if(currentWeather != null){
			LogUtil.logDebug("HtcNotificationWidget.WeatherInfo", "eps = " + powerSaverOn + " ,requestWeather: fst = " + currentWeather.toString());
		}else{
			LogUtil.logDebug("HtcNotificationWidget.WeatherInfo", "eps = " + powerSaverOn + " ,requestWeather: fst = null");
		}
	}

	public WeatherDataState getState() {
		return state;
	}

	public String getTemperature(TempUnit tempUnit) {
		if(currentWeather == null)
			return "";
		// Any unit other than _C reads the Fahrenheit string, and a missing key yields "" rather
		// than null.
		if(tempUnit.equals(TempUnit._C))
			return currentWeather.getString("currTempC","");
		else 
			return currentWeather.getString("currTempF","");
	}

	public String getLocationName() {
		return locationName;
	}

	public boolean hasWeatherData() {
		return hasWeather;
	}
	
	public long getTriggerTime() {
		// Returns -1 when there is no current bundle; a bundle without the key yields 0 from
		// Bundle.getLong.
		if(currentWeather == null)
			return -1;
		return currentWeather.getLong("triggerTime");
	}

	public int getConditionId() {
		// Returns 7 both when the current bundle is missing and when it lacks the key.
		if(currentWeather != null)
			return currentWeather.getInt("currConditionID", 7);
		else
			return 7;
	}
	
	public String getCityWebUrl() {
		return cityWebUrl;
	}
}
