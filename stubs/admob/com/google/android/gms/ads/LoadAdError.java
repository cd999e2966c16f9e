// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// the error type of AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError {
    private LoadAdError() {
    }
}
