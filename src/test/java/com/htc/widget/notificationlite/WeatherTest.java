/*
 * Tests the weather and clock half of the widget against a weather provider filled through
 * WidgetHost.insert. It covers city, temperature, icon and link, the unit setting, the reminder
 * alarm, the no-data texts, power saver mode, and the clock and date. Each weather helper call
 * first deletes every weather row, so exactly one reading is stored at a time.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;

import com.htc.lib1.drawable.WeatherVectorGraphicIds;
import com.htc.lib2.weather.WeatherProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * The trigger is one hour ahead and fixed when the class loads, so the scheduled reminder can
     * be compared with it exactly.
     */
    private static final long TRIGGER = System.currentTimeMillis() + 3600000;
    private WidgetHost host;

    private void device(boolean stored) throws Exception {
        host = new WidgetHost();
        host.weather();
        host.networkLocation(true);
        if (stored) {
            WidgetHost.insert("locations", "app", "com.htc.htclocationservice", "name", "Taipei", "timezoneId", "Asia/Taipei");
            weather("25", "77");
        }
    }

    private static void weather(String celsius, String fahrenheit) {
        weather(celsius, fahrenheit, TRIGGER);
    }

    private static void weather(String celsius, String fahrenheit, long trigger) {
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().delete(Uri.parse("content://" + WeatherProvider.AUTHORITY + "/weather"), null, null);
        WidgetHost.insert("weather", "app", "com.htc.htclocationservice", "conditionId", 3, "tempC", celsius, "tempF", fahrenheit,
                "triggerTime", trigger, "cityWebUrl", "example.com/taipei");
    }

    private String temperature() {
        return host.text(R.id.temparature) + host.text(R.id.temparature_degree);
    }

    @Test
    public void weatherRowShowsCityTemperatureIconAndLinkAndSetsTheReminder() throws Exception {
        device(true);
        host.place();
        assertEquals("Taipei", host.text(R.id.city_name));
        assertEquals("25°C", temperature());
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) host.view(R.id.sun)).getDrawable();
        // Condition 3 maps through IconLoader to weather_vectorgraphic_dark_xl_03, and the bitmap
        // is checked to come from that resource.
        assertEquals(WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_03, shadowOf(icon.getBitmap()).getCreatedFromResId());

        host.view(R.id.sun).performClick();
        Intent page = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://example.com/taipei", page.getDataString());

        // A celsius value of 0 in the settings table switches the row to Fahrenheit once
        // SETTINGS_UPDATED arrives.
        WidgetHost.insert("settings", "name", "celsius", "value", 0);
        host.broadcast(new Intent("com.htc.sync.provider.weather.SETTINGS_UPDATED"));
        assertEquals("77°F", temperature());

        ShadowAlarmManager alarms = shadowOf(host.app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(TRIGGER, reminder.triggerAtTime);
        weather("30", "86");
        // Firing the reminder's PendingIntent makes the row pick up the newer reading, still in
        // Fahrenheit.
        reminder.operation.send();
        host.settle();
        assertEquals("86°F", temperature());

        // getNextScheduledAlarm removes each alarm it returns, so this loop empties the list and
        // the final peek sees only alarms set later.
        while (alarms.getNextScheduledAlarm() != null) {
        }
        weather("31", "88", 0);
        host.broadcast(new Intent("com.htc.sync.provider.weather.result"));
        assertEquals("88°F", temperature());
        // A reading whose trigger time is 0 sets no new reminder.
        assertEquals(null, alarms.peekNextScheduledAlarm());
    }

    @Test
    public void withoutLocationOrDataTheRowSaysSo() throws Exception {
        device(false);
        Account account = new Account("weather", WeatherProvider.AUTHORITY);
        shadowOf(AccountManager.get(host.app)).addAccount(account);
        // A sync account with automatic sync on is registered before place. With no stored
        // location the row shows My location and Weather unavailable.
        ContentResolver.setSyncAutomatically(account, WeatherProvider.AUTHORITY, true);
        host.place();
        assertEquals("My location", host.text(R.id.city_name));
        assertEquals("Weather unavailable", host.text(R.id.no_weather_data));

        host.networkLocation(false);
        host.broadcast(new Intent("android.location.PROVIDERS_CHANGED"));
        assertTrue(host.shown(R.id.location_block));
        assertEquals("Weather unavailable", host.text(R.id.location_text));
    }

    @Test
    public void powerSaverHidesTemperatureAndIconAndLeavingReloads() throws Exception {
        device(true);
        host.place();
        host.broadcast(new Intent("com.htc.htcpowermanager.action.ENTER_EPS"));
        assertEquals("", temperature());
        assertFalse(host.shown(R.id.sun));

        // The reading changes while power saver is on, so leaving it must show the new 30°C rather
        // than the old 25°C.
        weather("30", "86");
        host.broadcast(new Intent("com.htc.htcpowermanager.action.LEAVE_EPS"));
        assertEquals("30°C", temperature());
        assertTrue(host.shown(R.id.sun));
    }

    @Test
    public void clockShowsTimeAndDateWithoutYearAndFollowsTheTimeFormat() throws Exception {
        device(true);
        String before = new java.text.SimpleDateFormat("hh:mm").format(new java.util.Date());
        host.place();
        String shown = host.clock(R.id.clock_upper_0, R.id.clock_upper_1, R.id.clock_upper_2, R.id.clock_upper_3);
        // The time is read both before and after place, so a minute boundary between them cannot
        // fail the check. The default format is twelve-hour hh:mm.
        assertTrue(shown, shown.equals(before) || shown.equals(new java.text.SimpleDateFormat("hh:mm").format(new java.util.Date())));
        assertEquals(new java.text.SimpleDateFormat("M/d").format(new java.util.Date()), host.text(R.id.week_date));

        Settings.System.putString(host.app.getContentResolver(), "time_12_24", "24");
        host.app.getContentResolver().notifyChange(Settings.System.getUriFor("time_12_24"), null);
        host.settle();
        Intent told = shadowOf(host.app).getBroadcastIntents().stream()
                .filter(i -> "com.htc.intent.action.TIMEFORMAT_CHANGED".equals(i.getAction())).findFirst().get();
        // Switching time_12_24 to 24 makes the widget send TIMEFORMAT_CHANGED addressed to the
        // weatherclocklite package.
        assertEquals("com.htc.widget.weatherclocklite", told.getComponent().getPackageName());
    }
}
