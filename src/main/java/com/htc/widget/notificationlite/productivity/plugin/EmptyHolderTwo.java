/*
 * Declares no fields, methods or constructors of its own.
 */
package com.htc.widget.notificationlite.productivity.plugin;

class EmptyHolderTwo {
}
