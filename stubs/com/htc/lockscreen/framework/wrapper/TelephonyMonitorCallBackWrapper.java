/*
 * Stand-in for the lock screen's telephony callback wrapper: it hands each report of the
 * telephony monitor on to the callback it is built around.
 */
package com.htc.lockscreen.framework.wrapper;

public class TelephonyMonitorCallBackWrapper {
    public interface TelephonyMonitorCallBackIf {
        void onSimStateChanged(int simState, int slotId);

        void onRefreshCarrierInfo(CharSequence plmn, CharSequence spn, int slotId);

        void onServiceStateChange(int slotId, int serviceState);
    }

    private final TelephonyMonitorCallBackIf callback;

    public TelephonyMonitorCallBackWrapper(TelephonyMonitorCallBackIf callback) {
        this.callback = callback;
    }

    public void onSimStateChanged(int simState, int slotId) {
        callback.onSimStateChanged(simState, slotId);
    }

    public void onRefreshCarrierInfo(CharSequence plmn, CharSequence spn, int slotId) {
        callback.onRefreshCarrierInfo(plmn, spn, slotId);
    }

    public void onServiceStateChange(int slotId, int serviceState) {
        callback.onServiceStateChange(slotId, serviceState);
    }
}
