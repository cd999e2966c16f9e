// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing in this stub, unlike AdMob, which starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
