/*
 * Thin wrappers over android.util.Log that print debug, verbose and warning messages only when the
 * build's DEBUG flag is set. The flag is read once into a constant. logSilent prints nothing in
 * either case.
 */
package com.htc.widget.notificationlite.util;

import android.util.Log;

import com.htc.lib.build.BuildFlags;

public class LogUtil {

	private static final boolean debugEnabled = BuildFlags.DEBUG;

	public static void logDebug(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, msg);
		}
	}
	
	public static void logSilent(String tag, String msg) {
		if (debugEnabled) {
		}
	}

	public static void logVerbose(String tag, String msg) {
		if (debugEnabled) {
			Log.v(tag, msg);
		}
	}

	public static void logWarning(String tag, String msg) {
		if (debugEnabled) {
			Log.w(tag, msg);
		}
	}
}
