/*
 * Builds a month-and-day date pattern for display. getDateFormat takes the system's short date
 * pattern, strips the year parts from it and trims a trailing comma. If that yields nothing, it
 * falls back to "EE, MMM d", which gets a day marker appended for Chinese and Japanese languages.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.content.Context;
import android.text.TextUtils;

import com.htc.widget.notificationlite.util.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ClockUtil
{
	public static String getDateFormat(Context context)
	{
	    String dateFormat = getDefaultDateFormat(context);
    	// Covers both null, when the system pattern could not be read, and an empty result after
    	// year removal, such as a pattern made only of years.
    	if (TextUtils.isEmpty(dateFormat))
    	{
    		// The marker is only ever added to this fallback, never to the system-derived pattern.
    		dateFormat = addChineseDayMarker("EE, MMM d");
		}
		return dateFormat;
	}

	private static String addChineseDayMarker(String format)
	{
		if (format != null)
		{
			String locale = Locale.getDefault().getLanguage();
			// Only the language part is compared, and CHINA/CHINESE and JAPAN/JAPANESE share a
			// language, so this amounts to two languages.
			if (locale.equalsIgnoreCase(Locale.CHINA.getLanguage()) ||
    			locale.equalsIgnoreCase(Locale.CHINESE.getLanguage()) ||
    			locale.equalsIgnoreCase(Locale.JAPAN.getLanguage()) ||
    			locale.equalsIgnoreCase(Locale.JAPANESE.getLanguage()))
    		{
    			// In "EE, MMM d" the last d is at index 8, so the marker is inserted at 9, at the
    			// end of the pattern.
    			int index = format.lastIndexOf("d");
    			if (index != -1)
    			{
    				StringBuffer sb = new StringBuffer(format);
    				sb.insert(index + 1, "\u65e5");
    				format = sb.toString();
    			}
			}
		}
		return format;
	}

    private static String getDefaultDateFormat(Context context)
    {
    	String dateFormat = null;
    	try
    	{
    		DateFormat 	format = android.text.format.DateFormat.getDateFormat(context);
    		if (format instanceof SimpleDateFormat)
    		{
    			dateFormat = ((SimpleDateFormat)format).toPattern();
    		}
    		// Each y or Y is removed together with up to one character on either side. For
    		// example, "M/d/yyyy" loses "/yy" and then "yy", leaving "M/d". If the format is not a
    		// SimpleDateFormat, dateFormat is still null here; the call throws and the catch
    		// returns null.
    		dateFormat = dateFormat.replaceAll(".?[Yy].?", "").trim();
    		// For example, "MMM d, yyyy" becomes "MMM d," after removal and trimming, and this
    		// check cuts it to "MMM d".
    		if (dateFormat.endsWith(","))
    			dateFormat = dateFormat.substring(0, dateFormat.length()-1);
    	}
    	catch (Exception e)
    	{
    		LogUtil.logDebug("HtcNotificationWidget.ClockUtil", "getDefaultDateFormat fail, e= "+e.toString());
    	}
    	return dateFormat;
    }
}
