/*
 * Renders the music section of a shared RemoteViews from a MusicMetadata and a
 * MusicProgressTracker. bindMusic stores both, wires the play/pause, previous, next, progress and
 * main views to PendingIntents, then calls updateMusicInfo. updateMusicInfo refreshes the buttons,
 * the title line, the album and artist line and the album art. updateButtons rewrites button state
 * only when the control flags or the playing state changed since its last refresh, or when
 * forceUpdate is set. It then shows either a plain play/pause button or the progress view,
 * depending on isProgressing. bindMusic must run first, because updateButtons reads musicInfo
 * directly.
 */
package com.htc.widget.notificationlite.productivity.views;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RemoteControlClient;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.ViewBase;
import com.htc.widget.notificationlite.productivity.plugin.MusicMetadata;
import com.htc.widget.notificationlite.productivity.plugin.MusicPlugin;
import com.htc.widget.notificationlite.productivity.util.MusicProgressTracker;
import com.htc.widget.notificationlite.util.LogUtil;

public class MusicView extends ViewBase {
	/**
	 * lastFlags and lastPlaying hold the flags and playing state from the last button refresh. -1
	 * and true are only starting values, and forceUpdate starting as true makes the first call
	 * refresh regardless.
	 */
	private int lastFlags = -1;
	private boolean lastPlaying = true;
	private MusicMetadata musicInfo;
	private MusicProgressTracker progressTracker;
	private boolean forceUpdate = true;

	public MusicView(Context context, int appWidgetId, RemoteViews views) {
		super(context, appWidgetId, views);
	}

	/**
	 * Builds a broadcast PendingIntent that carries the action name and the widget id. Play/pause
	 * and progress share request code -3 with the same action, so both views fire the same intent.
	 * Codes -4 and -5 keep previous and next apart. FLAG_UPDATE_CURRENT replaces the extras of an
	 * existing matching PendingIntent.
	 */
	private void bindBroadcastClick(int viewId, int requestCode, String action) {
		Intent intent = new Intent("com.htc.ntfwidget.action.UPDATE_MUSIC_STATE");
		intent.putExtra("music_state", action);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(viewId, pi);
	}

