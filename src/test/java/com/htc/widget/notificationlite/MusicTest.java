/*
 * Drives the music row through the remote control display that the widget registers with the audio
 * service. The test reaches that display by reflection and feeds it a client, metadata, transport
 * flags and playback states. It then checks the row and the media key events that the row's
 * buttons broadcast to the client's PendingIntent.
 */
package com.htc.widget.notificationlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.IRemoteControlDisplay;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.htc.widget.notificationlite.productivity.music.MusicRemoteControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private WidgetHost host;

    /** The display that the widget registered, on which the audio service reports. */
    private IRemoteControlDisplay display() throws Exception {
        // The music controller's holder value is the MusicRemoteControl, and its private listener
        // field is the display the test calls into.
        MusicRemoteControl control = (MusicRemoteControl) host.manager().getController("music").getHolder().getValue();
        Field listener = MusicRemoteControl.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (IRemoteControlDisplay) listener.get(control);
    }

    private static Bundle metadata(String title, String json) {
        Bundle data = new Bundle();
        // The value under "7" is what the row shows as the title, and the values under "1" and
        // "13" are the ones it joins as "Album - Artist".
        data.putString("7", title);
        data.putString("1", "Album");
        data.putString("13", "Artist");
        data.putLong("9", 180000);
        // The JSON after the tag carries the album art path and the intent that a click on the row
        // opens.
        data.putString("15", "[htc_lockscreen_music_control]" + json);
        return data;
    }

    private List<Integer> keysSentToPlayer() {
        // A key press arrives as a down broadcast and an up broadcast. Downs map to the key code
        // and ups to its negation, so one press of next reads as KEYCODE_MEDIA_NEXT,
        // -KEYCODE_MEDIA_NEXT.
        return shadowOf(host.app).getBroadcastIntents().stream().filter(i -> "com.example.player.MEDIA".equals(i.getAction()))
                .map(i -> (KeyEvent) i.getParcelableExtra(Intent.EXTRA_KEY_EVENT))
                .map(e -> e.getAction() == KeyEvent.ACTION_DOWN ? e.getKeyCode() : -e.getKeyCode()).collect(Collectors.toList());
    }

    @Test
    public void musicRowShowsThePlayingTrackAndItsButtonsReachThePlayer() throws Exception {
        host = new WidgetHost().place();
        // A real PNG is written to disk so that, once loaded, the icon differs from the default
        // album art.
        File art = new File(host.app.getFilesDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(art)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IRemoteControlDisplay display = display();
        display.setCurrentClientId(1, PendingIntent.getBroadcast(host.app, 0, new Intent("com.example.player.MEDIA"), 0), false);
        display.setMetadata(1, metadata("Song", "{\"albumart\":\"" + art + "\",\"drop_intent\":\"intent:#Intent;action=com.example.player.OPEN;end\"}"));
        // Metadata for generation 2 is not for the current client 1 and must not replace the
        // title, which stays "Song".
        display.setMetadata(2, metadata("Other client", "{}"));
        display.setTransportControlInfo(1, 0x81, 0);
        // Playback state 3 at position 1000 with speed 1.0 makes the play/pause button show the
        // pause drawable.
        display.setPlaybackState(1, 3, SystemClock.elapsedRealtime(), 1000, 1.0f);
        host.settle();

        assertTrue(host.shown(R.id.music_main));
        assertEquals("Song", host.text(R.id.music_title));
        assertEquals("Album - Artist", host.text(R.id.music_album_artist));
        assertNotEquals(R.drawable.music_default_albumart_list_item,
                host.drawable(R.id.music_icon));
        assertTrue(host.shown(R.id.music_previous) && host.shown(R.id.music_next) && host.shown(R.id.music_play_pause));
        assertEquals(R.drawable.custom_icon_btn_pause_dark_s,
                host.drawable(R.id.music_play_pause));

        host.view(R.id.music_play_pause).performClick();
        host.settle();
        host.view(R.id.music_next).performClick();
        host.settle();
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, -KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT,
                -KeyEvent.KEYCODE_MEDIA_NEXT), keysSentToPlayer());

        host.view(R.id.music_main).performClick();
        assertEquals("com.example.player.OPEN", shadowOf(host.app).getNextStartedActivity().getAction());

        // With these transport flags the progress view replaces the play/pause and next buttons
        // and takes over the pause drawable.
        display.setTransportControlInfo(1, 0, 1);
        host.settle();
        assertTrue(host.shown(R.id.music_progress));
        assertFalse(host.shown(R.id.music_play_pause) || host.shown(R.id.music_next));
        assertEquals(R.drawable.custom_icon_btn_pause_dark_s,
                host.drawable(R.id.music_progress));

        // Paused with the keyguard unlocked, the player leaves the widget.
        display.setPlaybackState(1, 2, SystemClock.elapsedRealtime(), 2000, 0f);
        host.settle();
        assertFalse(host.shown(R.id.music_main));
    }
}
