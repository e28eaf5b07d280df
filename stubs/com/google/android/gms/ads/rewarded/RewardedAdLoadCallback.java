// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: the outcome of a rewarded load, each a
// no-op to override. The stand-in only ever calls onRewardedAdFailedToLoad.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
