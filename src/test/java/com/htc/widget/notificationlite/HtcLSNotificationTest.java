/*
 * Checks that an HtcLSNotification written to a Parcel and read back through CREATOR keeps every
 * field, including a button array with a null slot and a large icon with bytes and a URI. Fields
 * that have no setters are filled by reflection, and the copy is compared by a recursive walk over
 * the declared fields.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;

import com.htc.widget.notificationlite.productivity.util.HtcLSNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HtcLSNotificationTest {
    /**
     * Finds the field on the target's own class only, not on its superclasses.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Compares every field, arrays and bitmaps by content, nested objects field by field. */
    private static void assertSame(Object expected, Object actual) throws Exception {
        // Null also lands in this branch, so a null slot in expected must read back as null.
        if (expected == null || expected instanceof String || expected instanceof Number || expected instanceof Boolean
                || expected instanceof Uri || expected instanceof PendingIntent) {
            assertEquals(expected, actual);
        } else if (expected instanceof byte[]) {
            assertTrue(Arrays.equals((byte[]) expected, (byte[]) actual));
        } else if (expected instanceof Object[]) {
            for (int i = 0; i < ((Object[]) expected).length; i++) {
                assertSame(((Object[]) expected)[i], ((Object[]) actual)[i]);
            }
        } else if (expected instanceof Bitmap) {
            assertTrue(((Bitmap) expected).sameAs((Bitmap) actual));
        } else {
            // Other objects, such as the buttons and the large icon holder, recurse field by field
            // and skip static fields.
            for (Field field : expected.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertSame(field.get(expected), field.get(actual));
                }
            }
        }
    }

    @Test
    public void notificationWithButtonsAndLargeIconReadsBackFromAParcel() throws Exception {
        PendingIntent open = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 1, new Intent("open"), 0);
        HtcLSNotification notification = new HtcLSNotification(1234L);
        notification.setType(5);
        notification.setTitle("Ann");
        notification.setDetail("Lunch?");
        notification.setSummary("12:30");
        notification.setContentIntent(open);
        // The button is filled by reflection and placed in the second slot after a null first
        // slot, so the parcel must also keep empty entries in place.
        HtcLSNotification.Button button = new HtcLSNotification.Button();
        set(button, "intent", open);
        set(button, "icon", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        set(button, "label", "Reply");
        set(button, "visible", false);
        set(notification, "buttons", new HtcLSNotification.Button[] { null, button });
        // The large icon holder already exists after the constructor, and set would throw on a
        // null holder. Its data and uri are written through reflection.
        Field largeIcon = HtcLSNotification.class.getDeclaredField("largeIcon");
        largeIcon.setAccessible(true);
        set(largeIcon.get(notification), "data", new byte[] { 1, 2, 3 });
        set(largeIcon.get(notification), "uri", Uri.parse("content://icons/1"));

        Parcel parcel = Parcel.obtain();
        notification.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HtcLSNotification read = HtcLSNotification.CREATOR.createFromParcel(parcel);
        // Equal size and position show that the reader consumed exactly the bytes the writer
        // produced, no more and no fewer.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertSame(notification, read);
    }
}
