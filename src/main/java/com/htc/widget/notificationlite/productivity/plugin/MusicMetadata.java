/*
 * Mutable record of the current track's text fields, art, playback state and flags. MusicPlugin
 * overwrites artBitmap and isFm in place, and toString prints only the four text fields.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.graphics.Bitmap;

public class MusicMetadata {
    public String artist;
    public String trackTitle;
    public Bitmap albumArt;
    public String albumTitle;
    public String author;
    public Bitmap artBitmap;
    public boolean isFm;
    public long duration;
    public int playState;
    final MusicPlugin owner;
    public int controlFlags;
    public int sourceType;

    public MusicMetadata(MusicPlugin owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "Metadata[artist=" + artist + " trackTitle=" + trackTitle + " albumTitle=" + albumTitle + " author=" + author + "]";
    }
}
