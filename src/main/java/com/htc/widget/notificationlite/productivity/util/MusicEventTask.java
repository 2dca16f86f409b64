/*
 * Background task that turns one music event Message into a single call on the store registered as
 * "music", chosen by the message's what code, and then refreshes all widgets. Codes 272 through
 * 277 each map to one store method. Any other code, a missing store or an empty array does nothing
 * and skips the refresh.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;
import android.os.Message;

import com.htc.widget.notificationlite.productivity.base.NotificationCallback;

class MusicEventTask extends AsyncTask<Message, Void, Void> {

    final ProductivityDataManager manager;

    MusicEventTask(ProductivityDataManager manager) {
        this.manager = manager;
    }

    protected Void dispatchMusicMessage(Message... messages) {
        Message message;
        if ((messages != null) && (messages.length >= 1)) {
            // Only the first message is used; any further messages passed to the task are ignored.
            message = messages[0];
            NotificationCallback dataStore = this.manager.getDataStore("music");
            if (dataStore != null) {
                // For every handled code, obj must be a NotificationInfo, or the cast throws. Each
                // code passes a different set of its fields: 272 passes generationId, state,
                // stateChangeTime, position and speed, and 277 passes clientGeneration, pendingIntent
                // and clearing. Changing a case changes what the store receives for that code.
                switch (message.what) {
                    case 272:
                        dataStore.onMixedValues(((NotificationInfo) message.obj).generationId, ((NotificationInfo) message.obj).state, ((NotificationInfo) message.obj).stateChangeTime, ((NotificationInfo) message.obj).position, ((NotificationInfo) message.obj).speed);
                        // The refresh comes after the store update, so the rebuilt widgets read
                        // the values just delivered.
                        this.manager.updateAppWidgets();
                        break;
                    case 273:
                        // Sends only generationId and metadata; artwork is left as the store
                        // already holds it.
                        dataStore.onBundleChanged(((NotificationInfo) message.obj).generationId, ((NotificationInfo) message.obj).metadata);
                        this.manager.updateAppWidgets();
                        break;
                    case 274:
                        dataStore.onIntValues(((NotificationInfo) message.obj).generationId, ((NotificationInfo) message.obj).transportFlags, ((NotificationInfo) message.obj).positionCapabilities);
                        this.manager.updateAppWidgets();
                        break;
                    case 275:
                        // Sends artwork alone with generationId.
                        dataStore.onBitmapChanged(((NotificationInfo) message.obj).generationId, ((NotificationInfo) message.obj).artwork);
                        this.manager.updateAppWidgets();
                        break;
                    case 276:
                        // Sends metadata and artwork together in one call, where 273 and 275 send
                        // them separately.
                        dataStore.onBundleBitmapChanged(((NotificationInfo) message.obj).generationId, ((NotificationInfo) message.obj).metadata, ((NotificationInfo) message.obj).artwork);
                        this.manager.updateAppWidgets();
                        break;
                    case 277:
                        dataStore.onIntentChanged(((NotificationInfo) message.obj).clientGeneration, ((NotificationInfo) message.obj).pendingIntent, ((NotificationInfo) message.obj).clearing);
                        this.manager.updateAppWidgets();
                        break;
                    // Unknown codes return here without refreshing the widgets.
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
