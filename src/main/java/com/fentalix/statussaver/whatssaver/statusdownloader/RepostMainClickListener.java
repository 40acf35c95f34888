package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Sends the video to WhatsApp to post again, from the status bar.
 */
class RepostMainClickListener implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    RepostMainClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same repostVideo call as RepostClickListener; only the bar holding the button differs.
        activity.repostVideo();
    }
}
