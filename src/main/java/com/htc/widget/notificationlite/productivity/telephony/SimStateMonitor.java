/*
 * Caches the SIM state, PLMN, SPN and service status reported by the telephony monitor, one array
 * entry per SIM slot index, and exposes them to SimSlotState. setListener creates a monitor handle
 * and registers MonitorCallbackAdapter, whose callbacks reach the handle methods. Each handler
 * maps an invalid slot id to the default subscription, writes the arrays and then calls the single
 * stored listener. Getters with no slot argument, or with an invalid one, read the default
 * subscription given by getMainSlot.
 */
package com.htc.widget.notificationlite.productivity.telephony;

import android.content.Context;
import android.telephony.ServiceState;

import com.htc.widget.notificationlite.productivity.reflection.KeyguardUtilsReflection;
import com.htc.widget.notificationlite.productivity.reflection.TelephonyMonitorCallback;
import com.htc.widget.notificationlite.productivity.reflection.TelephonyMonitorReflection;
import com.htc.widget.notificationlite.util.LogUtil;

/**
 * Receives TelephonyMonitor callbacks, keeps per-slot SIM state, carrier info and
 * service status, and forwards changes to a TelephonyStateListener.
 */
public class SimStateMonitor {
    private static final String TAG = "HtcNotificationWidget.SimStateUpdateMonitor";

    private final Context context;
    protected ProductivityInfo[] simStates;
    protected CharSequence[] plmns;
    protected CharSequence[] spns;
    protected int[] serviceStatuses;

    private TelephonyStateListener callback;
    /**
     * This flag starts true and nothing in this class changes it, so isReady returns true.
     */
    private boolean ready = true;
    private Object subscriptionHandle;

    /**
     * Built with the instance, so every setListener call registers this same adapter object.
     */
    private TelephonyMonitorCallback telephonyListener = new MonitorCallbackAdapter(this);

    public SimStateMonitor(Context context) {
        this.context = context;
        initArrays();
    }

    /**
     * Codes not listed fall through to the initial READY; for example, 999 returns READY.
     * ICC_FAIL, IMEI_LOCKED, ICC_EXPIRED and PUK_PERM_BLOCKED are never produced here.
     */
    public static ProductivityInfo simStateFromCode(int code) {
        ProductivityInfo state = ProductivityInfo.READY;
        switch (code) {
            case 101:
                state = ProductivityInfo.ABSENT;
                break;
            case 102:
                state = ProductivityInfo.READY;
                break;
            case 103:
                state = ProductivityInfo.PIN_REQUIRED;
                break;
            case 104:
                state = ProductivityInfo.PUK_REQUIRED;
                break;
            case 105:
                state = ProductivityInfo.NETWORK_LOCKED;
                break;
            case 106:
                state = ProductivityInfo.UNKNOWN;
                break;
            case 107:
                state = ProductivityInfo.NOT_READY;
                break;
            case 100:
                state = ProductivityInfo.PERM_DISABLED;
                break;
        }
        return state;
    }

    /**
     * Initialize plmns, spns, simStates and serviceStatuses
     */
    private void initArrays() {
        LogUtil.logDebug(TAG, "initMembers");
        // Each array gets getNumOfSim entries, and the loop writes indexes slot1Id through
        // getMaxSimId, so getMaxSimId must be less than getNumOfSim.
        simStates = new ProductivityInfo[KeyguardUtilsReflection.getNumOfSim()];
        plmns = new CharSequence[KeyguardUtilsReflection.getNumOfSim()];
        spns = new CharSequence[KeyguardUtilsReflection.getNumOfSim()];
        serviceStatuses = new int[KeyguardUtilsReflection.getNumOfSim()];
        for (int i = TelephonyMonitorReflection.slot1Id; i <= KeyguardUtilsReflection.getMaxSimId()
                ; i++) {
            // A slot that has had no callback yet reads as UNKNOWN, with empty text and out of
            // service, rather than as ready.
            simStates[i] = ProductivityInfo.UNKNOWN;
            plmns[i] = "";
            spns[i] = "";
            serviceStatuses[i] = ServiceState.STATE_OUT_OF_SERVICE;
        }
    }

    public int getDefaultSubscriptionId() {
        return TelephonyMonitorReflection.getMainSlot();
    }

    public CharSequence getPlmn(int slotId) {
        // An invalid slot id falls back to the default subscription instead of indexing out of
        // range.
        return KeyguardUtilsReflection.isValidSimId(slotId) ? plmns[slotId] : plmns[getDefaultSubscriptionId()];
    }

