/*
 * Fills a RemoteViews tree for a weather-and-clock widget from a WeatherInfo snapshot. Subclasses
 * supply the layout-specific view ids, the icon style, the clock bundle and the translation
 * switch. updateWidget is the entry point: it picks one bind method based on location, data and
 * auto-sync state. The data-driven binds first hide one view group and show another, then write
 * text, icons and click intents into the shared views inherited from WidgetContext.
 */
package com.htc.widget.notificationlite.widget.weather;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.htc.lib1.drawable.icon.IconLoader;
import com.htc.lib1.drawable.icon.IconStyle;
import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.util.ProjectSettings;

public abstract class WeatherWidgetBase extends WidgetContext {
	protected abstract int[] getHiddenIds();
	/**
	 * Each of these returns two id lists for setGroupVisibility: index 0 is set GONE and index 1
	 * is set VISIBLE.
	 */
	protected abstract int[][] getWeatherViewGroups();
	protected abstract int[][] getNoDataViewGroups();
	protected abstract int[] getButtonIds();
	protected abstract int getLocationBlockId();
	protected abstract int getCityNameViewId();
	protected abstract int getTemperatureViewId();
	protected abstract boolean isTranslationEnabled();
	protected abstract Bundle createClockBundle(Context context);
	protected abstract IconStyle getWeatherIcon(boolean usePlus);
	
	public WeatherWidgetBase(Context context, int appWidgetId, RemoteViews views) {
		super(context, appWidgetId, views);
	}
	
