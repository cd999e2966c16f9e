// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// a banner view whose loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing in this stub, unlike AdMob, which loads a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
