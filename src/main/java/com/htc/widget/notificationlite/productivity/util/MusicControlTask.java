/*
 * Background task that applies one playback command string to the music plugin and then refreshes
 * the widgets. Only the first string is read. An unknown command, a missing plugin or an empty
 * array leaves both the plugin and the widgets untouched.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.os.AsyncTask;

import com.htc.widget.notificationlite.productivity.plugin.MusicPlugin;

class MusicControlTask extends AsyncTask<String, Void, Void> {

    final ProductivityDataManager manager;

    MusicControlTask(ProductivityDataManager manager) {
        this.manager = manager;
    }

    protected Void handleMusicCommand(String... commands) {
        String command;
        if ((commands != null) && (commands.length >= 1)) {
            command = commands[0];
            // The cast requires that whatever is registered under "music" is a MusicPlugin, or it
            // throws ClassCastException.
            MusicPlugin plugin = (MusicPlugin) this.manager.getController("music");
            if (plugin != null) {
                // Each recognised command refreshes right after acting, so the widget reflects the
                // new playback state.
                if (command.equals("play_pause_music")) {
                    plugin.playPause();
                    this.manager.updateAppWidgets();
                } else if (command.equals("previous_music")) {
                    plugin.previous();
                    this.manager.updateAppWidgets();
                } else if (command.equals("next_music")) {
                    plugin.next();
                    this.manager.updateAppWidgets();
                }
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(String[] commands) {
        return handleMusicCommand(commands);
    }
}
