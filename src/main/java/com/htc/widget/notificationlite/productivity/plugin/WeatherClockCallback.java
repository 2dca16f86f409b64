/*
 * Data holder returned by WeatherClockPlugin.getHolder; it keeps only a reference back to its
 * plugin.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class WeatherClockCallback extends DataHolder {
    final WeatherClockPlugin plugin;

    WeatherClockCallback(WeatherClockPlugin plugin){
        this.plugin=plugin;
    }
}
