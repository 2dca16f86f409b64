/*
 * Reports the album art size from dimension resources, truncated to int. It also stores each value
 * in the MusicPlugin fields that getAlbumArt passes to the decoder, so art loaded before these
 * getters run uses zero.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.DataHolder;

class MusicSizeProvider extends DataHolder {
    final MusicPlugin owner;

    MusicSizeProvider(MusicPlugin owner) {
        this.owner = owner;
    }

    @Override
    public int getWidth() {
        owner.artWidth = (int) owner.context.getResources().getDimension(R.dimen.music_icon_width);
        return owner.artWidth;
    }

    @Override
    public int getHeight() {
        owner.artHeight = (int) owner.context.getResources().getDimension(R.dimen.music_icon_height);
        return owner.artHeight;
    }
}
