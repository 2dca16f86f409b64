package com.htc.widget.notificationlite.productivity.telephony;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Snapshot of SIM and network state, with the SIM state reduced to an int code.
 */
public class TelephonyStateInfo {
	private Bundle extras = new Bundle();
	public int state;
    public boolean simStateEnabled;
    public boolean airplaneMode;
    public CharSequence plmn = "";
    public CharSequence spn = "";
    public int networkServiceStatus;
    public String info = "";

    public TelephonyStateInfo(SimState simState, int networkServiceStatus, boolean airplane, CharSequence plmn, CharSequence spn, boolean simStateEnabled){
        setStateCode(simState);
        this.networkServiceStatus = networkServiceStatus;
        this.airplaneMode = airplane;

        // Null or empty names keep the "" default, so plmn and spn are never null.
        if (!TextUtils.isEmpty(plmn)) {
            this.plmn = plmn;
        }

        if (!TextUtils.isEmpty(spn)){
            this.spn = spn;
        }
        this.simStateEnabled = simStateEnabled;
    }

    /**
     * A null state and unmapped states such as UNKNOWN and NOT_READY become 0.
     * TelephonyStateController compares against these numbers, so changing them changes
     * isSimAbsent, isSimLocked and isNoSignal.
     */
    private void setStateCode(SimState simState){

        if(simState == null){
            state = 0;
        }
        else if (SimState.ABSENT == simState) {
            state = 1;
        }
        else if(SimState.READY == simState){
            state = 2;
        }
        else if(SimState.PIN_REQUIRED == simState){
            state = 3;
        }
        else if(SimState.PUK_REQUIRED == simState){
            state = 4;
        }
        else if(SimState.NETWORK_LOCKED == simState){
            state = 5;
        }
        else if(SimState.ICC_FAIL == simState){
            state = 6;
        }
        else if(SimState.IMEI_LOCKED == simState){
            state = 7;
        }
        else if(SimState.ICC_EXPIRED == simState){
            state = 8;
        }
        else if(SimState.PUK_PERM_BLOCKED == simState){
            state = 9;
        }
        else if(SimState.PERM_DISABLED == simState){
            state = 10;
        }
        else{
            state = 0;
        }
    }

    public int getState(){
    	return state;
    }
    
    
}
