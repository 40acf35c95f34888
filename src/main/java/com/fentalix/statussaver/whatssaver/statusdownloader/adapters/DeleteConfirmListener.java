/*
 * Handles the viewer's delete dialog. Only the positive "Yes" button deletes the file at the
 * viewer's imagePath and then closes the viewer; any other button just lets the dialog dismiss.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final moblgix_DonwloadsStatsImageViw activity;

    DeleteConfirmListener(moblgix_DonwloadsStatsImageViw imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.deleteImage(this.activity.imagePath);
            this.activity.finish();
        }
    }
}
