/*
 * Test harness that plays the widget's host inside Robolectric. The constructor clears the
 * ProductivityDataManager singleton and seeds device state, and place and broadcast each act and
 * then call settle. settle alternates idling the main looper with feeding queued startService
 * intents to one ProductivityService, so chains of broadcasts and service starts finish within one
 * call. Every reader goes through view, which needs widgetId, so place must come first.
 */
package com.htc.widget.notificationlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.location.ILocationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.lib2.weather.WeatherProvider;
import com.htc.widget.notificationlite.productivity.util.ProductivityDataManager;
import com.htc.widget.notificationlite.util.ProductivityService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * Plays the launcher's and Android's part for the widget: places it through Notification4x4,
 * starts ProductivityService with every intent the code passes to startService, and delivers
 * broadcasts, until nothing is left to run.
 */
public class WidgetHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    /**
     * Created on the first queued intent and reused after that, so onCreate runs once and every
     * start reaches the same instance.
     */
    private ServiceController<ProductivityService> service;
    private int startId;
    public int widgetId;

    /** A new device: the manager of an earlier test in this JVM is dropped. */
    public WidgetHost() throws Exception {
        // Statics outlive each test's Application, so the manager's static field instance is set
        // to null; setAccessible lets the reflective write get past Java's access checks.
        Field instance = ProductivityDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The widget's background tasks run at once on the thread that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        // Sticky, so a receiver registered later for ACTION_BATTERY_CHANGED gets level 90 and
        // plugged 0 (on battery) at once.
        app.sendStickyBroadcast(battery(90, 0));
        shadowOf(app).grantPermissions("com.htc.sense.permission.APP_HSP", "android.permission.UPDATE_DEVICE_STATS");
    }

    /** The weather sync provider, with the rows it serves. */
    public WeatherProvider weather() {
        // Creates the provider, runs its onCreate and registers it for AUTHORITY, so content
        // resolver calls on that authority, insert included, reach this instance.
        return Robolectric.setupContentProvider(WeatherProvider.class, WeatherProvider.AUTHORITY);
    }

    /** Android's location service, with the network provider on or off. */
    public void networkLocation(boolean enabled) {
        // The dynamic proxy answers every boolean-returning call with enabled and every other call
        // with null.
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class,
                (ILocationManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ILocationManager.class },
                        (proxy, method, args) -> method.getReturnType() == boolean.class ? enabled : null));
    }

    /**
     * pairs alternate column and value, and each value is stored as its String.valueOf, so
     * insert("weather", "tempC", 21) stores "21"; an odd count throws on pairs[i + 1].
     */
    public static void insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://" + WeatherProvider.AUTHORITY + "/" + table), values);
    }

    public static Intent battery(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    /**
     * createWidget binds a new widget id to Notification4x4 with this layout and lets the provider
     * draw it; settle then runs whatever that started.
     */
    public WidgetHost place() {
        widgetId = widgets.createWidget(Notification4x4.class, R.layout.specific_notification_4x4);
        settle();
        return this;
    }

    /**
     * Delivery happens only when the main looper idles, which settle does first.
     */
    public WidgetHost broadcast(Intent intent) {
        app.sendBroadcast(intent);
        settle();
        return this;
    }

    /** Runs the main looper and every started service intent until nothing is left. */
    public void settle() {
        // Capped at 100 rounds, so services and broadcasts that keep restarting each other cannot
        // hang a test.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes and removes the oldest intent passed to startService, so each is started once;
            // null means everything has settled.
            Intent next = shadowOf(app).getNextStartedService();
            if (next == null) {
                return;
            }
            if (service == null) {
                service = Robolectric.buildService(ProductivityService.class).create();
            }
            service.withIntent(next).startCommand(0, ++startId);
            // Drains the work the service posted to its handler, so the broadcasts and starts it
            // makes are picked up in the next round.
            shadowOf(service.get().handler.getLooper()).idle();
        }
    }

    public ProductivityDataManager manager() {
        return ProductivityDataManager.getInstance(app);
    }

    /**
     * getViewFor gives the view drawn from widgetId's latest RemoteViews, so reads always see the
     * most recent update.
     */
    public View view(int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The resource that an image view's drawable was made from. */
    public int drawable(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** The status row's three lines, or "-" while it is hidden. */
    public String statusRow() {
        // For example, lines A, B and C give "A / B / C".
        return shown(R.id.class1_main) ? text(R.id.class1_text1) + " / " + text(R.id.class1_text2) + " / " + text(R.id.class1_text3) : "-";
    }

    /** The time that a clock's four digit images stand for, as hh:mm. */
    public String clock(int... digitIds) {
        StringBuilder time = new StringBuilder();
        for (int id : digitIds) {
            // Each art's resource entry name must end in its digit. The colon goes in once exactly
            // two digits are written, so art ending 0, 9, 4, 5 gives "09:45".
            String art = app.getResources().getResourceEntryName(drawable(id));
            time.append(time.length() == 2 ? ":" : "").append(art.charAt(art.length() - 1));
        }
        return time.toString();
    }

    public boolean shown(int id) {
        // INVISIBLE and GONE both give false.
        return view(id).getVisibility() == View.VISIBLE;
    }
}
