/*
 * Runs the home clock plugin: the updater is its callback, the data source is its holder, and it
 * keeps the latest HomeClockInfo plus a roaming flag. The updater builds a new HomeClockInfo on
 * each update and assigns it here, and refreshDataFlags sets the flag from both SIM slots. Time
 * zone names come from a SQLite database that is copied from raw resources into the app files
 * directory on first use. That database is then queried read-only by zone id, using a column
 * picked from the current locale.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.reflection.TelephonyMonitorReflection;
import com.htc.widget.notificationlite.productivity.reflection.TelephonyUtilsReflection;
import com.htc.widget.notificationlite.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class HomeClockPlugin extends BaseNotification {

    private static final String TAG = "HtcNotificationWidget.PluginHomeClock";

    /**
     * Replaced as a whole by HomeClockUpdater rather than changed in place, so a caller holding an
     * earlier object keeps its old values.
     */
    HomeClockInfo info = new HomeClockInfo();
    /**
     * Stays false until refreshDataFlags runs, and only that method changes it.
     */
    private boolean dataAvailable = false;
    private HomeClockUpdater updater = new HomeClockUpdater(this);
    private HomeClockDataSource dataSource = new HomeClockDataSource(this);

    /**
     * HomeClockUpdater.onReceive treats any non-null intent whose action is not the connectivity
     * one as a reason to rebuild the clock info.
     */
    public static IntentFilter createHomeChangedFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.htc.intent.action.HOME_CHANGED");
        return filter;
    }

    /**
     * A connectivity broadcast sent to HomeClockUpdater only recomputes the roaming flag and
     * leaves the clock info unchanged.
     */
    public static IntentFilter createConnectivityFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

    @Override
    public String getSummary() {
        return "HomeClock";
    }

    @Override
    public NotificationCallback getCallback() {
        return updater;
    }

    @Override
    public DataHolder getHolder() {
        return dataSource;
    }

    public HomeClockInfo getInfo() {
        return info;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     * Looks up the localized name of a time zone in the bundled database,
     * falling back to the given id when no name is found.
     */
    final String queryTimeZoneName(Context context, final String timeZoneId, Resources res) {
        LogUtil.logDebug(TAG, "getCurrentHomeTime");
        String where = "timezoneId=?";
        Locale locale = res.getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Column names are language codes, and only Chinese locales are remapped: zh_CN and zh_SG
        // use "zh", while zh_TW and zh_HK use "zhTW". Other zh countries keep "zh", and other
        // languages keep the bare code, e.g. fr_FR reads column "fr".
        if ("zh".equals(language)) {
            if ("CN".equals(country)) {
                language = "zh";
            } else if ("TW".equals(country)) {
                language = "zhTW";
            } else if ("HK".equals(country)) {
                language = "zhTW";
            } else if ("SG".equals(country)) {
                language = "zh";
            }
        }

        // The copy must finish before openDatabase runs, or the first call finds no file, fails to
        // open and falls back to the id.
        String cacheDir = context.getFilesDir().toString();
        String name = cacheDir + "/timezones.db";
        copyTimezoneDatabase(context, name);

        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(name, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.query("timezone", null, where, new String[] {timeZoneId}, null, null, null);
            // Only the first row that matches is read, so duplicate rows for one id are ignored.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(language);
                // A locale with no column of its own falls back to "en". If neither column exists,
                // a warning is logged and the id is returned.
                if (index < 0) {
                    index = cursor.getColumnIndex("en");
                }

                if (index >= 0) {
                    // The finally block still closes the cursor and the database before this value
                    // leaves. A NULL cell gives null here, not the id.
                    return cursor.getString(index);
                }

                LogUtil.logWarning(TAG, "queryTimeZoneName: index error, index = " + index);
            }
        } catch (Exception e) {
            LogUtil.logWarning(TAG, "queryTimeZoneName: queryTimeZoneName fail e = " + e.toString());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, "queryTimeZoneName: Exception = " + e.toString());
            }
        }

        // Reached when no row matches or no usable column exists, e.g. an unknown "Europe/Paris"
        // comes back unchanged.
        return timeZoneId;
    }

    /**
     * Both slots are queried on every call. Roaming on either one sets the flag.
     */
    final void refreshDataFlags(Context context) {
        this.dataAvailable = TelephonyUtilsReflection.isNetworkRoaming(TelephonyMonitorReflection.slot1Id)
                || TelephonyUtilsReflection.isNetworkRoaming(TelephonyMonitorReflection.slot2Id);
    }

    /** Copies the bundled time zone database out of the raw resources if it is not there yet. */
    private void copyTimezoneDatabase(Context context, String name) {
        InputStream r = null;
        // Any existing file is reused whatever its content, so the raw resource is read only when
        // the file is absent.
        if (new File(name).exists()) {
            return;
        }
        FileOutputStream dest = null;
        try {
            r = context.getResources().openRawResource(R.raw.timezones);
            dest = new FileOutputStream(name);
            // Copies in 1024-byte chunks and stops when read returns 0 or -1.
            byte[] buf = new byte[1024];
            while (true) {
                int length = r.read(buf);
                if (length > 0) {
                    dest.write(buf, 0, length);
                } else {
                    break;
                }
            }
        } catch (Exception e2) {
            LogUtil.logWarning(TAG, "copy raw files fail, e = " + e2.toString());
            // A partial copy would pass the existence check for good, so the next call copies again.
            new File(name).delete();
        } finally {
            try {
                if (dest != null) {
                    // Flushes the output before closing it, then closes the resource stream.
                    dest.flush();
                    dest.close();
                }
                if (r != null) {
                    r.close();
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, "checkFileExist fail, e = " + e.toString());
            }
        }
    }
}
