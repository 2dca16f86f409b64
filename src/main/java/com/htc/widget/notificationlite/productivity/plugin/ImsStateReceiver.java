/*
 * Updates a TelephonyPlugin's IMS-registration and airplane-mode state from broadcasts and, once a
 * TelephonyStateController exists, asks it to refresh its slots. onRefresh creates that controller
 * on first use, reads airplane mode again and pulls the latest IMS registration broadcast without
 * registering a receiver.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.telephony.TelephonyStateController;

class ImsStateReceiver extends NotificationCallback {
    final TelephonyPlugin plugin;
    
    ImsStateReceiver(TelephonyPlugin plugin) {
        this.plugin=plugin;
    }

    // Public Interface Starts
    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }
    
    @Override
    public void onRefresh(Context context) {
        // Created lazily here, so broadcasts handled before the first refresh update the state but
        // skip refreshSlots.
        if(plugin.telephony==null)
            plugin.telephony=new TelephonyStateController(context,plugin.state);
        
        plugin.updateAirplaneMode(context);
        // Read the current sticky IMS registration broadcast
        registerSticky(context, "com.movial.IMS_REGISTRATION");
    }

    // Public Interface Ends

    // Private Implementation Starts
    private void registerSticky(Context context, String action) {
        // With a null receiver nothing is registered; the call just returns the current sticky
        // intent for the filter, or null if none has been sent.
        Intent intent = context.registerReceiver(null, new IntentFilter(action));
        if(intent!=null){
            handleIntent(context, intent);
        }
    }
    
    private void handleIntent(Context context,Intent intent) {
        if(intent!=null){
            String action= intent.getAction();
            // Any other action falls through both branches and changes nothing.
            if(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                plugin.updateAirplaneMode(context);
                if(plugin.telephony != null){
                    plugin.telephony.refreshSlots();
                }
            } else if ("com.movial.IMS_REGISTRATION".equals(action)) {
                // A missing extra counts as not registered.
                plugin.state.imsRegistered = intent.getBooleanExtra("IMS_REG_STATUS", false); 
                if(plugin.telephony != null){
                    plugin.telephony.refreshSlots();
                }
            }
        }
    }
    // Private Implementation Ends
}
