/*
 * Plain holder for one battery reading: level, status and plug source, taken from battery
 * broadcast extras.
 */
package com.htc.widget.notificationlite.productivity.plugin;

public class BatteryStatus  {
    public int level;
    public int status;
    public int plugged;
}
