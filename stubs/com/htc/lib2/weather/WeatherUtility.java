/*
 * Stand-in for the weather client: stored locations, the temperature unit setting and the weather
 * sync account, read from the weather sync provider and the account manager.
 */
package com.htc.lib2.weather;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class WeatherUtility {
    static Cursor query(ContentResolver resolver, String path, String column, String value) {
        Uri uri = Uri.parse("content://" + WeatherProvider.AUTHORITY + "/" + path);
        return resolver.query(uri, null, column + "=?", new String[] { value }, null);
    }

    /** The locations stored for an app; null when the provider is not there. */
    public static f[] a(ContentResolver resolver, String app) {
        Cursor cursor = query(resolver, "locations", "app", app);
        if (cursor == null) {
            return null;
        }
        try {
            f[] locations = new f[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                locations[i] = new f();
                locations[i].b(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                locations[i].h(cursor.getString(cursor.getColumnIndexOrThrow("timezoneId")));
            }
            return locations;
        } finally {
            cursor.close();
        }
    }

    /** Whether the weather sync account syncs automatically. */
    public static boolean b(Context context) {
        Account account = f(context);
        return account != null && ContentResolver.getSyncAutomatically(account, WeatherProvider.AUTHORITY);
    }

    /** The weather sync account, or null without one. */
    public static Account f(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(WeatherProvider.AUTHORITY);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /** Celsius unless the setting "celsius" says 0. */
    public static boolean j(Context context) {
        Cursor cursor = query(context.getContentResolver(), "settings", "name", "celsius");
        if (cursor == null) {
            return true;
        }
        try {
            return !cursor.moveToFirst() || !"0".equals(cursor.getString(cursor.getColumnIndexOrThrow("value")));
        } finally {
            cursor.close();
        }
    }
}
