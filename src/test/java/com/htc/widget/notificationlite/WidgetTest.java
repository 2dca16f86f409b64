/*
 * Robolectric tests that drive the widget end to end, each through a fresh WidgetHost. They send
 * what the platform would and read back the drawn views, the broadcasts sent, and the
 * application's receivers and observers. The second test runs its steps in order on one host, and
 * each step relies on the state the one before it left.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.htc.lib2.weather.WeatherProvider;
import com.htc.widget.notificationlite.productivity.util.ProductivityDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private WidgetHost host;

    /**
     * Lock screen notification from a fixed package, with id 7 and a warning icon; only the three
     * texts vary.
     */
    static Intent notification(String title, String content, String description) {
        return new Intent("HtcLockScreenSetNotification").putExtra("PackageName", "com.example.chat").putExtra("id", 7)
                .putExtra("title", title).putExtra("content", content).putExtra("description", description)
                .putExtra("icon_resid", R.drawable.icon_indicator_warning_dark);
    }

    /** Marks the drawn weather row, so that a redraw shows as the mark's going. */
    private void mark() {
        ((TextView) host.view(R.id.location_text)).setText("stale");
    }

    /**
     * True once the widget has pushed new views that replaced "stale".
     */
    private boolean redrawn() {
        return !"stale".equals(host.text(R.id.location_text));
    }

    @Test
    public void placedWidgetIsDrawnAndTellsWhenItGrowsPastOneRow() throws Exception {
        host = new WidgetHost().place();
        // weather() was never called, so no provider serves weather and the row shows the
        // unavailable text.
        assertEquals("Weather unavailable", host.text(R.id.location_text));
        assertFalse(host.shown(R.id.class1_main));

        host.broadcast(notification("Ann", "Lunch?", "12:30"));
        assertTrue(host.shown(R.id.class1_main));
        // getBroadcastIntents keeps every intent sent; get() fails the test with
        // NoSuchElementException if no UPDATE_ITEM_CHANGED was sent.
        Intent changed = shadowOf(host.app).getBroadcastIntents().stream()
                .filter(i -> "com.htc.ntfwidget.action.UPDATE_ITEM_CHANGED".equals(i.getAction())).findFirst().get();
        assertTrue(changed.getBooleanExtra("item_hint", false));

        mark();
        // Called on the provider directly, so settle is needed to run what it starts.
        host.widgets.getAppWidgetProviderFor(host.widgetId)
                .onAppWidgetOptionsChanged(host.app, AppWidgetManager.getInstance(host.app), host.widgetId, new Bundle());
        host.settle();
        assertTrue(redrawn());
    }

    @Test
    public void rowsWaitForProvisioningAndKidModeAndRedrawOnDeviceChanges() throws Exception {
        // Not placed yet, so provisioning can be cleared before the widget first draws.
        host = new WidgetHost();
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
        host.place().broadcast(notification("Ann", "Lunch?", "12:30"));
        assertFalse(host.shown(R.id.class1_main));
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        // The test notifies the setting's observers itself, and the row shows only after this
        // notice and settle.
        host.app.getContentResolver().notifyChange(Settings.Global.getUriFor("device_provisioned"), null);
        host.settle();
        assertTrue(host.shown(R.id.class1_main));

        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.applicationInfo = new ApplicationInfo();
        // A home activity from this package, registered for the MAIN, HOME and DEFAULT intent,
        // makes the next screen-off redraw hide the row.
        home.activityInfo.applicationInfo.packageName = "com.zoodles.kidmode";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT), home);
        host.broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(host.shown(R.id.class1_main));

        RuntimeEnvironment.setQualifiers("en-rGB");
        host.broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The expected value is today's date in dd/MM by the JVM clock, the day-first order of the
        // GB locale.
        assertEquals(new java.text.SimpleDateFormat("dd/MM").format(new java.util.Date()), host.text(R.id.week_date));

        mark();
        host.broadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        // A configuration change that brings nothing new leaves the views as they were; moving to
        // mcc 466, mnc 92 redraws them.
        assertFalse(redrawn());
        RuntimeEnvironment.setQualifiers("mcc466-mnc92");
        host.broadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertTrue(redrawn());

        mark();
        host.broadcast(new Intent("com.htc.intent.action.CUSTOMIZATION_CHANGE"));
        assertTrue(redrawn());

        host.weather();
        host.networkLocation(true);
        host.broadcast(new Intent("android.location.PROVIDERS_CHANGED"));
        // The account type is AUTHORITY because WeatherUtility looks the sync account up by that
        // type.
        Account account = new Account("weather", WeatherProvider.AUTHORITY);
        shadowOf(AccountManager.get(host.app)).addAccount(account);
        ContentResolver.setSyncAutomatically(account, WeatherProvider.AUTHORITY, true);
        // The manager's syncStatusListener is fetched by reflection and called with
        // SYNC_OBSERVER_TYPE_SETTINGS, so it rereads automatic sync, which is now on.
        Field listener = ProductivityDataManager.class.getDeclaredField("syncStatusListener");
        listener.setAccessible(true);
        ((SyncStatusObserver) listener.get(host.manager())).onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
        host.settle();
        // With network location and automatic sync on but no weather rows inserted, the city shows
        // "My location".
        assertEquals("My location", host.text(R.id.city_name));
    }

    @Test
    public void removingThePackageReleasesEverything() throws Exception {
        host = new WidgetHost().place();
        // Kept from before the removal, so the checks below test this manager even if getInstance
        // would later make another.
        ProductivityDataManager manager = host.manager();
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + host.app.getPackageName()));
        host.broadcast(removed);
        // Left are the manifest's receivers and the device's own.
        assertTrue(shadowOf(host.app).getRegisteredReceivers().stream().map(w -> w.broadcastReceiver.getClass().getPackage().getName())
                .noneMatch(p -> p.endsWith("notificationlite.util") || p.endsWith("productivity.util")));
        // No observer may remain on the 12/24-hour setting.
        assertTrue(shadowOf(host.app.getContentResolver()).getContentObservers(Settings.System.getUriFor("time_12_24")).isEmpty());
        // The kept manager must have dropped its Notification controller.
        assertNull(manager.getController("Notification"));
    }
}
