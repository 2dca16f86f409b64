/*
 * Supplies the fixed plugin identifier "WeatherClock" that the PluginReceiver base class asks for
 * through getPluginId.
 */
package com.htc.widget.notificationlite.productivity.receiver;

import com.htc.widget.notificationlite.util.PluginReceiver;

public class WeatherClockReceiver extends PluginReceiver 
{
    @Override
    protected String getPluginId() 
    {
        return "WeatherClock";
    }
}
