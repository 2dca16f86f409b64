/*
 * Holds one SIM slot's display state: SIM state, network service status, and the PLMN and SPN text
 * to show. Values come from a shared SimStateMonitor and from the ImsStatus airplane and IMS
 * flags. A slotType of 1 reads slot2Id, and any other value reads the monitor's default
 * subscription. Both update and refreshState set SIM state and service status before recomputing
 * the carrier text, because that step branches on them. TelephonyStateController reads the
 * getters, isSimLocked and isSimMissed to build its merged result.
 */
package com.htc.widget.notificationlite.productivity.telephony;

import android.content.Context;
import android.telephony.ServiceState;
import android.text.TextUtils;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.reflection.TelephonyMonitorReflection;
import com.htc.widget.notificationlite.productivity.plugin.ImsStatus;
import com.htc.widget.notificationlite.productivity.util.PackageUtil;
import com.htc.widget.notificationlite.productivity.util.ProjectSettings;
import com.htc.widget.notificationlite.util.LogUtil;

public class SimSlotState {
    private static final String TAG = "HtcNotificationWidget.LSTelephoneState";

    public ProductivityInfo simState;
    public CharSequence plmn;
    public CharSequence spn;
    public int networkServiceStatus;
    private Context context;

    // 0 for the main slot, 1 for the secondary slot
    public int slotType;

    private SimStateMonitor monitor;
    private ImsStatus config;

    public SimSlotState(Context context, int type, SimStateMonitor monitor, ImsStatus config) {
        this.context = context;
        slotType = type;
        this.monitor = monitor;
        this.config = config;
    }

    /**
     * Chooses the carrier text from the airplane flag, the monitor's ready flag, simState and
     * networkServiceStatus. Those two fields must already be current when this runs.
     */
    private void updatePlmnAndSpn(CharSequence plmn, CharSequence spn) {
        boolean isAirPlane = config.airplaneModeOn;
        boolean needShowSimState = monitor.isReady();
        boolean isIMSRegistered = config.imsRegistered;
        LogUtil.logDebug(TAG, "updPlmnAndSpn isAirPlane:"+isAirPlane+" needShowSimState:"+needShowSimState+" SimState:"+simState+" NetworkServiceStatus:"+networkServiceStatus);
        if (isAirPlane) {
            this.plmn = null;
            this.spn = null;
        } else {
            CharSequence tmpPlmn = PackageUtil.trimSpaces(plmn);
            CharSequence tmpSpn = PackageUtil.trimSpaces(spn);
            boolean isSku7 = ProjectSettings.isSku7();

            // While the state is null or UNKNOWN, or NOT_READY on a single-SIM build, the previous
            // plmn and spn are kept untouched.
            if (needShowSimState && (simState == null || simState == ProductivityInfo.UNKNOWN ||
                    (simState == ProductivityInfo.NOT_READY && !ProjectSettings.isMultipleSimEnabled()))) {
                // SIM state not known yet; leave PLMN and SPN unchanged
            } else if (networkServiceStatus == ServiceState.STATE_IN_SERVICE) {
                // Prefer PLMN, keeping SPN alongside it.
                if (!TextUtils.isEmpty(tmpPlmn)) {
                    // Example: plmn "Net" with spn "Brand" keeps both. If only spn "Brand" is
                    // present, plmn becomes "Brand" and spn becomes null.
                    this.plmn = tmpPlmn;
                    this.spn = tmpSpn;
                } else if (!TextUtils.isEmpty(tmpSpn)) {
                    // No PLMN info, try using SPN info.
                    this.plmn = tmpSpn;
                    this.spn = null;
                } else {
                    // There are no PLMN and SPN.
                    this.plmn = null;
                    this.spn = null;
                }
            } else if (networkServiceStatus == ServiceState.STATE_EMERGENCY_ONLY) {
                this.plmn = null;
                this.spn = null;
            } else {
                // When out of service, one project variant clears the text. Another, with IMS
                // registered, shows a carrier string resource. All other builds show the
                // no-service string.
                if (isSku7) {
                    this.plmn = null;
                    this.spn = null;
                } else {
                    if( ProjectSettings.isSku11()
                            && isIMSRegistered ){
                        // With a null context, plmn keeps its old value while spn is still
                        // cleared.
                        if( context !=null )
                            this.plmn = context.getResources().getString(R.string.tmo_plmn);
                        this.spn = null;
                    }
                    else{
                        if( context !=null )
                            this.plmn = context.getResources().getString(R.string.common_lockscreen_carrier_no_service);
                        this.spn = null;
                    }
                }
            }
        }
    }

