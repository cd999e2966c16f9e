// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// the stand-in's ads never fail, so no callback is made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
