/*
 * Forwards the widget's enabled, disabled, update and options-changed callbacks to
 * ProductivityService rather than doing the work in the receiver. Each intent carries the matching
 * AppWidgetManager action so the service can tell the callbacks apart. Update intents carry the
 * widget ids and options-changed intents carry the id and new options; enabled and disabled
 * intents carry only the action.
 */
package com.htc.widget.notificationlite;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.htc.widget.notificationlite.util.ProductivityService;

public class Notification4x4 extends AppWidgetProvider
{
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions)
    {
        Intent intent = new Intent(context, ProductivityService.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED);
        // The id and options use the framework's own extra keys, so the service reads them as it
        // would a standard widget broadcast.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, newOptions);
        context.startService(intent);
    }

    @Override
    public void onDisabled(Context context)
    {
        startProductivityService(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
    }

    @Override
    public void onEnabled(Context context)
    {
        startProductivityService(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        Intent intent = new Intent(context, ProductivityService.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(intent);
    }

    /**
     * The caller must set the action first; setClass only adds the explicit target and keeps the
     * action passed in by onEnabled or onDisabled.
     */
    private void startProductivityService(Context context, Intent intent)
    {
        intent.setClass(context, ProductivityService.class);
        context.startService(intent);
    }
}
