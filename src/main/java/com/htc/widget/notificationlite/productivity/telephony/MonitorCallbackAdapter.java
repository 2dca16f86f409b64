/*
 * Passes each of the three TelephonyMonitorCallback events to the matching SimStateMonitor
 * handler, with the arguments unchanged.
 */
package com.htc.widget.notificationlite.productivity.telephony;

import com.htc.widget.notificationlite.productivity.reflection.TelephonyMonitorCallback;

/* package */class MonitorCallbackAdapter extends TelephonyMonitorCallback {
    final SimStateMonitor monitor;
    MonitorCallbackAdapter(SimStateMonitor monitor) {
        this.monitor = monitor;
    }
    @Override
    public void onSimStateChanged(int simState, int simSlot) {
        monitor.handleSimStateChange(simState, simSlot);
    }
    @Override
    public void onRefreshCarrierInfo(CharSequence plmn, CharSequence spn, int simSlot) {
        monitor.handleCarrierInfoUpdate(plmn, spn, simSlot);
    }
    @Override
    public void onServiceStateChange(int simSlot, int serviceState) {
        // The service-state callback takes the slot first, unlike the other two callbacks, and the
        // handler keeps that order.
        monitor.handleServiceStateChange(simSlot, serviceState);
    }
}
