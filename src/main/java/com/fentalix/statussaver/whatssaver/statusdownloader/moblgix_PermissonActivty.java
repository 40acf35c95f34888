/*
 * Sits between the privacy screen and the splash. If storage permission is present, onCreate
 * forwards straight to moblgix_SplashAcvty and finishes. Otherwise it shows its layout and wires
 * the gotIt button to request permission with code 60, and a granted result forwards to the splash
 * the same way.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class moblgix_PermissonActivty extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moblgix_prmisions);
        // The button is wired only when both permissions are denied; if either one is granted, the
        // else branch goes to the splash.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ) {
            findViewById(R.id.gotIt).setOnClickListener(new PermissionRequestClickListener(this));
        }

        else {
            startActivity(new Intent(this, moblgix_SplashAcvty.class));
            finish();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 60 comes from PermissionRequestClickListener. Only grantResults[0] is checked,
            // the read permission listed first in that request, and a denial leaves this screen
            // open with a toast so the button can be tapped again.
            case 60: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, moblgix_SplashAcvty.class));
                    finish();
                } else {
                    Toast.makeText(this, "Need permissions or app might not work", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