    /**
     * Reads the default subscription, which is the slot that
     * TelephonyMonitorReflection.getMainSlot reports.
     */
    private ProductivityInfo getMainState() {
        ProductivityInfo state = monitor.getSimState();
        LogUtil.logDebug(TAG, "(SIM)getMainState:" + state);
        return state;
    }

    private ProductivityInfo getSubState() {
        ProductivityInfo state = monitor.getSimState(TelephonyMonitorReflection.slot2Id);
        LogUtil.logDebug(TAG, "(DUAL_SIM)getSubState:" + state);
        return state;
    }

    public void updateNetworkServiceStatus() {
        if (slotType == 1) {
            networkServiceStatus = monitor.getServiceStatus(TelephonyMonitorReflection.slot2Id);
        } else {
            networkServiceStatus = monitor.getServiceStatus();
        }
    }

    /**
     * Takes carrier text supplied by a callback. refreshState instead uses the text the monitor
     * last cached for this slot.
     */
    public void update(CharSequence plmn, CharSequence spn) {
        updateSimState();
        updateNetworkServiceStatus();
        updatePlmnAndSpn(plmn, spn);
    }

    /**
     * Does not refresh simState or networkServiceStatus, so the result depends on whatever those
     * fields held after the last update or refreshState.
     */
    public void refreshCarrierInfo() {
        CharSequence plmn;
        CharSequence spn;

        if (slotType == 1) {
            plmn = monitor.getPlmn(TelephonyMonitorReflection.slot2Id);
            spn = monitor.getSpn(TelephonyMonitorReflection.slot2Id);
        } else {
            plmn = monitor.getPlmn();
            spn = monitor.getSpn();
        }

        updatePlmnAndSpn(plmn, spn);
    }

    public void updateSimState() {
        if (slotType == 1) {
            this.simState = getSubState();
        } else {
            this.simState = getMainState();
        }
    }

    public void refreshState() {
        updateSimState();
        updateNetworkServiceStatus();
        refreshCarrierInfo();
    }

    // Getters
    public CharSequence getPlmn() {
        // A null or empty value becomes "", so callers never receive null.
        return TextUtils.isEmpty(plmn) ? "" : plmn;
    }

    public CharSequence getSpn() {
        return TextUtils.isEmpty(spn) ? "" : spn;
    }

    public int getNetworkServiceStatus() {
        return networkServiceStatus;
    }

    public ProductivityInfo getSimState() {
        return simState;
    }

    /**
     * Exactly these seven states count as locked. Null, ABSENT, READY, UNKNOWN, NOT_READY and
     * PUK_PERM_BLOCKED do not.
     */
    public boolean isSimLocked() {
        boolean isLocked = false;
        isLocked = isLocked || simState == ProductivityInfo.PIN_REQUIRED;
        isLocked = isLocked || simState == ProductivityInfo.NETWORK_LOCKED;
        isLocked = isLocked || simState == ProductivityInfo.PUK_REQUIRED;
        isLocked = isLocked || simState == ProductivityInfo.ICC_FAIL;
        isLocked = isLocked || simState == ProductivityInfo.IMEI_LOCKED;
        isLocked = isLocked || simState == ProductivityInfo.ICC_EXPIRED;
        isLocked = isLocked || simState == ProductivityInfo.PERM_DISABLED;
        return isLocked;
    }

    public boolean isSimMissed() {
        boolean isMissed = false;
        boolean needShowSimState = monitor.isReady();
        boolean isAirPlaneMode = config.airplaneModeOn;

        LogUtil.logDebug(TAG, "isSimMissed mType:" + slotType + " mSimState:" + simState + " needShowSimState:" + needShowSimState + " isAirPlane:" + isAirPlaneMode);

        // A slot counts as missed only when the monitor is ready, airplane mode is off and the
        // state is ABSENT, UNKNOWN or NOT_READY. Example: on dual SIM, NOT_READY with plmn "Net"
        // and IN_SERVICE gives false, while the same slot with OUT_OF_SERVICE gives true.
        if (needShowSimState && !isAirPlaneMode &&
                (simState == ProductivityInfo.ABSENT ||
                        simState == ProductivityInfo.UNKNOWN ||
                        simState == ProductivityInfo.NOT_READY)) {

            // Not missed when, in dual-SIM mode, a NOT_READY slot is
            // already in service with a plmn.
            isMissed = !(ProjectSettings.isMultipleSimEnabled() &&
                    simState == ProductivityInfo.NOT_READY &&
                    !TextUtils.isEmpty(plmn) &&
                    networkServiceStatus == ServiceState.STATE_IN_SERVICE);
        }
        return isMissed;
    }

    public void logState() {
        LogUtil.logDebug(TAG, "dump mType:" + slotType + " mSimState:" + simState + " mNetworkServiceStatus:" + networkServiceStatus + " mPlmn:" + plmn + " mSpn:" + spn);
    }
}
