// Plain stand-in for AdMob (Google Mobile Ads, not served here; ad services are not rebuilt):
// loadAd hands the native-ad listener one plain test ad with fixed placeholder texts.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (nativeAdListener != null) {
            // The stub calls the listener at once on the caller's thread, with no request. The
            // library's AdLoader fetches the ad over the network and reports later, including
            // failures to the AdListener.
            nativeAdListener.onNativeAdLoaded(new TestNativeAd());
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }

    private static final class TestNativeAd extends NativeAd {
        @Override public String getHeadline() { return "Test ad"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public String getStore() { return "Store"; }
        @Override public String getPrice() { return "Free"; }
        @Override public String getBody() { return "A placeholder native ad."; }
        @Override public Double getStarRating() { return 4.0; }
        @Override public String getAdvertiser() { return "Advertiser"; }
    }
}