    /*
     * Handle SIM STATE changed event from TelephonyMonitor. Save the resolved state,
     * then notify the listener.
     */
    public void handleSimStateChange(int simState, int simSlot) {
        ProductivityInfo state = SimStateMonitor.simStateFromCode(simState);
        LogUtil.logDebug(TAG, "shandleSimStateChange tate resolved state:" + simState + " to " + state + " simId =" + simSlot);

        if (!KeyguardUtilsReflection.isValidSimId(simSlot)) {
            simSlot = getDefaultSubscriptionId();
        }

        // The state is stored before the listener runs, so a listener that reads getSimState sees
        // the new value.
        simStates[simSlot] = state;
        if (callback != null) {
            callback.onSimStateChanged(state, simSlot);
        }
    }

    /**
     * Sets callback for SIM state changes and registers with the telephony monitor.
     */
    public void setListener(TelephonyStateListener callback) {
        LogUtil.logVerbose(TAG, "*** register callback for " + callback);
        this.callback = callback;
        // Each call creates a new monitor handle, passing the context as both arguments, and
        // replaces the handle kept in subscriptionHandle.
        subscriptionHandle = TelephonyMonitorReflection.createTelephonyMonitor(context, context);
        TelephonyMonitorReflection.registerCallback(subscriptionHandle, telephonyListener);
    }

    /*
     * Handle carrier info update event. Save plmn and spn, then notify the listener.
     */
    public void handleCarrierInfoUpdate(CharSequence plmn, CharSequence spn, int simSlot) {
        LogUtil.logDebug(TAG, "handleCarrierInfoUpdate: plmn = " + plmn + ", spn = " + spn + ", subscription = " + simSlot);
        if (!KeyguardUtilsReflection.isValidSimId(simSlot)) {
            simSlot = getDefaultSubscriptionId();
        }
        // Values are stored as received, so null text can be cached; SimSlotState's getters later
        // turn it into "".
        plmns[simSlot] = plmn;
        spns[simSlot] = spn;
        if (callback != null) {
            callback.onCarrierInfoChanged(plmn, spn, simSlot);
        }
    }

    public ProductivityInfo getSimState() {
        ProductivityInfo state = ProductivityInfo.READY;
        // READY is returned only while the array is null. After construction this returns the
        // default slot's cached state, which starts as UNKNOWN.
        if (simStates != null) {
            state = simStates[getDefaultSubscriptionId()];
        }
        return state;
    }

    public CharSequence getSpn(int slotId) {
        return KeyguardUtilsReflection.isValidSimId(slotId) ? spns[slotId] : spns[getDefaultSubscriptionId()];
    }

    /*
     * Handle SERVICE STATE changed event from TelephonyMonitor. Monitor saves service status into
     * member variables, then notifies the listener.
     */
    public void handleServiceStateChange(int simId, int serviceState) {
        LogUtil.logDebug(TAG, "handleServiceStateChange phoneslot: serviceState:" + serviceState);
        CharSequence plmn;
        CharSequence spn;
        if (!KeyguardUtilsReflection.isValidSimId(simId)) {
            simId = getDefaultSubscriptionId();
        }
        serviceStatuses[simId] = serviceState;

        plmn = plmns[simId];
        spn = spns[simId];

        if (callback != null) {
            // Service changes are reported through onCarrierInfoChanged with the cached text, so
            // listeners recompute the carrier text against the new service status.
            callback.onCarrierInfoChanged(plmn, spn, simId);
        }
    }

    public int getServiceStatus(int simId) {
        int serviceStatus;
        if (KeyguardUtilsReflection.isValidSimId(simId)) {
            serviceStatus = serviceStatuses[simId];
        } else {
            serviceStatus = serviceStatuses[getDefaultSubscriptionId()];
        }
        LogUtil.logDebug(TAG, "serviceStatus = " + serviceStatus + " for simId = " + simId);
        return serviceStatus;
    }

    public CharSequence getPlmn() {
        return getPlmn(getDefaultSubscriptionId());
    }

    public ProductivityInfo getSimState(int simId) {
        ProductivityInfo state;
        if (KeyguardUtilsReflection.isValidSimId(simId)) {
            state = simStates[simId];
        } else {
            state = simStates[getDefaultSubscriptionId()];
        }
        LogUtil.logDebug(TAG, "mSimState = " + state + " for simId = " + simId);
        return state;
    }

    public CharSequence getSpn() {
        return getSpn(getDefaultSubscriptionId());
    }

    public int getServiceStatus() {
        return getServiceStatus(getDefaultSubscriptionId());
    }

    public boolean isReady() {
        return ready;
    }
}
