/*
 * Drives the status row through broadcasts: notifications set by SET_NTF and removed by REMOVE_NTF
 * or the lock-screen removal action, the sender filter, the low-battery warning and the device
 * management lock. Each check compares the row's joined text through statusRow.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusRowTest {
    private WidgetHost host;

    /**
     * content may be null, which moves the description up to the second slot.
     */
    private static Intent set(String pkg, int id, String title, String content, String description) {
        return new Intent("com.htc.intent.action.SET_NTF").putExtra("package_name", pkg).putExtra("id", id)
                .putExtra("title", title).putExtra("content", content).putExtra("description", description);
    }

    @Test
    public void notificationRowShowsTheLatestNotificationAndOpensIt() throws Exception {
        host = new WidgetHost().place();
        PendingIntent open = PendingIntent.getActivity(host.app, 0, new Intent("com.example.chat.OPEN"), 0);
        host.broadcast(WidgetTest.notification("Ann", "Lunch?", "12:30").putExtra("pending_intent", open));
        assertEquals("Ann / Lunch? / 12:30", host.statusRow());
        assertTrue(host.shown(R.id.class1_icon));
        host.view(R.id.class1_content_info).performClick();
        assertEquals("com.example.chat.OPEN", shadowOf(host.app).getNextStartedActivity().getAction());

        host.broadcast(new Intent("HtcLockScreenRemoveNotfiication").putExtra("PackageName", "com.example.chat").putExtra("id", 7));
        assertEquals("-", host.statusRow());

        host.broadcast(set("com.example.mail", 2, "Bob", null, "Invoice"));
        // With null content the description takes the second slot and the third stays empty.
        assertEquals("Bob / Invoice / ", host.statusRow());
        host.broadcast(new Intent("com.htc.intent.action.REMOVE_NTF").putExtra("package_name", "com.example.mail").putExtra("id", 2));
        assertEquals("-", host.statusRow());

        // A notification set between two user-present broadcasts is gone after the second one, so
        // unlocking clears the row.
        host.broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        host.broadcast(set("com.example.mail", 3, "Bob", null, "Invoice"));
        host.broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals("-", host.statusRow());
    }

    @Test
    public void layoutFollowsTheLinesAndFilteredSendersNeverShow() throws Exception {
        host = new WidgetHost().place();
        host.broadcast(set("com.example.news", 1, "", "Headline", "Body"));
        // An empty title lets content and description move up one place and hides the third line.
        assertEquals("Headline / Body / ", host.statusRow());
        assertFalse(host.shown(R.id.class1_text3));
        host.broadcast(set("com.example.news", 1, "", null, "Only a summary"));
        // With only a description, it alone takes the first line and the combined second-and-third
        // view is hidden.
        assertEquals("Only a summary /  / ", host.statusRow());
        assertFalse(host.shown(R.id.class1_text2_text3));

        host.broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        host.broadcast(set("com.android.mms", 1, "SMS", null, "Hi"));
        host.broadcast(set("com.android.phone", 1001, "Call", null, "Missed"));
        host.broadcast(set("", 4, "Nobody", null, "x"));
        // Messages from com.android.mms, calls with id 1001 from com.android.phone and senders
        // with an empty package never reach the row.
        assertEquals("-", host.statusRow());
        host.broadcast(set("com.android.phone", 1002, "Call", null, "Voicemail"));
        // Id 1002 from the same package does show, so the filter looks at the id as well.
        assertEquals("Call / Voicemail / ", host.statusRow());
    }

    @Test
    public void batteryRowShowsAtLevelEightOrLessUnplugged() throws Exception {
        host = new WidgetHost().place();
        host.broadcast(WidgetHost.battery(9, 0));
        assertEquals("-", host.statusRow());
        host.broadcast(WidgetHost.battery(8, 0));
        // Level 8 unplugged is the highest level that warns. Level 9 does not warn, and any
        // plugged-in charger hides the row.
        assertEquals("Battery low: 8% / Connect the charger / ", host.statusRow());
        host.broadcast(WidgetHost.battery(8, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("-", host.statusRow());
    }

    @Test
    public void deviceManagementLockHoldsBackTheRows() throws Exception {
        // The lock state is set before place, so the widget starts locked and holds back the
        // notification that follows.
        SystemProperties.set("persist.omadm.lockstate", "2");
        host = new WidgetHost().place();
        host.broadcast(set("com.example.mail", 2, "Bob", null, "Invoice"));
        assertEquals("-", host.statusRow());

        host.broadcast(new Intent("com.htc.omadm.state.change").putExtra("dm.lawmo.lockstate", 0));
        // Unlocking shows the notification that arrived while locked, and locking again hides it.
        assertEquals("Bob / Invoice / ", host.statusRow());
        host.broadcast(new Intent("com.htc.omadm.state.change").putExtra("dm.lawmo.lockstate", 2));
        assertEquals("-", host.statusRow());
    }
}
