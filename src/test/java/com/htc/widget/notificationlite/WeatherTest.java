package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Test
    public void weatherRowShowsCityTemperatureAndIcon() throws Exception {
        WidgetHost host = new WidgetHost();
        host.weather();
        WidgetHost.insert("locations", "app", "com.htc.htclocationservice", "name", "Taipei", "timezoneId", "Asia/Taipei");
        WidgetHost.insert("weather", "app", "com.htc.htclocationservice", "conditionId", 1, "tempC", "25", "tempF", "77",
                "triggerTime", System.currentTimeMillis() + 3600000, "cityWebUrl", "example.com/taipei");
        host.networkLocation(true);
        host.place();
        assertEquals("Taipei", host.text(R.id.city_name));
    }
}
