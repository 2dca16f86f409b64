package com.htc.widget.notificationlite.productivity.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.htc.widget.notificationlite.productivity.music.RemoteControlCallback;

/**
 * Each music remote-control callback becomes a Message run by a new MusicEventTask. The what code
 * gives the event kind: 272 playback, 273 metadata, 274 transport info, 275 artwork, 276 metadata
 * with art, 277 client id. Only the fields that belong to that event are set on NotificationInfo.
 */
class ProductivityCallback extends RemoteControlCallback {
	final ProductivityDataManager owner;

	ProductivityCallback(ProductivityDataManager owner) {
		this.owner = owner;
	}

	@Override
	public void onTransportControlInfo(int kind, int flags, int iconResId) {
		NotificationInfo n = new NotificationInfo();
		n.kind = kind;
		n.flags = flags;
		n.iconResId = iconResId;
		Message m = Message.obtain();
		m.what = 274;
		m.obj = n;
		// Storing the new task replaces the reference without cancelling the earlier task of this
		// kind.
		owner.stateTask = new MusicEventTask(owner);
		owner.stateTask.execute(new Message[] { m });
	}
	
	@Override
	public void onPlaybackState(int kind, int priority, long timestamp, long duration, float progress) {
		NotificationInfo info = new NotificationInfo();
		info.kind = kind;
		info.priority = priority;
		info.timestamp = timestamp;
		info.duration = duration;
		info.progress = progress;
		Message m = Message.obtain();
		m.what = 272;
		m.obj = info;
		owner.playbackTask = new MusicEventTask(owner);
		owner.playbackTask.execute(new Message[] { m });
	}

	@Override
	public void onClientIdChanged(int value, PendingIntent intent, boolean flag) {
		NotificationInfo info = new NotificationInfo();
		info.count = value;
		info.contentIntent = intent;
		info.ongoing = flag;
		Message m = Message.obtain();
		m.what = 277;
		m.obj = info;
		owner.pendingIntentTask = new MusicEventTask(owner);
		owner.pendingIntentTask.execute(new Message[] { m });
	}
	
	@Override
	public void onArtwork(int type, Bitmap b) {
		NotificationInfo info = new NotificationInfo();
		info.kind = type;
		info.icon = b;
		Message m = Message.obtain();
		m.what = 275;
		m.obj = info;
		owner.artworkTask = new MusicEventTask(owner);
		owner.artworkTask.execute(new Message[] { m });
	}

	@Override
	public void onMetadata(int type, Bundle data) {
		NotificationInfo info = new NotificationInfo();
		info.kind = type;
		info.extras = data;
		Message m = Message.obtain();
		m.what = 273;
		m.obj = info;
		owner.metadataTask = new MusicEventTask(owner);
		owner.metadataTask.execute(new Message[] { m });
	}
	
	@Override
	public void onAllMetadata(int type, Bundle data, Bitmap b) {
		NotificationInfo info = new NotificationInfo();
		info.kind = type;
		info.extras = data;
		info.icon = b;
		Message m = Message.obtain();
		m.what = 276;
		m.obj = info;
		owner.metadataArtTask = new MusicEventTask(owner);
		owner.metadataArtTask.execute(new Message[] { m });
	}
}
