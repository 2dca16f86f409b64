/*
 * Holds one snapshot of telephony display state: an integer SIM state code, service status,
 * airplane flag, PLMN, SPN and an info string. The constructor turns the ProductivityInfo state
 * into the fixed integer codes that TelephonyStateController's query methods compare against.
 */
package com.htc.widget.notificationlite.productivity.telephony;

import android.os.Bundle;
import android.text.TextUtils;

public class TelephonyStateInfo {
	private Bundle extras = new Bundle();
	public int state;
    public boolean simStateEnabled;
    public boolean airplaneMode;
    public CharSequence plmn = "";
    public CharSequence spn = "";
    public int networkServiceStatus;
    public String info = "";

    public TelephonyStateInfo(ProductivityInfo simState, int networkServiceStatus, boolean airplane, CharSequence plmn, CharSequence spn, boolean simStateEnabled){
        setStateCode(simState);
        this.networkServiceStatus = networkServiceStatus;
        this.airplaneMode = airplane;

        // plmn and spn start as "" and are replaced only by non-empty values, so they are never
        // null.
        if (!TextUtils.isEmpty(plmn)) {
            this.plmn = plmn;
        }

        if (!TextUtils.isEmpty(spn)){
            this.spn = spn;
        }
        this.simStateEnabled = simStateEnabled;
    }

    private void setStateCode(ProductivityInfo simState){

        // Null, and any state not listed here such as UNKNOWN or NOT_READY, maps to 0.
        if(simState == null){
            state = 0;
        }
        else if (ProductivityInfo.ABSENT == simState) {
            state = 1;
        }
        else if(ProductivityInfo.READY == simState){
            state = 2;
        }
        else if(ProductivityInfo.PIN_REQUIRED == simState){
            state = 3;
        }
        else if(ProductivityInfo.PUK_REQUIRED == simState){
            state = 4;
        }
        else if(ProductivityInfo.NETWORK_LOCKED == simState){
            state = 5;
        }
        else if(ProductivityInfo.ICC_FAIL == simState){
            state = 6;
        }
        else if(ProductivityInfo.IMEI_LOCKED == simState){
            state = 7;
        }
        else if(ProductivityInfo.ICC_EXPIRED == simState){
            state = 8;
        }
        else if(ProductivityInfo.PUK_PERM_BLOCKED == simState){
            state = 9;
        }
        else if(ProductivityInfo.PERM_DISABLED == simState){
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
