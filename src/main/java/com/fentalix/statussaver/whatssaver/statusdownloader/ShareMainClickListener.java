/*
 * Calls the player activity's shareVideo on each tap and ignores the tapped view, exactly as
 * ShareClickListener does.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Shares the video from the status bar.
 */
class ShareMainClickListener implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    ShareMainClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareVideo();
    }
}
