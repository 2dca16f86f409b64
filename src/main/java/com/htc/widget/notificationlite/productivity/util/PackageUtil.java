/*
 * Static helpers for working with other packages: getting a restricted package context with a
 * fallback, loading a drawable from a package's resources, trimming spaces, and checking whether
 * the default home activity belongs to one fixed package.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import com.htc.widget.notificationlite.util.LogUtil;

public class PackageUtil {
    /**
     * Falls back to the caller's own context when the name is null or not installed, so callers
     * always get a context, though not necessarily one for the requested package.
     */
    public static Context getPackageContext(Context context, String packageName) {
        if (packageName != null) {
            try {
                return context.createPackageContext(packageName, Context.CONTEXT_RESTRICTED);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.logDebug("HtcNotificationWidget.MyUtil", "Package name " + packageName + " not found");
            }
        }
        return context;
    }

    private static Intent createHomeIntent() {
        Intent intent = new Intent();

        if (intent != null) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        return intent;
    }

    /**
     * Because of that fallback, resId may be resolved against the caller's own resources; any
     * exception is logged and yields null.
     */
    public static Drawable getIconFromPackage(Context context, String pkg, int resId) {
        Drawable icon = null;

        if (resId > 0) {
            try {
                Context iconContext = getPackageContext(context, pkg);
                if (iconContext != null) {
                    icon = iconContext.getResources().getDrawable(resId);
                }
            } catch (Exception e) {
                LogUtil.logDebug("HtcNotificationWidget.MyUtil", "getIconFromPackage:" + e.getMessage());
            }
        }

        return icon;
    }

    /**
     * Strips only the space character from both ends: for two spaces, ab and one space, first
     * becomes 2 and last 4, giving ab. An all-space input leaves first not below last, so it comes
     * back unchanged, as do null and empty input.
     */
    public static CharSequence trimSpaces(CharSequence input) {
        int first;
        if (input != null) {
            int length = input.length();
            if (length > 0) {
                for (first = 0; first < length; first++) {
                    if (' ' != input.charAt(first)) {
                        break;
                    }
                }

                if (first >= 0) {
                    int last = length - 1;
                    for (int i = last; i > 0; i--) {
                        if (' ' != input.charAt(i)) {
                            last = i + 1;
                            break;
                        }
                        last = i;
                    }

                    if (first < last) {
                        return input.subSequence(first, last);
                    }
                }
            }
        }

        return input;
    }

    /**
     * Resolves the home intent with MATCH_DEFAULT_ONLY and returns true only when the resolved
     * activity's application package equals the constant; a null context, manager or any link in
     * the chain gives false.
     */
    public static boolean isKidModeHome(Context context) {
        boolean home = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                final String KIDMODE_PACKAGE = "com.zoodles.kidmode";
                ResolveInfo info = pm.resolveActivity(createHomeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null && info.activityInfo != null
                        && info.activityInfo.applicationInfo != null
                        && KIDMODE_PACKAGE.equals(info.activityInfo.applicationInfo.packageName)) {
                    home = true;
                }
            }
        }

        return home;
    }
}
