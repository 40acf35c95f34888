package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Asks to confirm deleting the video, from the downloaded bar.
 */
class DeleteVideoClickListener implements View.OnClickListener {

    private final moblgix_ActivityVideoPlayerMain activity;

    DeleteVideoClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same call as DeleteMainClickListener; the two differ only in which bar holds the button.
        activity.confirmDelete();
    }
}
