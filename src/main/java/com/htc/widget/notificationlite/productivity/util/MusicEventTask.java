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

    MusicEventTask(ProductivityDataManager paramProductivityDataManager) {
        this.manager = paramProductivityDataManager;
    }

    /**
     * Only the first Message is used. With no messages, no "music" store or a code outside 272 to
     * 277, nothing is called and the widgets are not refreshed.
     */
    protected Void dispatchMusicMessage(Message... paramVarArgs) {
        Message localMessage;
        if ((paramVarArgs != null) && (paramVarArgs.length >= 1)) {
            localMessage = paramVarArgs[0];
            NotificationCallback localProductivityDataStore = this.manager.getDataStore("music");
            if (localProductivityDataStore != null) {
                // For every handled code, obj must be a NotificationInfo, or the cast throws. Each
                // code passes a different set of its fields: 272 passes kind, priority, timestamp,
                // duration and progress, and 277 passes count, contentIntent and ongoing. Changing
                // a case changes what the store receives for that code.
                switch (localMessage.what) {
                    case 272:
                        localProductivityDataStore.onMixedValues(((NotificationInfo) localMessage.obj).kind, ((NotificationInfo) localMessage.obj).priority, ((NotificationInfo) localMessage.obj).timestamp, ((NotificationInfo) localMessage.obj).duration, ((NotificationInfo) localMessage.obj).progress);
                        this.manager.updateAppWidgets();
                        break;
                    case 273:
                        localProductivityDataStore.onBundleChanged(((NotificationInfo) localMessage.obj).kind, ((NotificationInfo) localMessage.obj).extras);
                        this.manager.updateAppWidgets();
                        break;
                    case 274:
                        localProductivityDataStore.onIntValues(((NotificationInfo) localMessage.obj).kind, ((NotificationInfo) localMessage.obj).flags, ((NotificationInfo) localMessage.obj).iconResId);
                        this.manager.updateAppWidgets();
                        break;
                    case 275:
                        localProductivityDataStore.onBitmapChanged(((NotificationInfo) localMessage.obj).kind, ((NotificationInfo) localMessage.obj).icon);
                        this.manager.updateAppWidgets();
                        break;
                    case 276:
                        localProductivityDataStore.onBundleBitmapChanged(((NotificationInfo) localMessage.obj).kind, ((NotificationInfo) localMessage.obj).extras, ((NotificationInfo) localMessage.obj).icon);
                        this.manager.updateAppWidgets();
                        break;
                    case 277:
                        localProductivityDataStore.onIntentChanged(((NotificationInfo) localMessage.obj).count, ((NotificationInfo) localMessage.obj).contentIntent, ((NotificationInfo) localMessage.obj).ongoing);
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
    protected Void doInBackground(Message[] paramArrayOfMessage) {
        return dispatchMusicMessage(paramArrayOfMessage);
    }
}
