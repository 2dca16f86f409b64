/*
 * Runs the whole widget once from end to end and prints what the weather, status, music and
 * home-clock rows display after each step, as a readable trace with no assertions. The weather
 * provider, network location, location row and weather row are all set up before place, so the
 * first printout already has a city and a temperature.
 */
package com.htc.widget.notificationlite;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: places the widget on a Robolectric device whose weather provider serves a city,
 * delivers a notification and a low battery, and prints what each row of the widget shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private WidgetHost host;

    @Test
    public void run() throws Exception {
        host = new WidgetHost();
        host.weather();
        host.networkLocation(true);
        WidgetHost.insert("locations", "app", "com.htc.htclocationservice", "name", "Taipei", "timezoneId", "Asia/Taipei");
        // triggerTime lies one hour ahead, which is the time the widget sets its reminder alarm
        // for, as WeatherTest checks.
        WidgetHost.insert("weather", "app", "com.htc.htclocationservice", "conditionId", 3, "tempC", "24", "tempF", "75",
                "triggerTime", System.currentTimeMillis() + 3600000, "cityWebUrl", "example.com/taipei");
        host.place();
        print("placed");
        host.broadcast(new Intent("com.htc.intent.action.SET_NTF").putExtra("package_name", "com.example.chat")
                .putExtra("id", 1).putExtra("title", "Ann").putExtra("content", "Lunch at noon?"));
        print("notification");
        // Level 5 with no charger is below the threshold of 8 that StatusRowTest pins down, so the
        // status row turns to the low-battery message.
        host.broadcast(WidgetHost.battery(5, 0));
        print("battery at 5%");
    }

    private void print(String step) {
        System.out.println("== " + step);
        System.out.println("weather: " + host.clock(R.id.clock_upper_0, R.id.clock_upper_1, R.id.clock_upper_2, R.id.clock_upper_3)
                + " " + host.text(R.id.am_pm) + " " + host.text(R.id.week_date) + " | " + host.text(R.id.city_name) + " "
                + host.text(R.id.temparature) + host.text(R.id.temparature_degree) + " " + host.text(R.id.location_text)
                + " " + host.text(R.id.no_weather_data));
        System.out.println("status:  " + host.statusRow());
        // Rows that are hidden in the layout print "-" instead of whatever text they still hold.
        System.out.println("music:   " + (host.shown(R.id.music_main) ? host.text(R.id.music_title) + " / " + host.text(R.id.music_album_artist) : "-"));
        System.out.println("home:    " + (host.shown(R.id.clock_digital_main) ? host.text(R.id.clock_digital_city_name) + " "
                + host.clock(R.id.clock_digital_upper_0, R.id.clock_digital_upper_1, R.id.clock_digital_upper_2, R.id.clock_digital_upper_3) : "-"));
    }
}
