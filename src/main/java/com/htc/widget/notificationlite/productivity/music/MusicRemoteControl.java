/*
 * Connects a RemoteControlCallback to the AudioManager remote-control display mechanism. start
 * wraps the callback in a RemoteControlDisplayAdapter and registers it, and unregister detaches
 * it. The adapter field doubles as the registered flag, so start does nothing while one is held
 * and unregister does nothing without one. The register and unregister methods are looked up by
 * reflection at call time, so a platform without the expected signature ends in the catch and only
 * logs a warning.
 */
package com.htc.widget.notificationlite.productivity.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.IRemoteControlDisplay;

import com.htc.widget.notificationlite.util.LogUtil;

import java.lang.reflect.Method;

public class MusicRemoteControl
{
    private RemoteControlDisplayAdapter listener;
    private AudioManager audioManager;

    private void registerDisplay(AudioManager manager, IRemoteControlDisplay display)
    {
        try
        {
            // The parameter types must match the declared signature exactly, or getDeclaredMethod
            // throws NoSuchMethodException, which lands in the catch below.
            Method method = Class.forName("android.media.AudioManager").getDeclaredMethod("registerRemoteControlDisplay", new Class[] { Class.forName("android.media.IRemoteControlDisplay") });
            Object[] args = new Object[1];
            args[0] = display;
            method.invoke(manager, args);
            return;
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.MusicRemoteCtrl", "registerRemoteControlDisplay: fail, " + "Exception =" + e.toString());
        }
    }

    private void registerDisplayWithSize(AudioManager audioMgr, IRemoteControlDisplay display, int w, int h)
    {
        try
        {
            // Integer.TYPE is the primitive int class, needed to match an (IRemoteControlDisplay,
            // int, int) signature; invoke unboxes the boxed width and height.
            Method method = Class.forName("android.media.AudioManager").getDeclaredMethod("registerRemoteControlDisplay", new Class[] { Class.forName("android.media.IRemoteControlDisplay"), Integer.TYPE, Integer.TYPE });
            Object[] args = new Object[3];
            args[0] = display;
            args[1] = w;
            args[2] = h;
            method.invoke(audioMgr, args);
            return;
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.MusicRemoteCtrl", "registerRemoteControlDisplay: fail, " + "Exception =" + e.toString());
        }
    }

    private void unregisterDisplay(AudioManager manager, IRemoteControlDisplay display)
    {
        try
        {
            Method method = Class.forName("android.media.AudioManager").getDeclaredMethod("unregisterRemoteControlDisplay", new Class[] { Class.forName("android.media.IRemoteControlDisplay") });
            Object[] args = new Object[1];
            args[0] = display;
            method.invoke(manager, args);
            return;
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.MusicRemoteCtrl", "unregisterRemoteControlDisplay: fail, " + "Exception =" + e.toString());
        }
    }

    public void unregister()
    {
        if (this.listener != null)
        {
            // A failed unregister is only logged, and the local state below is still reset.
            unregisterDisplay(this.audioManager, this.listener);
            // The adapter reads this field on every incoming call, so nulling it stops delivery to
            // the caller's callback even if the platform keeps calling the adapter.
            this.listener.callback = null;
            this.listener = null;
            LogUtil.logDebug("HtcNotificationWidget.MusicRemoteCtrl", "unregister:" + this);
        }
    }

    public void start(Context context, RemoteControlCallback callback, int width, int height)
    {
        // The adapter is stored before registering, so a registration that fails in the catch
        // still makes later start calls no-ops until unregister. Example: width 0 and height 120
        // take the one-argument form.
        if (this.listener == null)
        {
            RemoteControlDisplayAdapter adapter = new RemoteControlDisplayAdapter(callback);
            this.listener = adapter;
            // Kept so unregister goes to the same manager the adapter was registered with.
            this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // Register with a size only when both dimensions are positive
            if ((width > 0) && (height > 0))
                registerDisplayWithSize(this.audioManager, adapter, width, height);
            else
                registerDisplay(this.audioManager, adapter);
        }
    }
}
