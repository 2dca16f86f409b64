/*
 * Gives providers a default of no callback and no holder, so subclasses must supply getSummary.
 */
package com.htc.widget.notificationlite.productivity.base;

public abstract class BaseNotification implements NotificationProvider {
	@Override
	public NotificationCallback getCallback(){
		return null;
	};
	
	@Override
	public DataHolder getHolder(){
		return null;
	};
}
