package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    static Intent notification(String title, String content, String description) {
        return new Intent("HtcLockScreenSetNotification").putExtra("PackageName", "com.example.chat").putExtra("id", 7)
                .putExtra("title", title).putExtra("content", content).putExtra("description", description)
                .putExtra("icon_resid", R.drawable.icon_indicator_warning_dark);
    }

    @Test
    public void placedWidgetIsDrawnAndTellsWhenItGrowsPastOneRow() throws Exception {
        WidgetHost host = new WidgetHost().place();
        assertEquals("Weather unavailable", host.text(R.id.location_text));
        assertFalse(host.shown(R.id.class1_main));

        host.broadcast(notification("Ann", "Lunch?", "12:30"));
        assertTrue(host.shown(R.id.class1_main));
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        Intent changed = sent.stream().filter(i -> "com.htc.ntfwidget.action.UPDATE_ITEM_CHANGED".equals(i.getAction())).findFirst().get();
        assertTrue(changed.getBooleanExtra("item_hint", false));
    }
}
