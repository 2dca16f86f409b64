/*
 * Base receiver for remote-control display events whose methods all do nothing, so a subclass
 * overrides only the events it needs. RemoteControlDisplayAdapter maps each of its set* calls to
 * the matching on* method here and passes the arguments unchanged.
 */
package com.htc.widget.notificationlite.productivity.music;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;

public class RemoteControlCallback
{
    public void onAllMetadata(int generationId, Bundle metadata, Bitmap artwork)
    {
    }

    public void onArtwork(int generationId, Bitmap artwork)
    {
    }

    public void onClientIdChanged(int clientGeneration, PendingIntent pendingIntent, boolean clearing)
    {
    }

    public void onEnabledChanged(boolean enabled)
    {
    }

    public void onMetadata(int generationId, Bundle metadata)
    {
    }

    public void onPlaybackState(int generationId, int state, long stateChangeTime, long position, float speed)
    {
    }

    public void onTransportControlInfo(int generationId, int transportFlags, int positionCapabilities)
    {
    }
}
