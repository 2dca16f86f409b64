/*
 * Turns each music remote-control callback into a background job for the owning manager. Each
 * override copies its arguments into a fresh NotificationInfo and places it in a pooled Message.
 * The Message gets a what code from 272 to 277, a different code for each of the six callbacks. A
 * new MusicEventTask then runs with that Message. The task is stored in the manager field reserved
 * for that event kind, which replaces the earlier reference without cancelling it.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.htc.widget.notificationlite.productivity.music.RemoteControlCallback;

class ProductivityCallback extends RemoteControlCallback {
	final ProductivityDataManager owner;

	ProductivityCallback(ProductivityDataManager owner) {
		this.owner = owner;
	}

	@Override
	public void onTransportControlInfo(int generationId, int transportFlags, int positionCapabilities) {
		NotificationInfo info = new NotificationInfo();
		info.generationId = generationId;
		info.transportFlags = transportFlags;
		info.positionCapabilities = positionCapabilities;
		// Message.obtain reuses a pooled instance. Only what and obj are set, so any other Message
		// field keeps its default.
		Message message = Message.obtain();
		message.what = 274;
		message.obj = info;
		// Each event builds a new task because an AsyncTask instance can be executed only once.
		owner.stateTask = new MusicEventTask(owner);
		owner.stateTask.execute(new Message[] { message });
	}
	
	@Override
	public void onPlaybackState(int generationId, int state, long stateChangeTime, long position, float speed) {
		NotificationInfo info = new NotificationInfo();
		info.generationId = generationId;
		info.state = state;
		info.stateChangeTime = stateChangeTime;
		info.position = position;
		info.speed = speed;
		Message message = Message.obtain();
		message.what = 272;
		message.obj = info;
		owner.playbackTask = new MusicEventTask(owner);
		owner.playbackTask.execute(new Message[] { message });
	}

	@Override
	public void onClientIdChanged(int clientGeneration, PendingIntent pendingIntent, boolean clearing) {
		NotificationInfo info = new NotificationInfo();
		info.clientGeneration = clientGeneration;
		info.pendingIntent = pendingIntent;
		info.clearing = clearing;
		Message message = Message.obtain();
		message.what = 277;
		message.obj = info;
		owner.pendingIntentTask = new MusicEventTask(owner);
		owner.pendingIntentTask.execute(new Message[] { message });
	}
	
	@Override
	public void onArtwork(int generationId, Bitmap artwork) {
		NotificationInfo info = new NotificationInfo();
		info.generationId = generationId;
		info.artwork = artwork;
		Message message = Message.obtain();
		message.what = 275;
		message.obj = info;
		owner.artworkTask = new MusicEventTask(owner);
		owner.artworkTask.execute(new Message[] { message });
	}

	@Override
	public void onMetadata(int generationId, Bundle metadata) {
		NotificationInfo info = new NotificationInfo();
		info.generationId = generationId;
		info.metadata = metadata;
		Message message = Message.obtain();
		message.what = 273;
		message.obj = info;
		owner.metadataTask = new MusicEventTask(owner);
		owner.metadataTask.execute(new Message[] { message });
	}
	
	@Override
	public void onAllMetadata(int generationId, Bundle metadata, Bitmap artwork) {
		NotificationInfo info = new NotificationInfo();
		info.generationId = generationId;
		info.metadata = metadata;
		info.artwork = artwork;
		Message message = Message.obtain();
		message.what = 276;
		message.obj = info;
		owner.metadataArtTask = new MusicEventTask(owner);
		owner.metadataArtTask.execute(new Message[] { message });
	}
}
