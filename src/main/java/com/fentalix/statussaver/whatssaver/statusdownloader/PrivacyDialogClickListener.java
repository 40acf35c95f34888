/*
 * Forwards a click on its view to showPrivacyDialog on the main activity, which reads the policy
 * asset into a dialog.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

class PrivacyDialogClickListener implements View.OnClickListener {

    private final moblgix_MainActivity activity;

    PrivacyDialogClickListener(moblgix_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivacyDialog();
    }
}
