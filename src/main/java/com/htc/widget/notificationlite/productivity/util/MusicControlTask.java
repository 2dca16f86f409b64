package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

import com.htc.widget.notificationlite.productivity.plugin.MusicPlugin;

/**
 * Runs one music transport command on a background thread and refreshes the widgets after it.
 */
class MusicControlTask extends AsyncTask<String, Void, Void> {

    final ProductivityDataManager manager;

    MusicControlTask(ProductivityDataManager paramProductivityDataManager) {
        this.manager = paramProductivityDataManager;
    }

    /**
     * Only the first argument is read. With no arguments, no "music" controller or an unrecognised
     * command, nothing runs and the widgets are not refreshed.
     */
    protected Void handleMusicCommand(String... paramVarArgs) {
        String localObject;
        if ((paramVarArgs != null) && (paramVarArgs.length >= 1)) {
            localObject = paramVarArgs[0];
            MusicPlugin localMusicPlugin = (MusicPlugin) this.manager.getController("music");
            if (localMusicPlugin != null) {
                if (((String) localObject).equals("play_pause_music")) {
                    localMusicPlugin.playPause();
                    this.manager.updateAppWidgets();
                } else if (((String) localObject).equals("previous_music")) {
                    localMusicPlugin.previous();
                    this.manager.updateAppWidgets();
                } else if (((String) localObject).equals("next_music")) {
                    localMusicPlugin.next();
                    this.manager.updateAppWidgets();
                }
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(String[] paramArrayOfString) {
        return handleMusicCommand(paramArrayOfString);
    }
}
