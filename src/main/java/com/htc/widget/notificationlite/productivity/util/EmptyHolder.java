/*
 * Declares a public class with no fields or methods.
 */
package com.htc.widget.notificationlite.productivity.util;

public class EmptyHolder {
}
