/*
 * Reports telephony and IMS status to the widget. Queries about SIM, signal and airplane mode, and
 * the full state snapshot, are passed to a TelephonyStateController. Each returns false or null
 * while that controller is null. The plugin also keeps an ImsStatus whose airplane flag is read
 * from global settings, provides filters for the IMS registration and airplane-mode broadcasts,
 * and uses an ImsStateReceiver as its callback.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.telephony.TelephonyStateController;
import com.htc.widget.notificationlite.productivity.telephony.TelephonyStateInfo;
import com.htc.widget.notificationlite.productivity.telephony.TelephonyStateListener;

public class TelephonyPlugin extends BaseNotification {

    /**
     * Package-private state. Its airplaneModeOn flag is set only by updateAirplaneMode and is
     * separate from the controller's isAirplaneMode answer.
     */
    ImsStatus state = new ImsStatus();

    TelephonyStateController telephony;

    private ImsStateReceiver receiver = new ImsStateReceiver(this);

    private TelephonyBinder binder = new TelephonyBinder(this);

    void updateAirplaneMode(Context context) {
        // Any positive value counts as on; a missing setting defaults to 0, which means off.
        int airplaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        if (airplaneMode > 0) {
            state.airplaneModeOn = true;
        } else {
            state.airplaneModeOn = false;
        }
    }

    @Override
    public String getSummary() {
        return "Telephone";
    }

    static public IntentFilter createImsFilter()
    {
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.movial.IMS_REGISTRATION");

        return filter;
    }

    static public IntentFilter createAirplaneFilter()
    {
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

        return filter;
    }

    @Override
    public NotificationCallback getCallback()
    {
        return receiver;
    }

    /**
     * Ignored while the controller is null, so a listener passed before the controller exists is
     * not kept.
     */
    public void setListener(TelephonyStateListener listener) {
        if(telephony != null)
            telephony.setListener(listener);
    }

    @Override
    public DataHolder getHolder()
    {
        return binder;
    }

    public boolean isSimAbsent()
    {
        return telephony != null ? telephony.isSimAbsent(): false;
    }

    public boolean isAirplaneMode()
    {
        return telephony != null ? telephony.isAirplaneMode(): false;
    }

    public boolean isSimLocked()
    {
        return telephony != null ? telephony.isSimLocked(): false;
    }

    public boolean isNoSignal()
    {
        return telephony != null ? telephony.isNoSignal(): false;
    }	

    public TelephonyStateInfo getTelephonyState()
    {
        return telephony != null ? telephony.getTelephonyState(): null;
    }

    /**
     * Calls startMonitoring on the controller; does nothing when the controller is null.
     */
    public void releaseCall() {

        if(telephony!= null)
            telephony.startMonitoring();

    }	

}
