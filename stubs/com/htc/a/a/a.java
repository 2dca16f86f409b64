/*
 * Stand-in for the device customization reader. A section's values are read from the JVM system
 * properties named customization.SECTION.KEY, so a run can be any device.
 */
package com.htc.a.a;

public class a {
    public b a(String section, int mode, boolean reload) {
        return new b("customization." + section + ".");
    }
}
