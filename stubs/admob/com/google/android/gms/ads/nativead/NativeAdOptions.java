// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// options that change nothing.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
