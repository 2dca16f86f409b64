/*
 * Data holder returned by EmergencyPlugin.getHolder; it keeps only a reference back to its plugin.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class EmergencyCallback extends DataHolder {
    final EmergencyPlugin plugin;

    EmergencyCallback(EmergencyPlugin plugin){
        this.plugin=plugin;
    }
}
