/*
 * First onboarding screen: it shows a privacy notice until the user accepts, then hands off to the
 * permission screen. The flag "privacypolicy" in the "SharedPref" preferences defaults to true,
 * meaning not yet accepted. acceptPrivacy writes false, so later launches skip to
 * moblgix_PermissonActivty straight from onCreate. The learn-more button opens the privacy link
 * only when a network is connected.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedReader;

/**Activity for onboarding  , here ads not shown */
public class moblgix_PrivcyActivity extends AppCompatActivity {

    StringBuilder policyBuilder = new StringBuilder();
    BufferedReader reader = null;
    private SharedPreferences prefs;
    TextView infoText;




    /**
     * getActiveNetworkInfo returns null when there is no active network, and a missing service is
     * treated the same way, so either case gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        return networkInfo != null && networkInfo.isConnected();

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void openPrivacyLink() {
        if(isNetworkAvailable()){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))));
        }
        else {
            Toast.makeText(this.getApplicationContext(),"No internet",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag is stored with apply(), which writes asynchronously; the next screen is started
     * before finish() closes this one.
     */
    public void acceptPrivacy() {
        startActivity(new Intent(this,moblgix_PermissonActivty.class));
        prefs.edit().putBoolean("privacypolicy",false).apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=getSharedPreferences("SharedPref",MODE_PRIVATE);
        if(!prefs.getBoolean("privacypolicy",true)){
            startActivity(new Intent(this,moblgix_PermissonActivty.class));
            finish();
        }
        else {
            setContentView(R.layout.activity_moblgix__privcy);

            infoText=findViewById(R.id.tv_info);
            findViewById(R.id.ok_cont).setOnClickListener(new PrivacyAcceptClickListener(this));
            findViewById(R.id.lrn_more).setOnClickListener(new PrivacyMoreClickListener(this));
            // PrivacyLoadTask runs on its own thread, started after infoText has been assigned and
            // the buttons wired.
            new Thread(new PrivacyLoadTask(this)).start();
        }
    }
}
