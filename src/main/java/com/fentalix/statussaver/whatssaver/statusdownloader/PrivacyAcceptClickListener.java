/*
 * Forwards a click on its view to acceptPrivacy on the privacy activity, which records acceptance
 * and opens the permission screen.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

class PrivacyAcceptClickListener implements View.OnClickListener {

    private final moblgix_PrivcyActivity activity;

    PrivacyAcceptClickListener(moblgix_PrivcyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.acceptPrivacy();
    }
}
