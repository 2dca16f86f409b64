/*
 * Provides the weather clock: it owns the WidgetData that WeatherClockListener creates and
 * updates, and schedules an alarm for the next weather trigger. The alarm broadcast carries the
 * same trigger action that the listener answers by loading the weather info again.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.htc.widget.notificationlite.widget.weather.WeatherInfo;
import com.htc.widget.notificationlite.widget.weather.WidgetData;
import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.receiver.WeatherClockReceiver;
import com.htc.widget.notificationlite.util.LogUtil;

/**
 * Registered under "WeatherClock". widgetData stays null until the listener first receives or
 * refreshes, so methods here must tolerate null.
 */
public class WeatherClockPlugin extends BaseNotification {
    /**
     * Written by WeatherClockListener and replaced with a new instance on each refresh.
     */
    WidgetData widgetData;
    private WeatherClockListener receiver= new WeatherClockListener(this);
    private WeatherClockCallback callback= new WeatherClockCallback(this);

    public void scheduleReminder(Context context) {
        if(widgetData==null)
            return;

        WeatherInfo weatherInfo = widgetData.getWeatherInfo();
        // Both conditions must hold; with location off or no weather data, no alarm is set and any
        // earlier one is left in place.
        if (widgetData.isLocationEnabled() && weatherInfo.hasWeatherData()) {
            long triggerTime = weatherInfo.getTriggerTime();
            // 0 is treated as no trigger time and is only logged.
            if (triggerTime == 0) {
                LogUtil.logDebug("HtcNotificationWidget.PluginWeatherClock", "setTriggerReminder: triggerTime = 0 ");
            } else {
                AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                // Explicit intent, so the broadcast goes only to WeatherClockReceiver.
                Intent intent = new Intent(context, WeatherClockReceiver.class);
                intent.setAction("com.htc.ntfwidget.action.TRIGGER_WEATHER_DATA");
                // Wall-clock milliseconds, no wakeup. A fixed request code with FLAG_UPDATE_CURRENT
                // replaces the previous alarm instead of adding one.
                alarmManager.set(AlarmManager.RTC, triggerTime, PendingIntent.getBroadcast(context, -2, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            }
        }
    }

    public WidgetData getWidgetData() {
        return widgetData;
    }


    /*
     * Interface Starts
     */
    @Override
    public NotificationCallback getCallback() {
        return receiver;
    }

    @Override
    public DataHolder getHolder() {
        return callback;
    }
    /*
     * Interface Ends
     */


    @Override
    public String getSummary() {
        // Key under which PluginLoader stores this provider.
        return "WeatherClock";
    }
}
