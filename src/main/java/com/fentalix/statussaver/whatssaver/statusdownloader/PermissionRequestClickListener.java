/*
 * Asks the system, for the permission activity, to grant read and write external storage
 * permission when its view is clicked.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRequestClickListener implements View.OnClickListener {

    private final moblgix_PermissonActivty activity;

    PermissionRequestClickListener(moblgix_PermissonActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 60 is the value that activity's onRequestPermissionsResult matches, so the
        // two must change together.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 60);
    }
}
