/*
 * Routes SimStateMonitor events into the controller's two SimSlotState objects, then to the
 * controller's optional outside listener. Events for slot1Id update primaryState and events for
 * slot2Id update secondaryState, so a listener that queries the controller sees fresh slot data.
 * Events for any other slot id skip the slot update but are still forwarded.
 */
package com.htc.widget.notificationlite.productivity.telephony;

import com.htc.widget.notificationlite.productivity.reflection.TelephonyMonitorReflection;

/* package */class ControllerCallback extends TelephonyStateListener {
    final TelephonyStateController controller;
    ControllerCallback(TelephonyStateController controller) {
        this.controller = controller;
    }
    @Override
    public void onSimStateChanged(ProductivityInfo state, int simSlot) {
        if (simSlot == TelephonyMonitorReflection.slot1Id) {
            // refreshState re-reads SIM state, service status and the monitor's stored carrier
            // text; it does not use the event's values.
            controller.primaryState.refreshState();
        } else if (simSlot == TelephonyMonitorReflection.slot2Id) {
            controller.secondaryState.refreshState();
        }
        if (controller.listener != null) {
            controller.listener.onSimStateChanged(state, simSlot);
        }
    }

    @Override
    public void onCarrierInfoChanged(CharSequence plmn, CharSequence spn, int simSlot) {
        if (simSlot == TelephonyMonitorReflection.slot1Id) {
            // update uses the plmn and spn carried by the event, after re-reading SIM state and
            // service status.
            controller.primaryState.update(plmn, spn);
            controller.primaryState.logState();
        } else if (simSlot == TelephonyMonitorReflection.slot2Id) {
            controller.secondaryState.update(plmn, spn);
            controller.secondaryState.logState();
        }
        if (controller.listener != null) {
            controller.listener.onCarrierInfoChanged(plmn, spn, simSlot);
        }
    }
}
