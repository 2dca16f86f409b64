/*
 * Holds the data for a NotificationPlugin and keeps a reference to the plugin that owns it.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.productivity.base.DataHolder;

class NotificationBinder extends DataHolder
{
	final NotificationPlugin owner;
	
	NotificationBinder(NotificationPlugin owner)
	{
		this.owner = owner;
	}
	
}
