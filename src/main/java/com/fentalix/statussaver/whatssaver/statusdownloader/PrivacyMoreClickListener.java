/*
 * Forwards a click on its view to openPrivacyLink on the privacy activity, which opens the link
 * only while a network is connected.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

class PrivacyMoreClickListener implements View.OnClickListener {

    private final moblgix_PrivcyActivity activity;

    PrivacyMoreClickListener(moblgix_PrivcyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPrivacyLink();
    }
}
