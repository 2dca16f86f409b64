/*
 * Turns media-client callbacks and widget button intents into updates on the shared MusicPlugin.
 * Button actions call its transport methods, and the callbacks that carry a generation id write
 * play state, flags, album art and track metadata into its metadata object. onIntentChanged adopts
 * a new client generation, and every other callback drops its data unless its generation id
 * matches that one, so late reports from an earlier client are only logged. Metadata updates also
 * parse the lock-screen JSON into an album-art path and a launch intent, then pass the duration to
 * the progress tracker and ask the plugin to load art.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.util.LogUtil;

class MusicPluginListener extends NotificationCallback {
	/**
	 * Shared with the plugin: every callback reads and writes its fields directly, and this class
	 * takes no locks.
	 */
	final MusicPlugin musicPlugin;

	MusicPluginListener(MusicPlugin plugin) {
		super();
		musicPlugin = plugin;
	}

	@Override
	public void onInit(Context context) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;

		String action = intent.getAction();
		// The constant is compared first, so a null action matches no branch and nothing happens.
		if ("next_music".equals(action)) {
			musicPlugin.next();
		} else if ("previous_music".equals(action)) {
			musicPlugin.previous();
		} else if ("play_pause_music".equals(action)) {
			musicPlugin.playPause();
		} else if ("music_update".equals(action)) {
		}
	}

	@Override
	public void onRefresh(Context context) {
	}

	@Override
	public void onIntValues(int generationId, int flags, int sourceType) {
		// Flags are stored only for the current generation. For example, with clientGeneration 5 a
		// call carrying generationId 4 only logs both ids.
		if (generationId == musicPlugin.clientGeneration) {
			musicPlugin.metadata.controlFlags = flags;
			musicPlugin.metadata.sourceType = sourceType;
			LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_FLAG mFlag:" + musicPlugin.metadata.controlFlags);
		} else {
			LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_FLAG cID:" + musicPlugin.clientGeneration + " gID:"
					+ generationId);
		}
	}

	@Override
	public void onMixedValues(int generationId, int state, long stateChangeTime, long position, float speed) {
		if (generationId == musicPlugin.clientGeneration) {
			if (state != musicPlugin.metadata.playState) {
				musicPlugin.metadata.playState = state;
				LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_STATE:" + musicPlugin.metadata.playState);

			}

			// Switches on the stored state, which equals the incoming state after the update
			// above. Playing and buffering mark the plugin active. Paused clears resumePending
			// only when the keyguard is unlocked, so a pause while locked keeps any pending
			// resume. Every other state leaves active as it was.
			switch (musicPlugin.metadata.playState) {
			case RemoteControlClient.PLAYSTATE_PLAYING:
				musicPlugin.active = true;
				break;

			case RemoteControlClient.PLAYSTATE_PAUSED:
				if (musicPlugin.keyguardManager.isKeyguardLocked()) {
					// do nothing
				} else {
					musicPlugin.resumePending = false;
				}
				break;

			case RemoteControlClient.PLAYSTATE_BUFFERING:
				musicPlugin.active = true;
				break;

			default:
				break;
			}
            
			// A new snapshot goes to the progress tracker on every matching call, even when the
			// state did not change, so fresh position and speed still reach it.
			PlaybackState ps = new PlaybackState(musicPlugin, generationId, state, stateChangeTime, position, speed);
    		musicPlugin.progressTracker.setPlaybackState(ps);
			
		} else {
			LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_STATE mClientId:" + musicPlugin.clientGeneration
					+ " generationId:" + generationId);
		}
	}

	@Override
	public void onIntentChanged(int generationId, PendingIntent intent, boolean clearing) {
		// On clearing, the track fields, the launch intent, the active flag and the play state are
		// reset before the new generation is adopted.
		if (clearing) {
			if (musicPlugin.metadata != null) {
				musicPlugin.metadata.artist = null;
				musicPlugin.metadata.trackTitle = null;
				musicPlugin.metadata.albumTitle = null;
				musicPlugin.metadata.author = null;
				musicPlugin.metadata.albumArt = null;
				musicPlugin.metadata.artBitmap = null;
				musicPlugin.metadata.duration = 0L;
			}
			musicPlugin.active = false;
			musicPlugin.lastIntent = null;
			musicPlugin.metadata.playState = 0;
		}
		// Set on every call, clearing or not, so this callback decides which generation the other
		// callbacks accept. updateFmFlag runs only after both client fields hold the new values.
		musicPlugin.clientGeneration = generationId;
		musicPlugin.mediaClient = intent;
		musicPlugin.updateFmFlag();
		LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_CLIENT clear:" + clearing + " cID:" + musicPlugin.clientGeneration
				+ " cIntent:" + musicPlugin.mediaClient);
	}

	@Override
	public void onBitmapChanged(int generationId, Bitmap art) {
		if (generationId == musicPlugin.clientGeneration) {
		    LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_ART");
		    musicPlugin.metadata.albumArt = art;
		} else {
			LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_ART cID:" + musicPlugin.clientGeneration + " gID:"
					+ generationId);
		}
	}

	@Override
	public void onBundleChanged(int generationId, Bundle metaData) {
		LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_DATA gID:" + generationId);
		// Metadata is created here when absent, so the null test in the next condition always
		// passes.
		if(musicPlugin.metadata == null)
			musicPlugin.metadata = new MusicMetadata(musicPlugin);
		
		if ((generationId == musicPlugin.clientGeneration) && musicPlugin.metadata != null) {
			String artist = musicPlugin.getBundleString(metaData, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
			String title = musicPlugin.getBundleString(metaData, MediaMetadataRetriever.METADATA_KEY_TITLE);
			String album_title = musicPlugin.getBundleString(metaData, MediaMetadataRetriever.METADATA_KEY_ALBUM);
			String author = musicPlugin.getBundleString(metaData, MediaMetadataRetriever.METADATA_KEY_AUTHOR);
			long duration = musicPlugin.getBundleLong(metaData, MediaMetadataRetriever.METADATA_KEY_DURATION);
			String albumArtPath = null;
			boolean diff = false;
			
			// diff is true when the duration or any text field differs from the stored value;
			// TextUtils.equals counts two nulls as equal. For example, the same title with
			// duration 180000 against a stored 0 gives true.
			if ((duration != musicPlugin.metadata.duration)
					|| !TextUtils.equals(artist, musicPlugin.metadata.artist)
					|| !TextUtils.equals(title, musicPlugin.metadata.trackTitle)
					|| !TextUtils.equals(album_title, musicPlugin.metadata.albumTitle)
					|| !TextUtils.equals(author, musicPlugin.metadata.author)) {
				diff = true;
			}
			
        	musicPlugin.metadata.artist = artist;
        	musicPlugin.metadata.trackTitle = title;
        	musicPlugin.metadata.albumTitle = album_title;
        	musicPlugin.metadata.author = author;
		    musicPlugin.metadata.duration = duration;

	        // Key 15 carries the lock-screen string that is parsed as JSON below.
	        String lockscreenData = musicPlugin.getBundleString(metaData, 15);
	        LogUtil.logSilent("HtcNotificationWidget.PluginMusic", "UPDATE_DATA: 13: " + artist
	                + "7: " + title
	                + "1: " + album_title
	                + "3: " + author
	                + "9: " + duration
	                + "15: " + lockscreenData);
	        JSONObject jsonObj = musicPlugin.parseLockscreenJson(lockscreenData);
            // When the string does not parse as JSON, the art path comes from getArtPath on the
            // raw string and no launch intent is kept.
            if (jsonObj == null) {
                musicPlugin.albumArtPath = musicPlugin.getArtPath(lockscreenData);
                musicPlugin.lastIntent = null;
            } else {
                String uri = null;
                //parse albumart or null
                try {
                    // A missing key throws JSONException, which is only logged, so albumArtPath
                    // stays null.
                    albumArtPath = jsonObj.getString("albumart");
                } catch (JSONException e) {
                    LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "getArtPath fail e:" + e);
                }
    
                //parse intent
                try {
                    uri = jsonObj.getString("drop_intent");
                } catch (JSONException e) {
                    LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "getArtPath fail e:" + e);
                }
    
                // Assigned even when null, so a JSON payload without albumart clears the earlier
                // path.
                musicPlugin.albumArtPath = albumArtPath;
                if(!TextUtils.isEmpty(uri)) {
                    try {
                        // A parse failure and a rejected intent both leave lastIntent null; the
                        // extra is added only when the client is the music app.
                        musicPlugin.lastIntent = restrictToClient(Intent.parseUri(uri, 0));
			if((musicPlugin.lastIntent != null) && musicPlugin.isMusicAppClient())
			{
				musicPlugin.lastIntent.putExtra("lockscreen_start_activity", 1);
			}
                    } catch (Exception e) {
                    	musicPlugin.lastIntent = null;
                        LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "parseUri fail e:" + e.toString());
                    }
                } else {
                	musicPlugin.lastIntent = null;
                }
            }
			LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_DATA mAlbumArtPath: " + musicPlugin.albumArtPath
					+ ", mDropActivityIntent: " + musicPlugin.lastIntent);
			
			// The new duration and the diff flag go to the tracker, and getAlbumArt is called
			// last, after albumArtPath has been set for this bundle.
			musicPlugin.progressTracker.setDuration(duration, diff);
			musicPlugin.getAlbumArt();
		} else {
			LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "UPDATE_DATA cID:" + musicPlugin.clientGeneration + " gID:"
					+ generationId);
		}
	}

	/**
	 * Narrows a parsed launch intent: it removes any selector, strips the read and write URI grant
	 * flags, and pins the intent to the package that created the current media client's
	 * PendingIntent.
	 */
	private Intent restrictToClient(Intent dropIntent) {
		if (dropIntent == null)
			return null;
		dropIntent.setSelector(null);
		dropIntent.setFlags(dropIntent.getFlags()
				& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
		String clientPackage = (musicPlugin.mediaClient != null) ? musicPlugin.mediaClient.getCreatorPackage() : null;
		if (clientPackage != null) {
			ComponentName component = dropIntent.getComponent();
			// An explicit component from another package rejects the whole intent. When no client
			// package is known, the intent is kept without a package pin.
			if (component != null && !clientPackage.equals(component.getPackageName()))
				return null;
			dropIntent.setPackage(clientPackage);
		}
		return dropIntent;
	}

	@Override
	public void onBundleBitmapChanged(int generationId, Bundle metadata, Bitmap art) {
		// Bundle handling runs first because it creates metadata when absent, and onBitmapChanged
		// then writes into that object. Each call checks the generation on its own.
		onBundleChanged(generationId, metadata);
		onBitmapChanged(generationId, art);
	}
}
