package com.htc.widget.notificationlite.productivity.plugin;

/**
 * Plain holder filled by HomeClockUpdater. dateFormat holds the date pattern from ClockUtil.
 */
public class HomeClockInfo {
    public String timeZoneName;
    public String timeZoneId;
    public String dateFormat;
}
