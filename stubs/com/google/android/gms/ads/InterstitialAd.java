// Stand-in for the ad service's interstitial (com.google.android.gms.ads, not served, and an ad
// service is never rebuilt here). No ad server is reachable, so no ad ever loads: b() (loaded?)
// answers false and c() (show) has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Ignored, so onAdClosed never fires, unlike the library.
     */
    public void setAdListener(AdListener listener) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
