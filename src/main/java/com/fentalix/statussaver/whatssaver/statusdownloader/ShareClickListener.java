/*
 * Calls the player activity's shareVideo on each tap and ignores the tapped view;
 * ShareMainClickListener makes the very same call.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Shares the video from the downloaded bar.
 */
class ShareClickListener implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    ShareClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareVideo();
    }
}
