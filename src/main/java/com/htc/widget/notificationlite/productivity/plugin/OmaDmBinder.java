/*
 * Holds the data for an OmaDmPlugin and keeps a reference to its owning plugin.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class OmaDmBinder extends DataHolder {
    final OmaDmPlugin owner;

    OmaDmBinder(OmaDmPlugin owner) {
        this.owner = owner;
    }

}
