/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.htc.widget.notificationlite.productivity.plugin;

class MusicStub {
}
