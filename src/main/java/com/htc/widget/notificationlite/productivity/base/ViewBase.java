/*
 * Holds the context, app widget id and RemoteViews for widget views, stored as given by the
 * constructor.
 */
package com.htc.widget.notificationlite.productivity.base;

import android.content.Context;
import android.widget.RemoteViews;

abstract public class ViewBase {
	protected Context context;
	protected int appWidgetId;
	protected RemoteViews views;

	public ViewBase(Context context, int appWidgetId, RemoteViews views) {
		this.context = context;
		this.views = views;
		this.appWidgetId = appWidgetId;
	}
}
