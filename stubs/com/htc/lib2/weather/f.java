/*
 * Stand-in for the weather client's stored location: its name and time zone id.
 */
package com.htc.lib2.weather;

public class f {
    private String name;
    private String timeZoneId;

    public String b() {
        return name;
    }

    public void b(String name) {
        this.name = name;
    }

    public String g() {
        return timeZoneId;
    }

    public void h(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
