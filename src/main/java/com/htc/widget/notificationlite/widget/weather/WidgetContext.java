/*
 * Holds the context, its Resources, the RemoteViews being filled and the widget id, shared by the
 * weather widget builders; resources is fetched once at construction.
 */
package com.htc.widget.notificationlite.widget.weather;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RemoteViews;

public abstract class WidgetContext {
	protected Context context;
	protected RemoteViews views;
	protected int appWidgetId;
	protected Resources resources;
	
	public WidgetContext(Context context, int appWidgetId, RemoteViews views) {
		super();
		this.context = context;
		this.appWidgetId = appWidgetId;
		this.resources = context.getResources();
		this.views = views;
	}
}
