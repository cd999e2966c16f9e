// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// the media area of a native ad, shown empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
