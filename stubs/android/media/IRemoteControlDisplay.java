/*
 * Stand-in for the remote control display interface that Android 15 no longer has: the calls the
 * audio service makes on a registered display.
 */
package android.media;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;

public interface IRemoteControlDisplay {
    void setCurrentClientId(int clientGeneration, PendingIntent pendingIntent, boolean clearing);

    void setEnabled(boolean enabled);

    void setPlaybackState(int generationId, int state, long stateChangeTime, long position, float speed);

    void setTransportControlInfo(int generationId, int transportFlags, int positionCapabilities);

    void setMetadata(int generationId, Bundle metadata);

    void setArtwork(int generationId, Bitmap artwork);

    void setAllMetadata(int generationId, Bundle metadata, Bitmap artwork);

    /**
     * Empty in this stub, whereas an AIDL-generated Stub has asInterface and dispatches calls in
     * onTransact.
     */
    abstract class Stub extends Binder implements IRemoteControlDisplay {
    }
}
