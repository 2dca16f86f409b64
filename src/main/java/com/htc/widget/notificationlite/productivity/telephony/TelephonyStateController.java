/*
 * Merges two SimSlotState objects, fed by one SimStateMonitor through ControllerCallback, into a
 * single TelephonyStateInfo for display. It also answers the absent, airplane, locked and
 * no-signal questions from that result. startMonitoring or setListener must run first, because
 * only registration connects monitor events to the slots. A single-SIM build reports only the
 * primary slot, while a multi-SIM build merges both slots' service status, missing flags, lock
 * state and PLMN text. Every query method rebuilds the state through getTelephonyState.
 */
package com.htc.widget.notificationlite.productivity.telephony;

import android.content.Context;
import android.telephony.ServiceState;

import com.htc.widget.notificationlite.productivity.plugin.ImsStatus;
import com.htc.widget.notificationlite.productivity.util.ProjectSettings;
import com.htc.widget.notificationlite.util.LogUtil;

public class TelephonyStateController {
    private static final String TAG = "HtcNotificationWidget.SimStateUpdateCtrl";

    private boolean simStateEnabled = true;
    private String infoString = "";

    /**
     * Created together with this controller, so events always update this controller's own slots.
     */
    private ControllerCallback callback = new ControllerCallback(this);

    private SimStateMonitor monitor;
    private ImsStatus config;

    SimSlotState primaryState;
    SimSlotState secondaryState;

    /**
     * Package-visible so that ControllerCallback can forward to it. While it is null, events only
     * update the slots.
     */
    TelephonyStateListener listener;

    public TelephonyStateController(Context context, ImsStatus config) {
        this.config = config;
        monitor = new SimStateMonitor(context);

        primaryState = new SimSlotState(context, 0, monitor, config);
        secondaryState = new SimSlotState(context, 1, monitor, config);
    }

    /**
     * On a multi-SIM build, a NOT_READY slot that isSimMissed does not treat as missing is
     * reported as READY. Example: a NOT_READY slot that is in service with plmn "Net" shows as
     * READY.
     */
    private TelephonyStateInfo infoFromSlot(SimSlotState slotState) {
        boolean isAirplaneMode = config.airplaneModeOn;
        ProductivityInfo simState = slotState.getSimState();
        int networkServiceStatus = slotState.getNetworkServiceStatus();
        CharSequence plmn = slotState.getPlmn();
        CharSequence spn = slotState.getSpn();
        if (ProjectSettings.isMultipleSimEnabled()
                && (simState == ProductivityInfo.NOT_READY)
                && !(slotState.isSimMissed())) {
            simState = ProductivityInfo.READY;
        }
        TelephonyStateInfo stateInfo = new TelephonyStateInfo(simState, networkServiceStatus, isAirplaneMode, plmn, spn, simStateEnabled);
        stateInfo.info = infoString;
        return stateInfo;
    }

    public void startMonitoring() {
        monitor.setListener(callback);
    }

    /**
     * Registers with the monitor again on each call, as startMonitoring does.
     */
    public void setListener(TelephonyStateListener listener) {
        this.listener = listener;
        monitor.setListener(callback);
    }

    /**
     * Recomputes only the carrier text from the monitor's cache; SIM state and service status stay
     * as last read.
     */
    public void refreshSlots() {
        if (primaryState != null) {
            primaryState.refreshCarrierInfo();
        }
        if (secondaryState != null) {
            secondaryState.refreshCarrierInfo();
        }
    }

