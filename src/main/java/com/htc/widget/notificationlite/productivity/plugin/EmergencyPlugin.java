/*
 * Exposes the emergency-lock state read from a global setting, with EmergencyReceiver as its
 * callback and EmergencyCallback as its holder.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

public class EmergencyPlugin extends BaseNotification{
    /**
     * Written only by EmergencyReceiver; null until the first receive or refresh.
     */
    String lockState;
    private EmergencyReceiver receiver= new EmergencyReceiver(this);
    private EmergencyCallback callback= new EmergencyCallback(this);

    public String getLockState() {
        return lockState;
    }
    public boolean isLocked() {
        // Any stored value, "0" included, counts as locked; only an absent setting reads as null.
        return lockState!=null;
    }
    
    /*
     * Interface Starts
     */
    @Override
    public NotificationCallback getCallback() {
        return receiver;
    }

    @Override
    public DataHolder getHolder() {
        return callback;
    }
    /*
     * Interface Ends
     */
    
    @Override
    public String getSummary() {
        // Key under which PluginLoader stores this provider.
        return "Emergency";
    }
}
