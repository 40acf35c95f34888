/*
 * Handles the main activity's storage-permission dialog by requesting read and write external
 * storage permission for that activity.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    private final moblgix_MainActivity activity;

    StoragePermissionClickListener(moblgix_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button fires the request because which is not checked, and the dialog built in
        // onCreate sets only a positive button; code 20 is distinct from the 60 used by the
        // permission screen.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
    }
}
