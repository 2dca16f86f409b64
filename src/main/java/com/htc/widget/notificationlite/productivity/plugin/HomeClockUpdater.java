/*
 * Acts as the home clock plugin's callback and keeps its HomeClockInfo and roaming flag current. A
 * connectivity broadcast only refreshes the roaming flag, any other non-null intent rebuilds the
 * clock info, and onRefresh does both. A rebuild reads the date format from ClockUtil and asks
 * WeatherUtility for the home location entries. The first entry gives the zone id and name; when
 * there are none, it uses a fixed zone and a name from the database. The result is then assigned
 * to the plugin as one new object.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.htc.lib2.weather.WeatherUtility;
import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.util.ClockUtil;

import java.util.Calendar;

class HomeClockUpdater extends NotificationCallback {
    final HomeClockPlugin owner;

    HomeClockUpdater(HomeClockPlugin homeClock) {
        owner = homeClock;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent changes nothing, not even the roaming flag.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            owner.refreshDataFlags(context);
            return;
        }

        updateHomeClock(context);
    }

    @Override
    public void onRefresh(Context context) {
        owner.refreshDataFlags(context);
        updateHomeClock(context);
    }

    private void updateHomeClock(Context context) {
        Resources res = context.getResources();
        HomeClockInfo info = new HomeClockInfo();
        info.dateFormat = ClockUtil.getDateFormat(context);
        com.htc.lib2.weather.f[] world = WeatherUtility.a(context.getContentResolver(), "com.htc.android.worldclock.home");
        String timezoneName = Calendar.getInstance().getTimeZone().getID();
        // Only the first returned entry is used, and its g() value becomes the zone id.
        if (world != null && world.length > 0) {
            timezoneName = world[0].g();
            String name = world[0].b();
            // An empty or null b() value means the name is looked up in the time zone database by
            // the zone id.
            if (name == null || name.length() == 0) {
                name = owner.queryTimeZoneName(context, timezoneName, res);
            }
            info.timeZoneName = name;
        } else {
            // With no entries, the default device zone read above is replaced by this fixed id and
            // its database name.
            timezoneName = "Asia/Shanghai";
            info.timeZoneName = owner.queryTimeZoneName(context, "Asia/Shanghai", res);
        }

        info.timeZoneId = timezoneName;
        // A name of exactly "GMT" is replaced by the localized home label, so the widget shows
        // that label instead of "GMT".
        if (TextUtils.equals("GMT", info.timeZoneName)) {
            info.timeZoneName = res.getString(R.string.common_phone_type_home);
        }

        // Assigned only after every field is set, so the plugin never holds a partly filled object
        // from this method.
        owner.info = info;
    }
}
