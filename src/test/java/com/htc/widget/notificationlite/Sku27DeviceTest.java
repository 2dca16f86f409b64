/*
 * Covers two rows. The home clock row stays hidden until the phone reports roaming, and the
 * emergency lock row takes over the status row and hides the home clock. A home location is
 * replaced by deleting every location row, inserting one under the world clock's home app and then
 * sending a HOME_CHANGED broadcast.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.htc.lib2.weather.WeatherProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** A SKU 27 device that supports 3LM: surefire runs it with that customization. */
@RunWith(RobolectricTestRunner.class)
public class Sku27DeviceTest {
    private WidgetHost host;

    private void home(String name, String zone) {
        host.app.getContentResolver().delete(Uri.parse("content://" + WeatherProvider.AUTHORITY + "/locations"), null, null);
        WidgetHost.insert("locations", "app", "com.htc.android.worldclock.home", "name", name, "timezoneId", zone);
        host.broadcast(new Intent("com.htc.intent.action.HOME_CHANGED"));
    }

    private String time(String zone) {
        // Formats the current time in the given zone as twelve-hour hh:mm, which matches what the
        // clock digits show.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date());
    }

    @Test
    public void homeClockRowShowsTheHomeCityWhileRoaming() throws Exception {
        host = new WidgetHost();
        host.weather();
        host.place();
        assertFalse(host.shown(R.id.clock_digital_main));

        shadowOf(host.app.getSystemService(TelephonyManager.class)).setIsNetworkRoaming(true);
        host.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(host.shown(R.id.clock_digital_main));
        // Before this test sets any home location, the row shows Shanghai.
        assertEquals("Shanghai", host.text(R.id.clock_digital_city_name));

        String before = time("Europe/London");
        home("Big Ben", "Europe/London");
        assertEquals("Big Ben", host.text(R.id.clock_digital_city_name));
        String shown = host.clock(R.id.clock_digital_upper_0, R.id.clock_digital_upper_1, R.id.clock_digital_upper_2, R.id.clock_digital_upper_3);
        // The time is taken both before and after the change, so a minute rolling over in between
        // cannot fail the test.
        assertTrue(shown, shown.equals(before) || shown.equals(time("Europe/London")));

        // With an empty name the row derives a label from the zone. America/New_York shows "New
        // York", an id outside the zone database such as Mars/Base shows the id itself, and GMT
        // shows "Home".
        home("", "America/New_York");
        assertEquals("New York", host.text(R.id.clock_digital_city_name));
        home("", "Mars/Base");
        assertEquals("Mars/Base", host.text(R.id.clock_digital_city_name));
        home("", "GMT");
        assertEquals("Home", host.text(R.id.clock_digital_city_name));
    }

    @Test
    public void emergencyLockShowsItsRowAndHoldsTheOthersBack() throws Exception {
        host = new WidgetHost().place();
        host.broadcast(WidgetTest.notification("Ann", "Lunch?", "12:30"));
        shadowOf(host.app.getSystemService(TelephonyManager.class)).setIsNetworkRoaming(true);
        host.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(host.shown(R.id.clock_digital_main));

        Settings.Global.putString(host.app.getContentResolver(), "emergency_lock", "Locked by your company");
        // The setting is announced through notifyChange on its own URI, and settle runs before the
        // rows are read.
        host.app.getContentResolver().notifyChange(Settings.Global.getUriFor("emergency_lock"), null);
        host.settle();
        assertEquals("Emergency lock", host.text(R.id.class1_text1));
        assertEquals("Locked by your company", host.text(R.id.class1_text2));
        // The emergency lock text fills the status row, and the roaming home clock is hidden while
        // the lock holds.
        assertFalse(host.shown(R.id.clock_digital_main));
    }
}
