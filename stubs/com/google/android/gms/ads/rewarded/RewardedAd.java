// Stand-in for Google Mobile Ads' RewardedAd: every load fails with "no fill", reported to the
// callback on the main thread; nothing is ever loaded.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private RewardedAdLoadCallback loadCallback;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedAdLoadCallback current = RewardedAd.this.loadCallback;
                if (current != null) {
                    current.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
