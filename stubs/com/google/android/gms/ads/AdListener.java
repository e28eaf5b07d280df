// Stand-in for Google Mobile Ads' AdListener: the callbacks of a banner, interstitial or native
// load, each a no-op to override. The stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
