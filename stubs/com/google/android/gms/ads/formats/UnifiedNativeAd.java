// Stand-in for Google Mobile Ads' UnifiedNativeAd: the loaded native ad and its listener. The
// stand-in never loads one, so no instance is made and the texts are null.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }
}
