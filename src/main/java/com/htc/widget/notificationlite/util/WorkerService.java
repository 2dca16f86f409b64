/*
 * Base service that runs work on its own HandlerThread. onCreate starts the thread, onStartCommand
 * queues each non-null intent as a message with the start id, and the subclass handles them one at
 * a time in processMessage. onDestroy stops the looper. The service cannot be bound and is not
 * sticky.
 */
package com.htc.widget.notificationlite.util;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class WorkerService extends Service {
    public ServiceHandler handler;
    private Looper looper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread(getThreadName());
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new ServiceHandler(this, this.looper);
    }

    @Override
    public void onDestroy() {
        if (this.looper != null) {
            // quit drops messages still queued, so pending intents are discarded when the service
            // is destroyed.
            this.looper.quit();
            this.looper = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a start before onCreate has set the handler, is dropped without a
        // message.
        if ((intent != null) && (this.handler != null)) {
            Message message = this.handler.obtainMessage();
            // arg1 carries the start id; the shown processMessage does not read it.
            message.arg1 = startId;
            message.obj = intent;
            this.handler.sendMessage(message);
        }
        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // until a new start request arrives.
        return Service.START_NOT_STICKY;
    }
    
    protected abstract String getThreadName();
    protected abstract void processMessage(Message message);
}
