package com.htc.widget.notificationlite.productivity.telephony;

/**
 * Methods are empty so subclasses override only the events they need.
 */
public class TelephonyStateListener {
    /**
     * Called when the SIM state change
     */
    public void onSimStateChanged(ProductivityInfo state, int simSlot) {
    }

    /**
     * Called when carrier info or service state changes.
     */
    public void onCarrierInfoChanged(CharSequence plmn, CharSequence spn, int simSlot) {
    }
}
