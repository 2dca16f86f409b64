package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

/**
 * DataHolder that only keeps a back-reference to its owning WeatherClockPlugin.
 */
class WeatherClockBinder extends DataHolder {
    final WeatherClockPlugin plugin;

    WeatherClockBinder(WeatherClockPlugin plugin){
        this.plugin=plugin;
    }
}
