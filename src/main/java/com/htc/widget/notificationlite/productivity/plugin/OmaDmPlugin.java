/*
 * Exposes the device lock state reported for OMA DM. Its receiver writes lockState from a
 * broadcast or from a system property, and isLocked reads it back. createIntentFilter lists the
 * single action that carries the state.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.IntentFilter;

import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

public class OmaDmPlugin extends BaseNotification {

    private OmaDmReceiver receiver = new OmaDmReceiver(this);

    private OmaDmBinder binder = new OmaDmBinder(this);

    int lockState = 0;


    @Override
    public String getSummary() {
        return "OmaDm";
    }

    static public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.htc.omadm.state.change");

        return filter;
    }

    @Override
    public NotificationCallback getCallback() {
        return receiver;
    }

    @Override
    public DataHolder getHolder() {
        return binder;
    }
    
    public boolean isLocked() {
    	// Only the value 2 counts as locked; every other value, including the default 0, means
    	// unlocked.
    	return lockState == 2;
    }
}
