// Stand-in for Unity Ads' UnityAds: initialising does nothing, no placement is ever ready and
// show does nothing. FinishState and UnityAdsError have no values: nothing is ever reported.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    /**
     * Unity Ads declares ERROR, SKIPPED and COMPLETED here.
     */
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
    }
}
