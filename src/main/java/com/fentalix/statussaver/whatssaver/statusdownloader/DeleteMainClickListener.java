package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

/**
 * Asks to confirm deleting the video, from the status bar.
 */
class DeleteMainClickListener implements View.OnClickListener {

    /**
     * The activity is held only to call it on tap; this listener keeps no state of its own.
     */
    private final moblgix_ActivityVideoPlayerMain activity;

    DeleteMainClickListener(moblgix_ActivityVideoPlayerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same call as DeleteVideoClickListener; the two differ only in which bar holds the
        // button.
        activity.confirmDelete();
    }
}
