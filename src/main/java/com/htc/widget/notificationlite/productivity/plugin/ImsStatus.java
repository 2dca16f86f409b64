/*
 * Flags for airplane mode and IMS registration, both false until set.
 */
package com.htc.widget.notificationlite.productivity.plugin;

public class ImsStatus  {
    public boolean airplaneModeOn = false;
    public boolean imsRegistered = false;
}
