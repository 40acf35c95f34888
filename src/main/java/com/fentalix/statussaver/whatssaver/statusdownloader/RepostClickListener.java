package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Sends the video to WhatsApp to post again, from the downloaded bar.
 */
class RepostClickListener implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    RepostClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same repostVideo call as RepostMainClickListener; only the bar holding the button
        // differs.
        activity.repostVideo();
    }
}
