/*
 * Data holder returned by PowerSaverPlugin.getHolder; it keeps only a reference back to its
 * plugin.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class PowerSaverCallback extends DataHolder {
    final PowerSaverPlugin plugin;

    PowerSaverCallback(PowerSaverPlugin plugin){
        this.plugin=plugin;
    }
}
