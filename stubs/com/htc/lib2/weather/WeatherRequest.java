/*
 * Stand-in for the weather client's request: the current weather of the current location, read
 * from the weather sync provider.
 */
package com.htc.lib2.weather;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

public class WeatherRequest {
    private final String app;

    private WeatherRequest(String app) {
        this.app = app;
    }

    /** The request for the current location. */
    public static WeatherRequest a() {
        return new WeatherRequest("com.htc.htclocationservice");
    }

    /** The newest weather row of the request's location, or null without one. */
    public static Bundle a(Context context, WeatherRequest request) {
        Cursor cursor = WeatherUtility.query(context.getContentResolver(), "weather", "app", request.app);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToLast()) {
                return null;
            }
            Bundle current = new Bundle();
            current.putInt("currConditionID", cursor.getInt(cursor.getColumnIndexOrThrow("conditionId")));
            current.putString("currTempC", cursor.getString(cursor.getColumnIndexOrThrow("tempC")));
            current.putString("currTempF", cursor.getString(cursor.getColumnIndexOrThrow("tempF")));
            current.putLong("triggerTime", cursor.getLong(cursor.getColumnIndexOrThrow("triggerTime")));
            Bundle result = new Bundle();
            result.putBundle("curWeatherData", current);
            result.putString("cityWebUrl", cursor.getString(cursor.getColumnIndexOrThrow("cityWebUrl")));
            return result;
        } finally {
            cursor.close();
        }
    }
}
