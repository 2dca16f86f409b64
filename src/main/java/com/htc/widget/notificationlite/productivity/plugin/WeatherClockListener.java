/*
 * Keeps WeatherClockPlugin.widgetData current: a refresh replaces it with a new WidgetData, and
 * each broadcast reloads only the part its action concerns.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.widget.weather.WidgetData;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

class WeatherClockListener extends NotificationCallback {
    final WeatherClockPlugin plugin;

    WeatherClockListener(WeatherClockPlugin plugin) {
        this.plugin=plugin;
    }

    @Override
    public void onInit(Context context) {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before any refresh only creates the data; its action is not
        // dispatched.
        if(plugin.widgetData==null) {
            plugin.widgetData=new WidgetData(context);
        } else {
            // A null intent gives a null action, which matches no branch and ends in refresh().
            String action=intent!=null ? intent.getAction() : null;
            // The scheduled trigger, time and timezone changes, location deletion and sync results
            // all cause the weather info to be loaded again.
            if(
                    "com.htc.ntfwidget.action.TRIGGER_WEATHER_DATA".equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                    || "com.htc.Weather.delete_current_location".equals(action)
                    || "com.htc.sync.provider.weather.result".equals(action)
                    ){
                plugin.widgetData.loadWeatherInfo();
            } else if("android.location.PROVIDERS_CHANGED".equals(action)){
                plugin.widgetData.loadLocationEnabled();
            }else if("com.htc.sync.provider.weather.SETTINGS_UPDATED".equals(action)){
                plugin.widgetData.loadTempUnit();
            }else if("com.htc.intent.action.TIMEFORMAT_CHANGED".equals(action)){
                plugin.widgetData.loadDateFormat();
            }else if("com.htc.sync.provider.weather.NOTIFY_AUTOSYNC_AGENT".equals(action)){
                plugin.widgetData.loadAutoSyncEnabled();
            } else{
                // Fallback for every action not listed above.
                plugin.widgetData.refresh();
            }
        }
    }

    @Override
    public void onRefresh(Context context) {
        plugin.widgetData=new WidgetData(context);
    }
}
