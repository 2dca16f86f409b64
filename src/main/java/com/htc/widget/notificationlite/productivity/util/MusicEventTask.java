package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;
import android.os.Message;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

/**
 * Hands one music Message to the "music" data store on a background thread, then refreshes the
 * widgets.
 */
class MusicEventTask extends AsyncTask<Message, Void, Void> {

    final ProductivityDataManager manager;

    MusicEventTask(ProductivityDataManager manager) {
        this.manager = manager;
    }

    /**
     * Only the first Message is used. With no messages, no "music" store or a code outside 272 to
     * 277, nothing is called and the widgets are not refreshed.
     */
    protected Void dispatchMusicMessage(Message... messages) {
        Message message;
        if ((messages != null) && (messages.length >= 1)) {
            message = messages[0];
            NotificationCallback dataStore = this.manager.getDataStore("music");
            if (dataStore != null) {
                // For every handled code, obj must be a NotificationInfo, or the cast throws. Each
                // code passes a different set of its fields: 272 passes kind, priority, timestamp,
                // duration and progress, and 277 passes count, contentIntent and ongoing. Changing
                // a case changes what the store receives for that code.
                switch (message.what) {
                    case 272:
                        dataStore.onMixedValues(((NotificationInfo) message.obj).kind, ((NotificationInfo) message.obj).priority, ((NotificationInfo) message.obj).timestamp, ((NotificationInfo) message.obj).duration, ((NotificationInfo) message.obj).progress);
                        this.manager.updateAppWidgets();
                        break;
                    case 273:
                        dataStore.onBundleChanged(((NotificationInfo) message.obj).kind, ((NotificationInfo) message.obj).extras);
                        this.manager.updateAppWidgets();
                        break;
                    case 274:
                        dataStore.onIntValues(((NotificationInfo) message.obj).kind, ((NotificationInfo) message.obj).flags, ((NotificationInfo) message.obj).iconResId);
                        this.manager.updateAppWidgets();
                        break;
                    case 275:
                        dataStore.onBitmapChanged(((NotificationInfo) message.obj).kind, ((NotificationInfo) message.obj).icon);
                        this.manager.updateAppWidgets();
                        break;
                    case 276:
                        dataStore.onBundleBitmapChanged(((NotificationInfo) message.obj).kind, ((NotificationInfo) message.obj).extras, ((NotificationInfo) message.obj).icon);
                        this.manager.updateAppWidgets();
                        break;
                    case 277:
                        dataStore.onIntentChanged(((NotificationInfo) message.obj).count, ((NotificationInfo) message.obj).contentIntent, ((NotificationInfo) message.obj).ongoing);
                        this.manager.updateAppWidgets();
                        break;
                    default:
                        break;
                }
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Message[] messages) {
        return dispatchMusicMessage(messages);
    }
}
