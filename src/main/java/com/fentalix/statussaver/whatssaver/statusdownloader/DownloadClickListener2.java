package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Saves the status video into StatusSaver/Videos.
 */
class DownloadClickListener2 implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    DownloadClickListener2(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadVideo();
    }
}
