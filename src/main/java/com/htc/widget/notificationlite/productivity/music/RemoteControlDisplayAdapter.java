/*
 * Implements the binder stub for a remote-control display and turns each incoming set* call into
 * the matching on* call of a RemoteControlCallback. MusicRemoteControl creates one per start,
 * registers it with AudioManager, and sets callback to null on unregister, after which every
 * incoming call is dropped.
 */
package com.htc.widget.notificationlite.productivity.music;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.IRemoteControlDisplay;
import android.os.Bundle;

class RemoteControlDisplayAdapter extends IRemoteControlDisplay.Stub
{
    /**
     * Package-private so MusicRemoteControl can clear it; null means detached.
     */
    RemoteControlCallback callback;
    public RemoteControlDisplayAdapter(RemoteControlCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void setAllMetadata(int generationId, Bundle metadata, Bitmap artwork)
    {
        // Read once into a local so that an unregister nulling the field between the check and the
        // call cannot cause a NullPointerException; incoming binder calls can run on a different
        // thread from the one calling unregister.
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onAllMetadata(generationId, metadata, artwork);
    }

    @Override
    public void setArtwork(int generationId, Bitmap artwork)
    {
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onArtwork(generationId, artwork);
    }

    @Override
    public void setCurrentClientId(int clientGeneration, PendingIntent pendingIntent, boolean clearing)
    {
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onClientIdChanged(clientGeneration, pendingIntent, clearing);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onEnabledChanged(enabled);
    }

    @Override
    public void setMetadata(int generationId, Bundle metadata)
    {
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onMetadata(generationId, metadata);
    }

    @Override
    public void setPlaybackState(int generationId, int state, long stateChangeTime, long position, float speed)
    {
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onPlaybackState(generationId, state, stateChangeTime, position, speed);
    }

    @Override
    public void setTransportControlInfo(int generationId, int transportFlags, int positionCapabilities)
    {
        RemoteControlCallback callback = this.callback;
        if (callback != null)
            callback.onTransportControlInfo(generationId, transportFlags, positionCapabilities);
    }
}
