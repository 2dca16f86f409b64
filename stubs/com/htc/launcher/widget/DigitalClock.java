/*
 * Stand-in for the launcher's digital clock widget view, which the host draws: it shows the time
 * in the zone and the date in the format it is given, with the art the init bundle names.
 */
package com.htc.launcher.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@RemoteViews.RemoteView
public class DigitalClock extends LinearLayout {
    private static final String[] DIGIT_KEYS = { "digital_hour_ten", "digital_hour_unit", "digital_minute_ten", "digital_minute_unit" };

    private TimeZone timeZone = TimeZone.getDefault();
    private String dateFormat = "";

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null id keeps the device's zone. */
    @RemotableViewMethod
    public void setTimeZone(String id) {
        timeZone = id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    @RemotableViewMethod
    public void setDateFormat(String format) {
        dateFormat = format == null ? "" : format;
    }

    @RemotableViewMethod
    public void init(Bundle extras) {
        Calendar now = Calendar.getInstance(timeZone);
        boolean is24 = DateFormat.is24HourFormat(getContext());
        int hour = is24 ? now.get(Calendar.HOUR_OF_DAY) : (now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR));
        int minute = now.get(Calendar.MINUTE);
        int[] digits = { hour / 10, hour % 10, minute / 10, minute % 10 };
        int[] upper = extras.getIntArray("number_night");
        int[] lower = extras.getIntArray("number_night2");
        for (int i = 0; i < digits.length; i++) {
            ((ImageView) findViewById(extras.getInt(DIGIT_KEYS[i]))).setImageResource(upper[digits[i]]);
            ((ImageView) findViewById(extras.getInt(DIGIT_KEYS[i] + "2"))).setImageResource(lower[digits[i]]);
        }
        ((ImageView) findViewById(extras.getInt("digital_point"))).setImageResource(extras.getInt("point_night"));

        String amPm = is24 ? "" : getResources().getStringArray(extras.getInt("am_pm_of_day"))[now.get(Calendar.AM_PM)];
        SimpleDateFormat date = new SimpleDateFormat(dateFormat);
        date.setTimeZone(timeZone);
        setText(extras.getInt("digital_am_pm"), amPm, extras.getInt("text_night"));
        setText(extras.getInt("digital_date"), date.format(now.getTime()), extras.getInt("text_night"));
    }

    private void setText(int id, String text, int color) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setTextColor(color);
    }
}
