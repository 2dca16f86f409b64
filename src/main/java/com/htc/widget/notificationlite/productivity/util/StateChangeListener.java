/*
 * Telephony listener that reduces both SIM state changes and carrier name changes to one call,
 * notifySimStateChanged on the manager. The state, slot, plmn and spn values it receives are not
 * passed on.
 */
package com.htc.widget.notificationlite.productivity.util;

import com.htc.widget.notificationlite.productivity.telephony.ProductivityInfo;
import com.htc.widget.notificationlite.productivity.telephony.TelephonyStateListener;

class StateChangeListener extends TelephonyStateListener {

    final ProductivityDataManager manager;

    StateChangeListener(ProductivityDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSimStateChanged(ProductivityInfo state, int simSlot) {
        this.manager.notifySimStateChanged();
    }

    @Override
    public void onCarrierInfoChanged(CharSequence plmn, CharSequence spn, int slotId)
    {
        this.manager.notifySimStateChanged();
    }
}
