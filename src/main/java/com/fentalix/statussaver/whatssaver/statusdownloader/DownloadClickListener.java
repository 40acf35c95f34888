/*
 * Forwards a click on its view to downloadImage on the image activity it was built with, which it
 * keeps for its whole lifetime.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    private final moblgix_ImageActivityStand activity;

    DownloadClickListener(moblgix_ImageActivityStand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadImage();
    }
}
