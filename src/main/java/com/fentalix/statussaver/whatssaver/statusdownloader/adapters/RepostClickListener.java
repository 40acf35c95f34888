package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.view.View;

/**
 * Forwards the repost button tap to the viewer activity.
 */
class RepostClickListener implements View.OnClickListener {
    final moblgix_DonwloadsStatsImageViw activity;

    RepostClickListener(moblgix_DonwloadsStatsImageViw imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View view) {
        // All the repost work lives in the activity's repostImage; this holds nothing besides the
        // activity.
        this.activity.repostImage();
    }
}