	/**
	 * The view id serves as the request code, so each target view gets its own activity
	 * PendingIntent. A null intent clears any click handler on the view.
	 */
	private void bindActivityClick(int viewId, Intent intent) {
		if (intent != null) {
			PendingIntent pi = PendingIntent.getActivity(context, viewId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(viewId, pi);
		} else {
			views.setOnClickPendingIntent(viewId, null);
		}
	}

	private void setAlbumArt(Bitmap bitmap) {
		if (bitmap != null) {
			views.setImageViewBitmap(R.id.music_icon, bitmap);
		} else {
			views.setImageViewResource(R.id.music_icon, R.drawable.music_default_albumart_list_item);
		}
	}

	/**
	 * A null track name becomes an empty title. The second line joins album and artist with " - "
	 * only when both are non-empty. For example, album "A" with a null artist gives "A", both set
	 * gives "A - B", and both empty gives an empty line.
	 */
	private void setTrackText(String trackName, String albumName, String artist) {
		if (trackName == null) {
			trackName = "";
		}
		views.setTextViewText(R.id.music_title, trackName);
		StringBuffer text = new StringBuffer();
		boolean separator = false;

		if (!TextUtils.isEmpty(albumName)) {
			separator = true;
			text.append(albumName);
		}
		if (!TextUtils.isEmpty(artist)) {
			if (separator) {
				text.append(" - ");
			}
			text.append(artist);
		}
		views.setTextViewText(R.id.music_album_artist, text.toString());
	}

	/**
	 * albumArt takes priority over artBitmap. A missing title or album falls back to the unknown
	 * string, so the album part always has text here and the separator depends only on the artist.
	 * The buttons are refreshed before the text and the art.
	 */
	private void updateMusicInfo() {
		Bitmap bitmap = musicInfo.albumArt != null ? musicInfo.albumArt : musicInfo.artBitmap;
		String trackName = !TextUtils.isEmpty(musicInfo.trackTitle) ? musicInfo.trackTitle : context.getResources().getString(
				R.string.lockscreen_music_unknown);
		String albumName = !TextUtils.isEmpty(musicInfo.albumTitle) ? musicInfo.albumTitle : context.getResources().getString(
				R.string.lockscreen_music_unknown);
		String artist = !TextUtils.isEmpty(musicInfo.artist) ? musicInfo.artist : null;

		updateButtons();
		setTrackText(trackName, albumName, artist);
		setAlbumArt(bitmap);
	}

	// Progress is shown only for supported sources with a known duration that are not in back/forward playback
	private boolean isProgressing() {
		// This bit test must match isBackForward in updateButtons. For example, stop alone gives
		// true, while stop with play/pause or with pause gives false.
		boolean useTimer = (musicInfo.controlFlags & RemoteControlClient.FLAG_KEY_MEDIA_STOP) > 0
				&& (musicInfo.controlFlags & RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE) == 0
				&& (musicInfo.controlFlags & RemoteControlClient.FLAG_KEY_MEDIA_PAUSE) == 0;
		// Also requires sourceType to share at least one bit with MusicPlugin.pluginVersion. A
		// zero or negative duration always gives false, which shows the plain button.
		return ((musicInfo.sourceType & MusicPlugin.pluginVersion) > 0) && !useTimer && musicInfo.duration > 0L;
	}

	/**
	 * progressTracker must be set, because it is called before any null check.
	 */
	public void updateButtons() {
		// The playing state comes from the tracker, not from musicInfo, so the button icon follows
		// the tracker.
		boolean isPlaying = progressTracker.isPlaying();
		int flag = musicInfo.controlFlags;
		boolean needRefreshPagerAction = lastFlags != flag;
		boolean needRefreshPlaying = lastPlaying != isPlaying;
		boolean forceUpdate = this.forceUpdate;

		// The flags and the playing state are recorded before redrawing. A repeat call with
		// unchanged values and no forced update therefore writes nothing.
		if (needRefreshPagerAction || needRefreshPlaying || forceUpdate) {
			lastFlags = flag;
			lastPlaying = isPlaying;

			boolean isBackForward = (lastFlags & RemoteControlClient.FLAG_KEY_MEDIA_STOP) > 0
					&& (lastFlags & RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE) == 0
					&& (lastFlags & RemoteControlClient.FLAG_KEY_MEDIA_PAUSE) == 0;
			LogUtil.logDebug("HtcNotificationWidget.MusicView", "updateButton mFlag:" + lastFlags);
			// Previous and next use INVISIBLE, not GONE, so they keep their space when the source
			// lacks the key.
			if (needRefreshPagerAction || forceUpdate) {
				boolean hasPrevious = (flag & RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS) > 0;
				boolean hasNext = (flag & RemoteControlClient.FLAG_KEY_MEDIA_NEXT) > 0;
				views.setViewVisibility(R.id.music_previous, hasPrevious ? View.VISIBLE : View.INVISIBLE);
				views.setViewVisibility(R.id.music_next, hasNext ? View.VISIBLE : View.INVISIBLE);
			}
			LogUtil.logDebug("HtcNotificationWidget.MusicView", "updateButton disableNextPreviousWhenPause :" + musicInfo.isFm);
			// For FM sources, previous and next are enabled only while playing. Other sources
			// leave the enabled state untouched.
			if (musicInfo.isFm) {
				views.setBoolean(R.id.music_previous, "setEnabled", isPlaying);
				views.setBoolean(R.id.music_next, "setEnabled", isPlaying);
			}
			// When paused, the play icon is shown. When playing, the stop icon is shown if the
			// flags mark back/forward playback, and the pause icon otherwise. For example, flags
			// with only STOP set while playing give the stop icon.
			int res = R.drawable.custom_icon_btn_play_dark_s;
			if (isPlaying) {
				res = isBackForward ? R.drawable.custom_icon_btn_stop_dark_s : R.drawable.custom_icon_btn_pause_dark_s;
			}

			// The icon goes onto whichever of music_progress or music_play_pause is made visible,
			// and the other is set GONE, so only one control shows. The progress branch calls
			// resetIfCompleted(false). The plain-button branch clears the tracker's cached
			// position.
			boolean isProgress = isProgressing();
			if (isProgress) {
				views.setViewVisibility(R.id.music_play_pause, View.GONE);
				views.setViewVisibility(R.id.music_progress, View.VISIBLE);
				views.setImageViewResource(R.id.music_progress, res);
				progressTracker.resetIfCompleted(false);
			} else {
				views.setViewVisibility(R.id.music_play_pause, View.VISIBLE);
				views.setViewVisibility(R.id.music_progress, View.GONE);
				views.setImageViewResource(R.id.music_play_pause, res);
				if (progressTracker != null) {
					progressTracker.resetCachedPosition();
				}
			}
		}
	}

	public void setMainVisibility(int visibility) {
		views.setViewVisibility(R.id.music_main, visibility);
	}

	/**
	 * A null musicMetadata leaves the views untouched: no clicks, icons or text are set.
	 * progressTracker is stored before updateMusicInfo runs, because updateMusicInfo needs it.
	 */
	public void bindMusic(MusicMetadata musicMetadata, MusicProgressTracker progressTracker, Intent intent) {
		if (musicMetadata != null) {
			musicInfo = musicMetadata;
			this.progressTracker = progressTracker;
			bindBroadcastClick(R.id.music_play_pause, -3, "play_pause_music");
			bindBroadcastClick(R.id.music_previous, -4, "previous_music");
			bindBroadcastClick(R.id.music_next, -5, "next_music");
			bindBroadcastClick(R.id.music_progress, -3, "play_pause_music");
			bindActivityClick(R.id.music_main, intent);

			views.setImageViewResource(R.id.music_next, R.drawable.custom_icon_btn_next_song_dark);
			views.setImageViewResource(R.id.music_previous, R.drawable.custom_icon_btn_previous_song_dark);

			updateMusicInfo();
		}
	}

	/**
	 * GONE frees the divider's space when the music section is hidden.
	 */
	public void setDividerVisible(boolean visible) {
		if (visible)
			views.setViewVisibility(R.id.music_divider, View.VISIBLE);
		else
			views.setViewVisibility(R.id.music_divider, View.GONE);
	}
}
