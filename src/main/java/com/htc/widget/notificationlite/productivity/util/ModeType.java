/*
 * Lists the display modes as constants, from normal through call, alarm, notification and status
 * states. The declaration order fixes each constant's ordinal, so inserting or reordering changes
 * any ordinal-based use.
 */
package com.htc.widget.notificationlite.productivity.util;

public enum ModeType {

    NORMAL_MODE,

    CALL_MODE,

    ALARM_MODE,

    CALENDAR_MODE,

    TIMER_MODE,

    MUSIC_MODE,

    BATTERY_MODE,

    NOSIM_MODE,

    NOSIGNAL_MODE,

    SIMLOCK_MODE,

    AIRPLANE_MODE,

    OOBERUN_MODE,

    MISSCALL_MODE,

    MESSAGE_MODE,

    VOICEMAIL_MODE,

    NOTIFICATION_MODE,

    HIGHPRIORITY_NOTIFICATION_MODE,

    TASK_VIEW_MODE,

    DECLINE_VIEW_MODE,

    WEATHER_ALERT_MODE,

    EMERGENCY_MODE,

    DUAL_CALL_MODE,

    HINT_MODE,

    KID_MODE,

    MTP_HINT,

    DEVICELOCK_MODE,

    PRODUCTIVITY_CALENDAR,

    PRODUCTIVITY_GROUPMESSAGE,

    PROMOTE_FP,

    RESTORE_MODE,
    DUAL_CLOCK_MODE
}
