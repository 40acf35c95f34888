// Stand-in for the ad service's AdListener (com.google.android.gms.ads, not served).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
