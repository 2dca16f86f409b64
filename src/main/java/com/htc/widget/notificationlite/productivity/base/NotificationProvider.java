/*
 * Contract for a notification source: a summary string, a callback and a data holder.
 */
package com.htc.widget.notificationlite.productivity.base;

public interface NotificationProvider {
	public String getSummary();
	public NotificationCallback getCallback();
	public DataHolder getHolder();
}