	private Intent createWeatherIntent(WeatherInfo weatherInfo) {
		Intent intent = new Intent();
		String url = null;
		String cityWebUrl = weatherInfo.getCityWebUrl();
		if(!TextUtils.isEmpty(cityWebUrl))
			url = ensureHttpPrefix(cityWebUrl);
		if(url != null) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
		}
		return intent;
	}
	
	private String getTempUnitLabel(TempUnit tempUnit) {
		boolean isCelsius = tempUnit.equals(TempUnit._C);
		String tempLabel = isCelsius ?
				resources.getString(R.string.weather_celsius) :
					resources.getString(R.string.weather_fahrenheit);
		return tempLabel;
	}
	
	/**
	 * The drawable is cast to BitmapDrawable, so the loader must return bitmap-backed icons. When
	 * it returns null, the sun view keeps its previous bitmap and visibility.
	 */
	private void drawSunIcon(int conditionId, boolean usePlus, IconLoader iconLoader) {
		IconStyle type = getWeatherIcon(usePlus);
		final Drawable sunDrawable = iconLoader.getIcon(conditionId, type);
		if(sunDrawable != null) {
			sunDrawable.setDither(false);
			views.setImageViewBitmap(R.id.sun,
					((BitmapDrawable)sunDrawable).getBitmap());
			views.setViewVisibility(R.id.sun, View.VISIBLE);
		}
	}
	
	private void bindWeatherViews(IconLoader iconLoader,
			TempUnit tempUnit, WeatherInfo weatherInfo, boolean powerSaver) {
		// Fixed to false, so this path always asks getWeatherIcon for the non-plus style.
		boolean usePlus = false;
		int[][] visibilityGroups = getWeatherViewGroups();
		setGroupVisibility(visibilityGroups);
		// For location name
		String layoutLocationText = weatherInfo.getLocationName();
		// In power saver mode the icon, temperature and city name are blanked or hidden, and no
		// click intent is bound. The city text below is still written.
		if(powerSaver) {
			views.setViewVisibility(R.id.sun, View.INVISIBLE);
			views.setTextViewText(R.id.temparature, "");
			views.setTextViewText(R.id.temparature_degree, "");
			views.setViewVisibility(R.id.comma, View.INVISIBLE);
			views.setViewVisibility(R.id.separatrix, View.INVISIBLE);
			views.setViewVisibility(R.id.city_name, View.INVISIBLE);
		} else {
			// For conditionId icon
			drawSunIcon(weatherInfo.getConditionId(), usePlus, iconLoader);
			// For temperature unit
			String tempLabel = getTempUnitLabel(tempUnit);
			String temp = weatherInfo.getTemperature(tempUnit);
			// An empty temperature clears both the number and the unit label and hides the comma,
			// so a unit never appears without a value.
			if (temp == null || temp.length() == 0) {
				views.setTextViewText(R.id.temparature, "");
				views.setTextViewText(R.id.temparature_degree, "");
				views.setViewVisibility(R.id.comma, View.INVISIBLE);
			} else {
				views.setTextViewText(R.id.temparature, temp);
				views.setTextViewText(R.id.temparature_degree, tempLabel);
				views.setViewVisibility(R.id.comma, View.VISIBLE);
			}
			
			// Click intents are bound only when isHideVendorLogo returns false; otherwise the
			// buttons keep whatever intent they already had.
			if(!ProjectSettings.isHideVendorLogo()){
				Intent startAppIntent = createWeatherIntent(weatherInfo);
				// Using appWidgetId as the request code keeps a separate PendingIntent per widget
				// instance, for example ids 5 and 6 get two intents. FLAG_UPDATE_CURRENT replaces
				// the stored URL on each update.
				PendingIntent startAppPendingIntent = PendingIntent.getActivity(
						context, appWidgetId, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				int[] buttonIds = getButtonIds();
				for(int buttonId : buttonIds) {
					views.setOnClickPendingIntent(buttonId, startAppPendingIntent);
				}
			}
		}
		
		// The city text is written in both power-saver and normal mode. It passes through the
		// library call only when the subclass enables translation.
		if(layoutLocationText != null) {
			String displayText = layoutLocationText;
			if(isTranslationEnabled())
				displayText = com.htc.lib1.cc.b.a.a.a(context, layoutLocationText);
			views.setTextViewText(R.id.city_name, displayText);
		}
	}
	
	private void bindLocationViews(WeatherInfo weatherInfo, boolean powerSaver) {
		int[][] visibilityGroups = getNoDataViewGroups();
		setGroupVisibility(visibilityGroups);
		String layoutLocationText;
		// For location name
		if(weatherInfo.getState() == WeatherDataState.NO_DATA) {
			layoutLocationText =
					resources.getString(R.string.common_nn_my_location);
		} else 
			layoutLocationText = weatherInfo.getLocationName();
		
		// In power saver the temperature view is cleared and the city view hidden. Otherwise the
		// temperature view shows the unavailable message instead of a number.
		if(powerSaver) {
			views.setTextViewText(getTemperatureViewId(), "");
			views.setViewVisibility(R.id.separatrix, View.INVISIBLE);
			views.setViewVisibility(getCityNameViewId(), View.INVISIBLE);
		} else {
			String displayText =
					resources.getString(R.string.weather_unavailable);
			if(isTranslationEnabled())
				displayText = com.htc.lib1.cc.b.a.a.a(context,
						displayText);
			views.setTextViewText(getTemperatureViewId(), displayText);
		}
		
		if(layoutLocationText != null) {
			String displayText = layoutLocationText;
			if(isTranslationEnabled())
				displayText = com.htc.lib1.cc.b.a.a.a(context, layoutLocationText);
			views.setTextViewText(getCityNameViewId(), displayText);
		}
	}
	
	private void setGroupVisibility(int[][] visibilityGroups) {
		// Arrays with fewer than two groups are ignored and any groups past index 1 are unused.
		// GONE is applied before VISIBLE, so an id listed in both groups ends up VISIBLE.
		if(visibilityGroups.length < 2) return;
		int[] invisibleGroup = visibilityGroups[0];
		int[] visibleGroup = visibilityGroups[1];
		for(int id : invisibleGroup){
			views.setViewVisibility(id, View.GONE);
		}
		for(int id : visibleGroup){
			views.setViewVisibility(id, View.VISIBLE);
		}
	}
	
	private String ensureHttpPrefix(String url) {
		if(url != null && !url.startsWith("http://") && !url.startsWith("https://"))
			return "http://" + url;
		return url;
	}
	private void bindLocationUnavailable(boolean autoSyncEnabled,
			WeatherInfo weatherInfo, boolean allowSync, boolean powerSaver) {
		// Hides the subclass-provided ids, then shows the location block with the unavailable
		// message, enabled according to allowSync. In power saver the block becomes INVISIBLE,
		// keeping its space.
		int[] hiddenIds = getHiddenIds();
		for(int id : hiddenIds) {
			views.setViewVisibility(id, View.GONE);
		}
		if(powerSaver) {
			views.setViewVisibility(R.id.location_block, View.INVISIBLE);
		} else {
			views.setViewVisibility(R.id.location_block, View.VISIBLE);
			// This message always goes through the translation call, without checking
			// isTranslationEnabled.
			String displayText = com.htc.lib1.cc.b.a.a.a(context,
					resources.getString(R.string.weather_unavailable));
			views.setTextViewText(R.id.location_text, displayText);
			if(allowSync)
				views.setBoolean(R.id.location_block, "setEnabled", true);
			else
				views.setBoolean(R.id.location_block, "setEnabled", false);
		}
	}
	
	private void bindLocationFallback(boolean autoSyncEnabled,
			WeatherInfo weatherInfo, boolean allowSync, boolean powerSaver) {
		// Uses the same steps as bindLocationUnavailable: hide the subclass ids, then show or hide
		// the location block depending on power saver.
		int[] hiddenIds = getHiddenIds();
		for(int id : hiddenIds) {
			views.setViewVisibility(id, View.GONE);
		}
		if(powerSaver) {
			views.setViewVisibility(R.id.location_block, View.INVISIBLE);
		} else {
			views.setViewVisibility(R.id.location_block, View.VISIBLE);
			String displayText = com.htc.lib1.cc.b.a.a.a(context,
					resources.getString(R.string.weather_unavailable));
			views.setTextViewText(R.id.location_text, displayText);
			if(allowSync)
				views.setBoolean(R.id.location_block, "setEnabled", true);
			else
				views.setBoolean(R.id.location_block, "setEnabled", false);
		}
	}
	
	/**
	 * Checks run in priority order: location disabled first, then weather data present. After
	 * that, the auto-sync flag decides between the fallback and the location-only views.
	 */
	protected void updateWidget(IconLoader iconLoader,
			TempUnit tempUnit, boolean locationEnabled,
			boolean autoSyncEnabled, WeatherInfo weatherInfo, boolean allowSync,
			boolean powerSaver) {
		// If no weather data or location disabled, show unavailable string instead
		if(!locationEnabled) {
			// Location being off takes precedence even when weather data exist.
			bindLocationUnavailable(autoSyncEnabled, weatherInfo, allowSync, powerSaver);
		} else if(weatherInfo.hasWeatherData()){
			bindWeatherViews(iconLoader, tempUnit, weatherInfo, powerSaver);
		} else if(!autoSyncEnabled){
			// Reached only when location is on and there is no data. Auto-sync off shows the
			// fallback block; auto-sync on shows the no-data group with the unavailable message.
			bindLocationFallback(autoSyncEnabled, weatherInfo, allowSync, powerSaver);
		} else {
			bindLocationViews(weatherInfo, powerSaver);
		}
		
	}

	/**
	 * The clock view's setTimeZone, setDateFormat and init methods are called by reflection
	 * through RemoteViews, so the view class must expose them with String and Bundle parameters.
	 */
	protected void updateClock(String dateFormat) {
		// disable use Time Zone
		views.setString(R.id.digital_clock, "setTimeZone", null);
		// set date title
		views.setString(R.id.digital_clock, "setDateFormat", dateFormat);
		views.setBundle(R.id.digital_clock, "init", createClockBundle(context));
		views.setViewVisibility(R.id.digital_clock, View.VISIBLE);
	}
	
	
	protected void setEnabledViews(boolean autoSyncEnabled,
			WeatherInfo weatherInfo, boolean allowSync, boolean powerSaver) {
		int[] buttonIds = getButtonIds();
		// Buttons are disabled in power saver mode; otherwise they follow allowSync.
		if(powerSaver) allowSync = false;
		for(int id : buttonIds)
			if(allowSync)
				views.setBoolean(id, "setEnabled", true);
			else
				views.setBoolean(id, "setEnabled", false);
	}

	protected void setLocationEnabled(boolean enabled) {
		// The block id comes from the subclass, so each layout can use its own view.
		int locationBlockId = getLocationBlockId();
		if(enabled)
			views.setBoolean(locationBlockId, "setEnabled", true);
		else
			views.setBoolean(locationBlockId, "setEnabled", false);
	}
}
