/*
 * Stand-in for the device's build flags library: the flags of a release build.
 */
package com.htc.lib.build;

public class BuildFlags {
    public static final boolean DEBUG = false;
}
