/*
 * Holds the data for a TelephonyPlugin and keeps a reference to its owning plugin.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class TelephonyBinder extends DataHolder {
    final TelephonyPlugin owner;

    TelephonyBinder(TelephonyPlugin owner) {
        this.owner = owner;
    }

}
