// Stand-in for Facebook Audience Network's NativeAd: every load fails with "no fill", reported to
// the listener on the main thread. Nothing is ever loaded, so the texts are null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read at delivery time: a listener cleared since the load gets nothing.
                NativeAdListener current = listener;
                if (current != null) {
                    current.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }
}
