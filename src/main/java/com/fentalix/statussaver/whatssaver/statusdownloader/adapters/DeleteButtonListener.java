/*
 * On a tap, asks the downloaded-image viewer to show its delete confirmation dialog; this listener
 * deletes nothing itself.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.view.View;

class DeleteButtonListener implements View.OnClickListener {
    final moblgix_DonwloadsStatsImageViw activity;

    DeleteButtonListener(moblgix_DonwloadsStatsImageViw imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDelete();
    }
}
