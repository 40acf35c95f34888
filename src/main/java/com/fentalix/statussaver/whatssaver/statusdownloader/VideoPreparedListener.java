/*
 * Starts playback once the media is prepared, calling start on the activity's videoView rather
 * than on the MediaPlayer it is handed.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.media.MediaPlayer;

/**
 * Starts the full-screen video once it is prepared.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final moblgix_VdeoPlrView activity;

    VideoPreparedListener(moblgix_VdeoPlrView activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.videoView.start();
    }
}
