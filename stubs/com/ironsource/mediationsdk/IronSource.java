// Stand-in for IronSource's mediation SDK entry point: init and the user id do nothing, every
// interstitial load fails with "no fill" (reported on the main thread to the listener set at
// delivery time), nothing is ever ready and there is no advertiser id.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey) {
    }

    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read at delivery time: a listener cleared since the load gets nothing.
                InterstitialListener current = interstitialListener;
                if (current != null) {
                    current.onInterstitialAdLoadFailed(IronSourceError.NO_FILL);
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void onPause(Activity activity) {
    }
}
