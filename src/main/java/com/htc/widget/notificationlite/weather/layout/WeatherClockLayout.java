/*
 * Supplies a weather-and-clock widget's view ids, digit images and clock settings to
 * WeatherWidgetBase, and runs one refresh from a WidgetData snapshot. updateLayout reads the
 * data's fields first. It then updates the clock, then the weather content, then the location and
 * enabled states.
 */
package com.htc.widget.notificationlite.weather.layout;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.htc.lib1.drawable.icon.IconLoader;
import com.htc.lib1.drawable.icon.IconStyle;
import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.widget.weather.TempUnit;
import com.htc.widget.notificationlite.widget.weather.WeatherInfo;
import com.htc.widget.notificationlite.widget.weather.WeatherWidgetBase;
import com.htc.widget.notificationlite.widget.weather.WidgetData;

public class WeatherClockLayout extends WeatherWidgetBase
{
  public WeatherClockLayout(Context context, int appWidgetId, RemoteViews views)
  {
    super(context, appWidgetId, views);
  }

  /**
   * Index i holds the upper-half image for digit i, so the order must stay 0 through 9 with length
   * 10.
   */
  private int[] getUpDigitIds() {
    return new int[] { R.drawable.custom_weather_clock_up_0, R.drawable.custom_weather_clock_up_1, R.drawable.custom_weather_clock_up_2, R.drawable.custom_weather_clock_up_3, R.drawable.custom_weather_clock_up_4, R.drawable.custom_weather_clock_up_5, R.drawable.custom_weather_clock_up_6, R.drawable.custom_weather_clock_up_7, R.drawable.custom_weather_clock_up_8, R.drawable.custom_weather_clock_up_9 };
  }

  /**
   * Paired by index with getUpDigitIds, since each digit is drawn as an upper and a lower image.
   */
  private int[] getDownDigitIds() {
    return new int[] { R.drawable.custom_weather_clock_down_0, R.drawable.custom_weather_clock_down_1, R.drawable.custom_weather_clock_down_2, R.drawable.custom_weather_clock_down_3, R.drawable.custom_weather_clock_down_4, R.drawable.custom_weather_clock_down_5, R.drawable.custom_weather_clock_down_6, R.drawable.custom_weather_clock_down_7, R.drawable.custom_weather_clock_down_8, R.drawable.custom_weather_clock_down_9 };
  }

  @Override
  protected int getTemperatureViewId()
  {
    return R.id.no_weather_data;
  }

  @Override
  protected Bundle createClockBundle(Context context) {
    Bundle bundle = new Bundle();

    // Both package keys get this app's own package name.
    bundle.putString("package_name", context.getPackageName());
    bundle.putString("package_name_host", context.getPackageName());

    Resources res = context.getResources();

    bundle.putInt("hour_min_type", 1);
    bundle.putInt("digital_hour_ten", R.id.clock_upper_0);
    bundle.putInt("digital_hour_ten2", R.id.clock_lower_0);
    bundle.putInt("digital_hour_unit", R.id.clock_upper_1);
    bundle.putInt("digital_hour_unit2", R.id.clock_lower_1);
    bundle.putInt("digital_minute_ten", R.id.clock_upper_2);
    bundle.putInt("digital_minute_ten2", R.id.clock_lower_2);
    bundle.putInt("digital_minute_unit", R.id.clock_upper_3);
    bundle.putInt("digital_minute_unit2", R.id.clock_lower_3);
    bundle.putInt("digital_am_pm", R.id.am_pm);
    bundle.putInt("digital_point", R.id.clock_point);
    bundle.putInt("digital_date", R.id.week_date);

    bundle.putInt("am_pm_of_day", R.array.am_pm_of_day);

    // text_night holds a resolved color value, while point_night and the number arrays hold
    // resource ids.
    bundle.putInt("text_night", res.getColor(R.color.night_text_color));
    bundle.putInt("point_night", R.drawable.custom_weather_clock_center_point);
    bundle.putIntArray("number_night", getUpDigitIds());
    bundle.putIntArray("number_night2", getDownDigitIds());

    bundle.putBoolean("shift_hour", true);

    return bundle;
  }

  @Override
  protected IconStyle getWeatherIcon(boolean bigSize) {
    return IconStyle.vectorgraphic_dark_xl;
  }

  /**
   * allowSync goes to updateWidget and also serves as the flag for setLocationEnabled. The data's
   * own location flag goes only to updateWidget.
   */
  public void updateLayout(WidgetData data, boolean allowSync, boolean powerSaver) {
    IconLoader iconLoader = data.getIconLoader();
    boolean locationEnabled = data.isLocationEnabled();
    boolean autoSyncEnabled = data.isAutoSyncEnabled();
    TempUnit unit = data.getTempUnit();
    String dateFormat = data.getDateFormat();
    WeatherInfo info = data.getWeatherInfo();
    updateClock(dateFormat);
    updateWidget(iconLoader, unit, locationEnabled, autoSyncEnabled, info, allowSync, powerSaver);
    setLocationEnabled(allowSync);
    setEnabledViews(autoSyncEnabled, info, allowSync, powerSaver);
  }

  @Override
  protected int[] getHiddenIds()
  {
    return new int[] { R.id.no_weather_data, R.id.no_weather_data_area, R.id.separatrix, R.id.city_name, R.id.temp_block, R.id.sun };
  }

  @Override
  protected int[][] getNoDataViewGroups()
  {
    // The same seven ids appear in getWeatherViewGroups. The two groupings swap temp_block and sun
    // with the two no-data views between the first and second group.
    return new int[][] { { R.id.location_block, R.id.temp_block, R.id.sun }, { R.id.separatrix, R.id.city_name, R.id.no_weather_data, R.id.no_weather_data_area } };
  }

  @Override
  protected int[][] getWeatherViewGroups() {
    return new int[][] { { R.id.location_block, R.id.no_weather_data, R.id.no_weather_data_area }, { R.id.separatrix, R.id.city_name, R.id.temp_block, R.id.sun } };
  }

  @Override
  protected int getCityNameViewId()
  {
    return R.id.city_name;
  }

  @Override
  protected int getLocationBlockId()
  {
    // Returns the background panel id, not location_block.
    return R.id.background_panel;
  }

  @Override
  protected int[] getButtonIds()
  {
    return new int[] { R.id.no_weather_data_area, R.id.sun };
  }

  @Override
  protected boolean isTranslationEnabled() {
    return true;
  }
}
