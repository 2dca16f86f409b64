/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.htc.widget.notificationlite.productivity.plugin;

class TelephonyStub {}
