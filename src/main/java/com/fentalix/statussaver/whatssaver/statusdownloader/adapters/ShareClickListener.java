/*
 * On a tap, asks the downloaded-image viewer to open the system share chooser for its current
 * image.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final moblgix_DonwloadsStatsImageViw activity;

    ShareClickListener(moblgix_DonwloadsStatsImageViw imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareImage();
    }
}
