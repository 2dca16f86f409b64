/*
 * Stand-in for the device's text style library: the display text of a string is the string.
 */
package com.htc.lib1.cc.b.a;

import android.content.Context;

public class a {
    public static String a(Context context, String text) {
        return text;
    }
}
