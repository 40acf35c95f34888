/*
 * Hands every tap to the video player activity's downloadVideo, keeping the activity only to reach
 * that method and ignoring the tapped view.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Saves the status video into StatusSaver/Videos.
 */
class DownloadVideoClickListener implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    DownloadVideoClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadVideo();
    }
}
