// Stand-in for the ad service's AdRequest (com.google.android.gms.ads, not served); Builder.a() builds.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
