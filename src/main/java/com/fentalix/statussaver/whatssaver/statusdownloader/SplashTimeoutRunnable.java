package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Leaves the splash for the main screen; a loaded interstitial is shown first, and the main screen
 * opens once it is closed.
 */
class SplashTimeoutRunnable implements Runnable {

    private final moblgix_SplashAcvty activity;

    SplashTimeoutRunnable(moblgix_SplashAcvty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd.b()) {
            // The listener is set before c() is called, so onAdClosed is already in place to open
            // the main screen.
            activity.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openMain();
                }
            });
            activity.interstitialAd.c();
        } else {
            openMain();
        }
    }

    private void openMain() {
        activity.startActivity(new Intent(activity, moblgix_MainActivity.class));
        // Finishing the splash means Back from the main screen does not return to it.
        activity.finish();
    }
}
