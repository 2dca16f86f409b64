/*
 * Holds one reported playback state as immutable public fields.
 */
package com.htc.widget.notificationlite.productivity.plugin;

/**
 * One playback report of the remote control client, as MusicProgressTracker reads it.
 */
public class PlaybackState {
    public final int state;
    public final long lastPositionUpdateTime;
    public final long position;
    public final float playbackSpeed;

    /**
     * The plugin and generationId arguments are not kept, and the state change time is stored as
     * the time of the last position update.
     */
    PlaybackState(MusicPlugin plugin, int generationId, int state, long stateChangeTime, long position, float speed) {
        this.state = state;
        this.lastPositionUpdateTime = stateChangeTime;
        this.position = position;
        this.playbackSpeed = speed;
    }
}
