/*
 * Gives the home clock plugin a data holder that keeps a reference back to the plugin it serves.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class HomeClockDataSource extends DataHolder {
    final HomeClockPlugin owner;

    HomeClockDataSource(HomeClockPlugin homeClock) {
        this.owner = homeClock;
    }
}
