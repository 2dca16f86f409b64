/*
 * Stand-in for one section of the device customization: see a.
 */
package com.htc.a.a;

public class b {
    private final String prefix;

    b(String prefix) {
        this.prefix = prefix;
    }

    public int a(String key, int defaultValue) {
        return Integer.getInteger(prefix + key, defaultValue);
    }

    public boolean a(String key, boolean defaultValue) {
        String value = System.getProperty(prefix + key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
