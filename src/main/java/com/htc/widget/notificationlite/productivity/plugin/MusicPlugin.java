/*
 * Drives the music player plugin: it tracks a remote media client's PendingIntent, the track
 * metadata, the album art path and target size, and a progress tracker. MusicPluginListener is the
 * callback and MusicSizeProvider is the holder, and both share the package-private fields. The
 * size provider writes artWidth and artHeight, which getAlbumArt passes to the decoder, so the
 * sizes should be read before art is loaded. Play, next and previous go to the client as paired
 * key down and up media button intents. shouldShowPlayer and consumeResumePending share
 * resumePending.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.util.MusicProgressTracker;
import com.htc.widget.notificationlite.util.LogUtil;

public class MusicPlugin extends BaseNotification {
    private static final String TAG = "HtcNotificationWidget.PluginMusic";

    public static int pluginVersion = 1;

    MusicMetadata metadata = new MusicMetadata(this);
    boolean active = false;
    int clientGeneration;
    Intent lastIntent;
    String albumArtPath;
    int artWidth;
    int artHeight;
    /**
     * Path of the last load attempt, the cache key that getAlbumArt compares against albumArtPath.
     */
    private String lastAlbumArtPath;
    MusicProgressTracker progressTracker = new MusicProgressTracker();
    PendingIntent mediaClient;
    private MusicPluginListener controlCallback = new MusicPluginListener(this);
    private MusicSizeProvider sizeProvider = new MusicSizeProvider(this);
    /**
     * Set by shouldShowPlayer each time the player shows, and cleared only by
     * consumeResumePending.
     */
    boolean resumePending;
    Context context;
    KeyguardManager keyguardManager;

    public MusicPlugin(Context c) {
        context = c;
        keyguardManager = (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * Keys are ints stored as decimal strings, e.g. key 7 reads "7". getBundleLong gives 0 for a
     * missing key, boxed, not null.
     */
    final String getBundleString(Bundle data, int key) {
        return data.getString(Integer.toString(key));
    }

    final Long getBundleLong(Bundle data, int key) {
        return data.getLong(Integer.toString(key));
    }

    /**
     * Any decode exception is logged and becomes null, so callers see a failure only as a missing
     * bitmap.
     */
    private Bitmap loadImageSafely(String path, int w, int h) {
        Bitmap b = null;
        try {
            b = loadBitmap(path, w, h);
        } catch (Exception e) {
            LogUtil.logDebug(TAG, "loadImage failed: " + e.toString());
        }

        return b;
    }

    /**
     * A missing file returns null without calling the decoder.
     */
    private Bitmap loadBitmap(String path, int w, int h) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return decodeScaledBitmap(path, w, h);
    }

    /**
     * A cached bitmap is reused only if it is non-null and the path is unchanged. A failed load
     * leaves the bitmap null, so the next call retries the same path. An empty path clears the
     * art.
     */
    final Bitmap getAlbumArt() {
        synchronized (this) {
            String imagePath = albumArtPath;
            if (metadata.artBitmap != null && imagePath != null && TextUtils.equals(lastAlbumArtPath, imagePath)) {
                LogUtil.logDebug(TAG, "updateImage the same");
                return metadata.artBitmap;
            } else if (!TextUtils.isEmpty(imagePath)) {
                metadata.artBitmap = null;
                lastAlbumArtPath = imagePath;
                Bitmap b = null;
                try {
                    b = loadImageSafely(imagePath, artWidth, artHeight);
                    metadata.artBitmap = b;
                    LogUtil.logDebug(TAG, "updateImage~ mMetadata.htcBitmap:" + metadata.artBitmap);
                } catch (Exception e) {
                    LogUtil.logDebug(TAG, "updateImage~ getCover exception:" + e.getMessage());
                    metadata.artBitmap = null;
                }
            } else {
                metadata.artBitmap = null;
            }
        }
        return metadata.artBitmap;
    }

    /**
     * Buffering counts as playing, so shouldShowPlayer keeps the player visible while a stream
     * loads.
     */
    private boolean isPlayingState() {
        int state = metadata.playState;
        return state == RemoteControlClient.PLAYSTATE_PLAYING || state == RemoteControlClient.PLAYSTATE_BUFFERING;
    }

    private boolean isStoppedState() {
        int state = metadata.playState;
        return state == 10001;
    }

    /**
     * True only when a client exists and it was created by the "com.htc.music" package.
     */
    final boolean isMusicAppClient() {
        return mediaClient != null ? "com.htc.music".equals(mediaClient.getCreatorPackage()) : false;
    }

    @Override
    public NotificationCallback getCallback() {
        return controlCallback;
    }

    public JSONObject parseLockscreenJson(String text) {
        // The marker must sit at index 0, and everything after it is parsed as JSON, e.g. the
        // marker followed by {"albumart":"/a.jpg"}. Malformed JSON returns null.
        if (text != null && TextUtils.indexOf(text, "[htc_lockscreen_music_control]") == 0) {
            int startIndex = "[htc_lockscreen_music_control]".length();
            int endIndex = text.length();
            if (startIndex > endIndex) {
                startIndex = endIndex;
            }
            String jsonString = text.substring(startIndex, endIndex);
            try {
                return new JSONObject(jsonString);
            } catch (Exception e) {
                LogUtil.logDebug(TAG, "getJSON fail e:" + e);
                return null;
            }
        }
        return null;
    }

    @Override
    public DataHolder getHolder() {
        return sizeProvider;
    }

    @Override
    public String getSummary() {
        return "music";
    }

    public void playPause() {
        LogUtil.logDebug(TAG, "playPause");
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void next() {
        LogUtil.logDebug(TAG, "next");
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void previous() {
        LogUtil.logDebug(TAG, "pre");
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /** Sends a key down and key up media button event to the registered client. */
    private void sendMediaKey(int keyCode) {
        // Both events go to this one snapshot of mediaClient. With no client, nothing is sent and
        // the tracker is left alone.
        PendingIntent target = mediaClient;
        if (target == null) {
            LogUtil.logDebug(TAG, "sendMediaButtonClick(): No client is currently registered");
            return;
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.putExtra("android.intent.extra.KEY_EVENT", event);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A cancelled down event is only logged, and the up event is still sent.
            target.send(context, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            LogUtil.logDebug(TAG, "Error sending intent for media button down: " + e.toString());
        }

        event = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.putExtra("android.intent.extra.KEY_EVENT", event);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            target.send(context, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            LogUtil.logDebug(TAG, "Error sending intent for media button up: " + e.toString());
        }

        // Only next and previous reset the progress tracker; play/pause leaves it as it is.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            progressTracker.resetIfCompleted(true);
        }
    }

    /**
     * Returns true at most once per pending resume, and only while not playing or buffering.
     * Otherwise the flag stays set.
     */
    public boolean consumeResumePending() {
        if (resumePending && !isPlayingState()) {
            resumePending = false;
            return true;
        }
        return false;
    }

    public MusicMetadata getMetadata() {
        return metadata;
    }

    public MusicProgressTracker getProgressTracker() {
        return progressTracker;
    }

    public Intent getLastIntent() {
        return lastIntent;
    }

    /**
     * Shows when active and either playing or already shown before. Showing sets resumePending, so
     * a paused player stays visible until consumeResumePending clears it. The stop state hides the
     * player but still sets the flag. Example: active, paused and no pending resume returns false.
     */
    public boolean shouldShowPlayer() {
        boolean active = this.active && (isPlayingState() || resumePending);
        if (active) {
            resumePending = true;
        }
        return active && !isStoppedState();
    }

    private Bitmap decodeScaledBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel with no alpha, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = false;
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // Largest power-of-two sample size that still keeps the image above the target size
        int ow = opts.outWidth >> 1;
        int oh = opts.outHeight >> 1;
        int scale = 1;
        // Example: a 1000x1000 source and a 100x100 target step through 500, 250, 125 and 62,
        // ending with scale 8. That decodes at 125x125, which is then scaled to 100. If the size
        // is still 0, the loop runs until ow reaches 0, and the later resize throws, so
        // loadImageSafely returns null.
        while (ow > w && oh > h) {
            ow >>= 1;
            oh >>= 1;
            scale <<= 1;
        }

        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeFile(path, opts);
        if (result == null) {
            return null;
        }
        // After decoding, outWidth and outHeight hold the decoded size. Any mismatch is stretched
        // to exactly w by h, ignoring aspect ratio, and the intermediate bitmap is recycled.
        if (opts.outWidth != w || opts.outHeight != h) {
            Bitmap scaled = Bitmap.createScaledBitmap(result, w, h, true);
            result.recycle();
            return scaled;
        }
        return result;
    }

    /**
     * Takes either the prefix format, e.g. "htc_rcc_albumart_prefix_/sdcard/a.jpg" becomes
     * "/sdcard/a.jpg", or the lockscreen JSON's "albumart" value. Anything else, or JSON without
     * that key, gives null.
     */
    final String getArtPath(String what) {
        String pic = null;
        if (what != null) {
            if (TextUtils.indexOf(what, "htc_rcc_albumart_prefix_") == 0) {
                LogUtil.logDebug(TAG, "removePrefix find htc");
                pic = what.replaceFirst("htc_rcc_albumart_prefix_", "");
            } else {
                JSONObject json = parseLockscreenJson(what);
                if (json != null) {
                    try {
                        pic = json.getString("albumart");
                    } catch (JSONException e) {
                        LogUtil.logDebug(TAG, "getArtPath fail e:" + e);
                    }
                }
            }
        }
        return pic;
    }

    public void updateFmFlag() {
        // Recomputed from the current client each call, and false when no client is registered.
        metadata.isFm = mediaClient != null ? "com.htc.fm".equals(mediaClient.getCreatorPackage()) : false;
    }
}
