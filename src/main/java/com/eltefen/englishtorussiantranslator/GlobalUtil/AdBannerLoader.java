/*
 * Loads one activity's ads, using AdMob for banners, native ads, interstitials and rewarded ads,
 * and Facebook Audience Network for the backup native ad, the backup interstitial and the splash
 * interstitial. Banner and native loads build a new view or loader on each call and, when a
 * container is given, either place the result in it or pass the container to AdsHelper's house
 * ads. The interstitial, native and rewarded loads each keep their newest object in a field, so a
 * later load replaces the earlier one. showInterstitialAd reads the two interstitial fields, so it
 * can only show something after a load has finished.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;
import com.eltefen.englishtorussiantranslator.customutil.AdsHelper;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads one screen's ads with the ids kept in AdPrefs: AdMob first, Facebook as the backup. A
 * container whose AdMob ad fails gets the house ads from AdsHelper. Methods taking a container
 * accept null, which only preloads.
 */
public class AdBannerLoader {

    /**
     * Serves as the context for ad views, loaders and house-ad fallbacks; the SDK initializers get
     * its application context instead.
     */
    private final Activity activity;
    /**
     * Each field holds the newest object built by its load method, and a new load replaces it;
     * showInterstitialAd reads admobInterstitial and fbInterstitial.
     */
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Set on every successful native load, including preloads with no container.
     */
    private UnifiedNativeAd admobNativeAd;
    /**
     * Written only by loadBackupNativeAds.
     */
    private NativeAd fbNativeAd;
    private RewardedAd rewardedAd;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void initAds() {
        // The app id is read from AdPrefs when this call runs, so the value stored there at that
        // moment is the one used.
        MobileAds.initialize(activity.getApplicationContext(), AdPrefs.getString(AdPrefs.admobAppIdKey));
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    public void prepareAds() {
        initAds();
    }

    /* An AdMob banner in the container, or the house banner when it fails. */
    public void loadBannerAd(final FrameLayout container) {
        // A new AdView is built per call; with a null container it still loads but is never
        // attached to a layout.
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdPrefs.getString(AdPrefs.admobBannerIdKey));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // removeAllViews runs first so that a reload, or a house ad placed earlier, never
                // stacks with the new banner.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With a null container this is only a preload, so a failure shows no house ad.
                if (container != null) {
                    AdsHelper.loadBannerAds(activity, container);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadBanners() {
        loadBannerAd(null);
    }

    /* An AdMob native ad (its headline) in the container, or the house ad when it fails. */
    public void loadNativeAd(final FrameLayout container) {
        // A new loader is built per call; the native unit id is read from AdPrefs at this point.
        AdLoader adLoader = new AdLoader.Builder(activity, AdPrefs.getString(AdPrefs.admobNativeIdKey))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad is stored before the container check, so a preload keeps it in
                        // the field too.
                        admobNativeAd = unifiedNativeAd;
                        if (container != null) {
                            // Only the headline is shown, as a plain TextView that replaces
                            // whatever the container held.
                            TextView headline = new TextView(activity);
                            headline.setText(unifiedNativeAd.getHeadline());
                            container.removeAllViews();
                            container.addView(headline);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (container != null) {
                            AdsHelper.loadSingleAds(activity, container);
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAds() {
        loadNativeAd(null);
    }

    /* The detail and favourites placeholders (fl_adplaceholder) hold a native ad. */
    public void loadAd(FrameLayout container) {
        loadNativeAd(container);
    }

    public void loadBackupNativeAds() {
        fbNativeAd = new NativeAd(activity, AdPrefs.getString(AdPrefs.fbNativeIdKey));
        fbNativeAd.loadAd();
    }

    public void loadInterstitialAd() {
        // Each call builds a new interstitial, so calling it again discards one that had already
        // loaded.
        admobInterstitial = new InterstitialAd(activity);
        admobInterstitial.setAdUnitId(AdPrefs.getString(AdPrefs.admobInterstitialIdKey));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitials() {
        loadInterstitialAd();
    }

    public void loadBackupInterstitialAd() {
        loadFbInterstitial(AdPrefs.getString(AdPrefs.fbInterstitialIdKey));
    }

    /* The splash's full-screen ad: a Facebook interstitial on the splash placement. */
    public void loadSplashAds() {
        loadFbInterstitial(AdPrefs.getString(AdPrefs.fbIdKey));
    }

    /**
     * The backup and splash loads share this method and both write fbInterstitial, so whichever
     * ran last decides which placement showInterstitialAd can show.
     */
    private void loadFbInterstitial(String placementId) {
        fbInterstitial = new com.facebook.ads.InterstitialAd(activity, placementId);
        fbInterstitial.loadAd();
    }

    public void loadRewardedAd() {
        rewardedAd = new RewardedAd(activity, AdPrefs.getString(AdPrefs.admobRewardedIdKey));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
        });
    }

    public void loadRewardedAds() {
        loadRewardedAd();
    }

    /* Shows the AdMob interstitial, else the Facebook one, only if it is loaded. */
    public void showInterstitialAd() {
        // AdMob wins whenever it is loaded. For example, if both are loaded, only the AdMob ad
        // shows and the Facebook one stays for a later call. If neither is loaded, nothing
        // happens.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }
}
