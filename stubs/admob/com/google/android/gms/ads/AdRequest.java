// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
