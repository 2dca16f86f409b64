/*
 * Enumerates the SIM card states the widget can report, from absent and ready through the lock and
 * failure states.
 */
package com.htc.widget.notificationlite.productivity.telephony;

/**
 * SIM card states, as SimStateMonitor resolves them from the monitor's codes.
 */
public enum ProductivityInfo {
    UNKNOWN,
    ABSENT,
    READY,
    NOT_READY,
    PIN_REQUIRED,
    PUK_REQUIRED,
    NETWORK_LOCKED,
    ICC_FAIL,
    IMEI_LOCKED,
    ICC_EXPIRED,
    PUK_PERM_BLOCKED,
    PERM_DISABLED
}
