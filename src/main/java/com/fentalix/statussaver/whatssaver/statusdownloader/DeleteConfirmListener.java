/*
 * Answers the delete confirmation dialog for the image activity: only the positive button deletes
 * the file at that activity's imagePath and then finishes the activity, while any other button
 * does nothing.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final moblgix_ImageActivityStand activity;

    DeleteConfirmListener(moblgix_ImageActivityStand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        if (choice == DialogInterface.BUTTON_POSITIVE) {
            activity.deleteMediaFile(activity.imagePath);
            activity.finish();
        }
    }
}
