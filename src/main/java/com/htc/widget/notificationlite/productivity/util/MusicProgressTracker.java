/*
 * Estimates the current playback position from the last reported state, rate, position and report
 * time, extrapolating with SystemClock.elapsedRealtime while the state is playing, buffering, fast
 * forwarding or rewinding. setPlaybackState sets the anchor and setDuration the track length, and
 * the reset methods restart it. Each public mutator ends with refreshPosition, which stores the
 * fresh estimate in lastPosition; that cached value holds back small backward jumps and feeds the
 * completion check.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.media.RemoteControlClient;
import android.os.SystemClock;
import com.htc.widget.notificationlite.productivity.plugin.PlaybackState;
import com.htc.widget.notificationlite.util.LogUtil;

public class MusicProgressTracker {

    private int state;
    private float rate;
    private long position;
    private long startTime;
    private long duration;
    private boolean playing;

    /**
     * Estimate stored by the latest refreshPosition call; it floors later estimates that trail it
     * by under 3000 ms and also counts toward completion.
     */
    private long lastPosition = 0;

    private void updatePlaying(int state) {
        // Fast forwarding and rewinding keep the previous playing flag
        if (state == RemoteControlClient.PLAYSTATE_FAST_FORWARDING || state == RemoteControlClient.PLAYSTATE_REWINDING) {
            return;
        }

        // Only playing and buffering set the flag; every other state clears it.
        playing = state == RemoteControlClient.PLAYSTATE_PLAYING || state == RemoteControlClient.PLAYSTATE_BUFFERING;
    }

    /**
     * Reports completion only in a playing-like state with a positive duration, when either the
     * cached or the live estimate has reached it; duration 200000 with lastPosition 200000 gives
     * true, a paused track at its end gives false.
     */
    private boolean isCompleted() {
        if (isPlayingState()) {
            if (lastPosition > 0 && duration > 0 && lastPosition >= duration) {
                return true;
            }

            long position = getPosition();
            if (position > 0 && duration > 0 && position >= duration) {
                return true;
            }
        }

        return false;
    }

    /**
     * While playing, adds rate times elapsed time to the anchor: position 10000, rate 1.0,
     * startTime 5000 and now 8000 give 13000, a cached 14000 would win instead, and the result is
     * capped at duration. When not playing, position is returned only if below duration, otherwise
     * 0.
     */
    private long getPosition() {
        long value = 0;
        if (duration > 0 && startTime > 0) {
            if (!isPlayingState()) {
                if (position < duration) {
                    value = position;
                }
            } else {
                long now = SystemClock.elapsedRealtime();
                value = position + (long) (rate * (now - startTime));
                // Keep the cached position when the estimate is only slightly behind it
                if (lastPosition > value && lastPosition - value < 3000) {
                    value = lastPosition;
                }
                if (value > duration){
                    value = duration;
                }
            }
        }
        return value;
    }

    /**
     * Fast forwarding and rewinding extrapolate like playing states even though updatePlaying leaves the flag
     * unchanged for them.
     */
    private boolean isPlayingState() {
        return state == RemoteControlClient.PLAYSTATE_PLAYING
                || state == RemoteControlClient.PLAYSTATE_BUFFERING
                || state == RemoteControlClient.PLAYSTATE_FAST_FORWARDING
                || state == RemoteControlClient.PLAYSTATE_REWINDING;
    }

    private void refreshPosition() {
        long position = getPosition();
        if (lastPosition != position) {
            lastPosition = position;
        }
    }

    /**
     * Completion is checked against the old duration before the new one is stored, so a finished
     * track restarts its anchor at now with position 0.
     */
    public void setDuration(long duration, boolean completed) {
        if (isCompleted()) {
            startTime = SystemClock.elapsedRealtime();
            position = 0;
            lastPosition = 0;

            LogUtil.logDebug("HtcNotificationWidget.MusicProgress", "resetPosition: " + startTime + ", "
                    + position);
        }

        if (this.duration != duration) {
            this.duration = duration;
            LogUtil.logDebug("HtcNotificationWidget.MusicProgress", "setDuration: " + duration);
        }

        refreshPosition();
    }

    public void setPlaybackState(PlaybackState playbackState) {
        if (playbackState != null) {
            state = playbackState.state;
            rate = playbackState.playbackSpeed;
            long position = playbackState.position;
            long time = playbackState.lastPositionUpdateTime;

            // Accepts the report unless it is at least 500 ms older than the current anchor: with
            // startTime 10000, time 9600 is taken but time 9000 is rejected and the old anchor
            // kept. State and rate are updated either way.
            if (startTime - time < 500) {
                startTime = time;
                this.position = position;
                LogUtil.logDebug("HtcNotificationWidget.MusicProgress", "setPlaybackState: " + state + ", "
                        + startTime + ", " + position + ", " + rate);
            } else {
                LogUtil.logDebug("HtcNotificationWidget.MusicProgress", "setPlaybackState fail: " + time + ", "
                        + position);
            }

            updatePlaying(state);
        } else {
            // Duration is left as is; with startTime 0 the following refreshPosition computes 0,
            // so lastPosition is cleared too.
            state = 0;
            rate = 0;
            position = 0;
            startTime = 0;
            playing = false;
            LogUtil.logDebug("HtcNotificationWidget.MusicProgress", "setPlaybackState: empty");
        }

        refreshPosition();
    }

    public void resetIfCompleted(boolean reset) {
        boolean completed = isCompleted();
        if (reset || completed) {
            startTime = SystemClock.elapsedRealtime();
            position = 0;
            lastPosition = 0;

            LogUtil.logDebug("HtcNotificationWidget.MusicProgress", "resetPosition: " + startTime + ", "
                    + position);
        }

        refreshPosition();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Zeroing first removes the floor, so the refresh stores the raw estimate even when it is
     * behind the old cached value.
     */
    public void resetCachedPosition() {
        lastPosition = 0;
        refreshPosition();
    }
}
