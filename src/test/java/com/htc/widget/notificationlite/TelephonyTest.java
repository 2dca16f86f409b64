/*
 * Checks the SIM and signal messages of the status row against states set on Robolectric's
 * telephony shadow. A SIM change is followed by a SIM_STATE_CHANGED broadcast, but a service state
 * change is followed only by settle. row reads the first two lines while the row is shown.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TelephonyTest {
    private WidgetHost host;
    private ShadowTelephonyManager telephony;

    private void device() throws Exception {
        host = new WidgetHost();
        telephony = shadowOf(host.app.getSystemService(TelephonyManager.class));
        // The operator name is set before placement, and the dual-SIM test expects it for both
        // slots.
        telephony.setNetworkOperatorName("Carrier");
    }

    private void sim(int slot, int state) {
        telephony.setSimState(slot, state);
        host.broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
    }

    private void service(int state) {
        ServiceState serviceState = new ServiceState();
        serviceState.setState(state);
        telephony.setServiceState(serviceState);
        host.settle();
    }

    private String row() {
        // The expected strings keep the trailing space that the second line's text carries.
        return host.shown(R.id.class1_main) ? host.text(R.id.class1_text1) + " / " + host.text(R.id.class1_text2) : "-";
    }

    @Test
    public void simAndSignalRowsFollowTheTelephonyMonitor() throws Exception {
        device();
        telephony.setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        // The SIM state is set before place, so the first row already reflects an absent card.
        host.place();
        assertEquals("No SIM card / Insert a SIM card ", row());

        sim(0, TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertEquals("SIM card is locked /  ", row());
        sim(0, TelephonyManager.SIM_STATE_PUK_REQUIRED);
        assertEquals("SIM card is PUK-locked / Enter the PUK code ", row());
        sim(0, TelephonyManager.SIM_STATE_NETWORK_LOCKED);
        assertEquals("Network locked / SIM card cannot be used ", row());

        sim(0, TelephonyManager.SIM_STATE_READY);
        service(ServiceState.STATE_EMERGENCY_ONLY);
        // Emergency-only service shows Limited service, while plain out-of-service shows nothing.
        assertEquals("Limited service /  ", row());
        service(ServiceState.STATE_OUT_OF_SERVICE);
        assertEquals("-", row());

        sim(0, TelephonyManager.SIM_STATE_ABSENT);
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        host.broadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        // With airplane mode on, an absent SIM no longer produces the No SIM card message.
        assertEquals("-", row());
    }

    @Test
    public void dualSimShowsTheOtherSlotWhenOneIsEmptyAndJoinsBothCarriers() throws Exception {
        device();
        telephony.setActiveModemCount(2);
        telephony.setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        telephony.setSimState(1, TelephonyManager.SIM_STATE_PIN_REQUIRED);
        host.place();
        // Slot 0 is empty, so the row reports the locked SIM in slot 1.
        assertEquals("SIM card is locked /  ", row());

        sim(0, TelephonyManager.SIM_STATE_READY);
        sim(1, TelephonyManager.SIM_STATE_READY);
        service(ServiceState.STATE_IN_SERVICE);
        TelephonyPlugin plugin = (TelephonyPlugin) host.manager().getController("Telephone");
        // With both slots in service, the two operator names are joined by four spaces into plmn
        // and the row stays hidden.
        assertEquals("Carrier    Carrier", plugin.getTelephonyState().plmn.toString());
        assertFalse(host.shown(R.id.class1_main));
    }
}
