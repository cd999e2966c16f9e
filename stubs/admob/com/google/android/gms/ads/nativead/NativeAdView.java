// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// the root of a native ad's layout; it holds the views it is given and registers nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private MediaView mediaView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Registers nothing in this stub, unlike AdMob, which binds the ad to its views.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