    public TelephonyStateInfo getTelephonyState() {
        TelephonyStateInfo stateInfo = null;

        boolean isAirplaneMode = config.airplaneModeOn;

        if (ProjectSettings.isMultipleSimEnabled()) {
            // Dual sim
            primaryState.logState();
            secondaryState.logState();

            //-- decide server state
            int networkServiceStatus;
            int serviceState1 = primaryState.getNetworkServiceStatus();
            int serviceState2 = secondaryState.getNetworkServiceStatus();
            // The combined status takes the best of the two slots. Example: OUT_OF_SERVICE and
            // EMERGENCY_ONLY combine to EMERGENCY_ONLY.
            if (serviceState2 == ServiceState.STATE_IN_SERVICE || serviceState1 == ServiceState.STATE_IN_SERVICE) {
                networkServiceStatus = ServiceState.STATE_IN_SERVICE;
            } else if (serviceState1 == ServiceState.STATE_EMERGENCY_ONLY || serviceState2 == ServiceState.STATE_EMERGENCY_ONLY) {
                networkServiceStatus = ServiceState.STATE_EMERGENCY_ONLY;
            } else {
                networkServiceStatus = ServiceState.STATE_OUT_OF_SERVICE;
            }

            if (primaryState.isSimMissed() && secondaryState.isSimMissed()) {
                // no sim in both slots
                LogUtil.logDebug(TAG, "getTelephonyState dual_mode no sim");
                // When both slots are missing, the result is ABSENT with empty carrier text.
                stateInfo = new TelephonyStateInfo(ProductivityInfo.ABSENT, networkServiceStatus, isAirplaneMode, "", "", simStateEnabled);
            } else if (primaryState.isSimMissed()) {
                LogUtil.logDebug(TAG, "getTelephonyState dual_mode use sim 2");
                // With one slot missing, the other slot's info is used, but its service status is
                // replaced below by the combined value.
                stateInfo = infoFromSlot(secondaryState);
            } else if (secondaryState.isSimMissed()) {
                LogUtil.logDebug(TAG, "getTelephonyState dual_mode use sim 1");
                stateInfo = infoFromSlot(primaryState);
            } else {
                boolean isPrimaryLocked = primaryState.isSimLocked();
                boolean isSecondaryLocked = secondaryState.isSimLocked();

                ProductivityInfo simState;
                // A locked state is reported only when both slots are locked, and then the primary
                // slot's state is used. If just one slot is locked, the result is READY.
                if (isPrimaryLocked && isSecondaryLocked) {
                    // both locked
                    simState = primaryState.getSimState();
                } else {
                    simState = ProductivityInfo.READY;
                }

                CharSequence primaryPlmn = primaryState.getPlmn();
                CharSequence secondaryPlmn = secondaryState.getPlmn();

                if (primaryPlmn == null) {
                    primaryPlmn = "";
                }

                if (secondaryPlmn == null) {
                    secondaryPlmn = "";
                }

                StringBuffer primaryPlmnBuffer = new StringBuffer(primaryPlmn);
                StringBuffer secondaryPlmnBuffer = new StringBuffer(secondaryPlmn);
                // Pads the shorter PLMN with spaces to the longer one's length. Example: "AB" and
                // "XYZ" become "AB " and "XYZ", and with slot two in service the result is "AB
                // XYZ".
                if (primaryPlmnBuffer.length() > secondaryPlmnBuffer.length()) {
                    int appendLen = primaryPlmnBuffer.length() - secondaryPlmnBuffer.length();
                    for (int m = 0; m < appendLen; m++) {
                        secondaryPlmnBuffer.append(" ");
                    }
                } else if (primaryPlmnBuffer.length() < secondaryPlmnBuffer.length()) {
                    int appendLen = secondaryPlmnBuffer.length() - primaryPlmnBuffer.length();
                    for (int m = 0; m < appendLen; m++) {
                        primaryPlmnBuffer.append(" ");
                    }
                }
                String plmn = primaryPlmnBuffer.toString();
                // Slot two's name is added only when slot two is in service. Slot one's padded
                // name is always kept, even when slot one is out of service.
                if (serviceState2 == ServiceState.STATE_IN_SERVICE) {
                    plmn += "    " + (secondaryPlmnBuffer.toString());
                }
                LogUtil.logDebug(TAG, "getTelephonyState dual_mode simState:" + simState + " plmn:" + plmn);
                stateInfo = new TelephonyStateInfo(simState, networkServiceStatus, isAirplaneMode, plmn, "", simStateEnabled);
            }
            // Overwrites any per-slot status from infoFromSlot, so every dual-SIM result carries
            // the combined status.
            stateInfo.networkServiceStatus = networkServiceStatus;
            stateInfo.info = infoString;
        } else {
            // Single sim
            LogUtil.logDebug(TAG, "getTelephonyState singal mode");
            stateInfo = infoFromSlot(primaryState);
        }
        LogUtil.logDebug(TAG, "getTelephonyState mNetworkServiceStatus:" + stateInfo.networkServiceStatus);
        return stateInfo;
    }

    //--Utils

    public boolean isSimAbsent() {
        boolean isSimAbsent = false;
        // On dual SIM, an ABSENT result requires both slots to be missing.
        TelephonyStateInfo telephonyState = getTelephonyState();
        if (telephonyState != null) {
            int simState = telephonyState.getState();
            boolean isReady = monitor.isReady();

            // 1: absent
            isSimAbsent = isReady && (!telephonyState.airplaneMode)
                    && (simState == 1);
            return isSimAbsent;
        } else {
            return false;
        }
    }

    public boolean isAirplaneMode() {
        TelephonyStateInfo telephonyState = getTelephonyState();
        if (telephonyState == null) {
            return false;
        } else {
            return telephonyState.airplaneMode;
        }
    }

    public boolean isSimLocked() {
        boolean isLocked = false;
        TelephonyStateInfo telephonyState = getTelephonyState();

        if (telephonyState != null) {
            // The codes follow TelephonyStateInfo.setStateCode. ICC_FAIL, IMEI_LOCKED and
            // ICC_EXPIRED map to 6 to 8 and are not counted here.
            int simState = telephonyState.getState();

            boolean isReady = monitor.isReady();
            // PIN required, network locked, PUK required, permanently disabled
            isLocked = isReady && (!telephonyState.airplaneMode)
                    && ((simState == 3)
                    || (simState == 5)
                    || (simState == 4)
                    || (simState == 10));

            LogUtil.logDebug(TAG, "state is:" + simState + " mIsAirPlaneMode" + telephonyState.airplaneMode + " mNeedShowSimState" + monitor.isReady());
        }
        return isLocked;
    }

    public boolean isNoSignal() {
        // These two project variants never report no signal.
        if( ProjectSettings.isSku7() || ProjectSettings.isSku31() )
            return false;
        boolean isNoSignal = false;
        TelephonyStateInfo telephonyState = getTelephonyState();
        if (telephonyState != null) {
            int simState = telephonyState.getState();
            int serviceState = telephonyState.networkServiceStatus;
            // On dual SIM this holds only when neither slot is in service and at least one slot is
            // emergency-only.
            boolean isReady = monitor.isReady();
            // 2: ready
            isNoSignal = isReady && (!telephonyState.airplaneMode)
                    && simState == 2
                    && serviceState == ServiceState.STATE_EMERGENCY_ONLY;
            LogUtil.logDebug(TAG, "isNoSignal simState:" + simState + " serviceState:" + serviceState);
        }
        return isNoSignal;
    }
}
