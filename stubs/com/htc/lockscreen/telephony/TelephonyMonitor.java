/*
 * Stand-in for the lock screen's telephony monitor, part of the device: it reports each slot's
 * SIM state, service state and carrier names as Android's TelephonyManager has them, when a
 * callback registers and again when they change.
 */
package com.htc.lockscreen.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.htc.lockscreen.framework.wrapper.TelephonyMonitorCallBackWrapper;

public class TelephonyMonitor {
    public static final int SOLT_1_ID = 0;
    public static final int SOLT_2_ID = 1;
    public static final int SOLT_3_ID = 2;
    public static final int SOLT_4_ID = 3;

    /** The monitor's SIM state codes, by TelephonyManager's SIM_STATE_ value. */
    private static final int[] SIM_STATE_CODES = { 106, 101, 103, 104, 105, 102, 107, 100, 106, 106, 102, 102 };

    private final Context context;
    private TelephonyMonitorCallBackWrapper callback;

    public TelephonyMonitor(Context context, Context deviceContext) {
        this.context = context;
    }

    public static int getMainSlotId() {
        int slot = SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultSubscriptionId());
        return slot < 0 ? SOLT_1_ID : slot;
    }

    public void registerCallback(TelephonyMonitorCallBackWrapper callback) {
        this.callback = callback;
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                report();
            }
        }, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
        telephony.listen(new PhoneStateListener(context.getMainExecutor()) {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                report();
            }
        }, PhoneStateListener.LISTEN_SERVICE_STATE);
        report();
    }

    /** The slot's own TelephonyManager, or the default one when no subscription sits in it. */
    static TelephonyManager forSlot(TelephonyManager telephony, int slot) {
        int subscription = SubscriptionManager.getSubscriptionId(slot);
        return subscription < 0 ? telephony : telephony.createForSubscriptionId(subscription);
    }

    private void report() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        for (int slot = 0; slot < telephony.getActiveModemCount(); slot++) {
            TelephonyManager slotTelephony = forSlot(telephony, slot);
            ServiceState serviceState = slotTelephony.getServiceState();
            callback.onSimStateChanged(SIM_STATE_CODES[telephony.getSimState(slot)], slot);
            callback.onServiceStateChange(slot, serviceState == null ? ServiceState.STATE_OUT_OF_SERVICE : serviceState.getState());
            callback.onRefreshCarrierInfo(slotTelephony.getNetworkOperatorName(), slotTelephony.getSimOperatorName(), slot);
        }
    }
}
