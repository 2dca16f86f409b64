package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

/**
 * DataHolder that only keeps a back-reference to its owning PowerSaverPlugin.
 */
class PowerSaverBinder extends DataHolder {
    final PowerSaverPlugin plugin;

    PowerSaverBinder(PowerSaverPlugin plugin){
        this.plugin=plugin;
    }
}
