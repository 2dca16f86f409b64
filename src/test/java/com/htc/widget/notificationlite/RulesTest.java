/*
 * Tests the helper rules directly, without placing a widget: the date pattern, icon bitmap sizes,
 * space trimming and the parcel form of an empty large icon.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.os.Parcel;

import com.htc.widget.notificationlite.productivity.util.ClockUtil;
import com.htc.widget.notificationlite.productivity.util.HtcLSNotification;
import com.htc.widget.notificationlite.productivity.util.ImageUtil;
import com.htc.widget.notificationlite.productivity.util.PackageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The rules that the rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    @Config(qualifiers = "de-rDE")
    public void datePatternDropsTheYearWithItsSeparator() {
        // In the de-DE locale the year and the separator before it are dropped, leaving "dd.MM".
        assertEquals("dd.MM", ClockUtil.getDateFormat(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void iconsAreScaledToFitOrToCover() {
        ShapeDrawable tall = new ShapeDrawable();
        tall.setIntrinsicWidth(200);
        tall.setIntrinsicHeight(400);
        // Fitting 200 by 400 into 100 by 100 scales by 0.25, the smaller factor, which gives 50 by
        // 100 so the whole drawable fits.
        Bitmap fitted = ImageUtil.getBitmap(tall, 100, 100);
        assertEquals(50, fitted.getWidth());
        assertEquals(100, fitted.getHeight());
        ShapeDrawable wide = new ShapeDrawable();
        wide.setIntrinsicWidth(50);
        wide.setIntrinsicHeight(20);
        // Fitting 50 by 20 scales by 5, the larger factor, so the height fills 100 and the width
        // grows to 250.
        assertEquals(250, ImageUtil.getBitmap(wide, 100, 100).getWidth());
        // A drawable with no intrinsic size gives a bitmap of the requested width of 32.
        assertEquals(32, ImageUtil.getBitmap(new ShapeDrawable(), 32, 32).getWidth());
    }

    @Test
    public void carrierNamesLoseOnlyTheirSpaces() {
        assertEquals("ab", PackageUtil.trimSpaces("  ab  ").toString());
        // Only the space character is removed: a leading tab stays, and an all-space string comes
        // back unchanged.
        assertEquals("\tab", PackageUtil.trimSpaces("\tab ").toString());
        assertEquals("   ", PackageUtil.trimSpaces("   ").toString());
    }

    @Test
    public void anEmptyLargeIconReadsBackWithoutData() throws Exception {
        HtcLSNotification notification = new HtcLSNotification();
        Field largeIcon = HtcLSNotification.class.getDeclaredField("largeIcon");
        largeIcon.setAccessible(true);
        Field data = largeIcon.getType().getDeclaredField("data");
        data.setAccessible(true);
        // A zero-length data array is written out and must read back as null, not as an empty
        // array.
        data.set(largeIcon.get(notification), new byte[0]);
        Parcel parcel = Parcel.obtain();
        notification.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertNull(data.get(largeIcon.get(HtcLSNotification.CREATOR.createFromParcel(parcel))));
    }
}
