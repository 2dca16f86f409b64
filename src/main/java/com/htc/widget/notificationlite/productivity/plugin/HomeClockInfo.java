package com.htc.widget.notificationlite.productivity.plugin;

/**
 * Plain holder filled by HomeClockUpdater. location holds the date string from ClockUtil.
 */
public class HomeClockInfo {
    public String timeZoneName;
    public String timeZoneId;
    public String location;
}
