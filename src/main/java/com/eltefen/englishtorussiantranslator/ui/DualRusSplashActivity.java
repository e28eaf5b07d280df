/*
 * Shows a launch screen that tries to show one full-screen ad from a chain of ad networks before
 * handing over to DualRusMainActivity. onCreate starts the chain only when a network is available.
 * A Facebook interstitial is tried first. Its failure loads a Facebook native ad, that failure
 * loads an AdMob native ad, and that failure loads an AdMob interstitial, whose own failure shows
 * a ready IronSource or Unity interstitial. Each success path calls startMainActivity before
 * showing its ad, and native ads reach FullScreenHolderActivity through its static fields. The
 * leftApp flag stops callbacks from opening screens after the user leaves, and onPause detaches
 * the ad listeners this class holds.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import com.eltefen.englishtorussiantranslator.GlobalUtil.AdBannerLoader;
import com.eltefen.englishtorussiantranslator.GlobalUtil.AdConfig;
import com.eltefen.englishtorussiantranslator.GlobalUtil.DualAlarmReceiver;
import com.eltefen.englishtorussiantranslator.GlobalUtil.NotificationScheduler;
import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;
import com.eltefen.englishtorussiantranslator.customutil.AdsHelper;
import com.eltefen.englishtorussiantranslator.customutil.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Timer;

public class DualRusSplashActivity extends AppCompatActivity {

    /**
     * Set in onUserLeaveHint. Every load callback checks it so that no ad or main screen opens
     * after the user has left, and onPause uses it to decide between opening the main screen and
     * just closing.
     */
    boolean leftApp = false;
    /**
     * Cancelled and cleared both in onPause and in startMainActivity, so whichever runs first
     * stops it and the other sees null.
     */
    Timer timer;
    /**
     * Read from AdPrefs.countKey twice in onCreate; the value read after AdsHelper.fetchAds is the
     * one kept.
     */
    int splashTimeout = 7;

    /**
     * Passed to UnityAds.initialize in onCreate together with testMode.
     */
    private String gameId = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;

    /**
     * Last link of the ad chain; both startMainActivity and onPause clear its listener.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Kept so onPause can clear its callbacks; a non-null value means an AdMob native load was
     * started and not yet cleaned up.
     */
    AdLoader.Builder admobNativeBuilder;
    InterstitialAd fbInterstitial;
    AdBannerLoader globalHelper;
    /**
     * The native load callback compares its ad with this field by identity, so once onPause sets
     * it to null a late result opens nothing.
     */
    NativeAd fbNativeAd;

    /**
     * First link: builds the interstitial for the id in AdPrefs.fbIdKey, registers callbacks and
     * starts the load. The object is also kept in fbInterstitial, which the load callback reads
     * before showing.
     */
    private InterstitialAd loadFbInterstitial() {
        Logger.logInfo("splash", "loadFbInterstitialAdsSD" );
        fbInterstitial = new InterstitialAd(this,
                AdPrefs.getString(AdPrefs.fbIdKey));

        InterstitialAdListener fbInterListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.logInfo("splash", "loadfb interstitial loaded::Dismissed"+ad.getPlacementId());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.logInfo("splash", "loadfb onError "+ad.getPlacementId()+" ::: code"+adError.getErrorMessage());
                // Any load error moves the chain on to the Facebook native ad.
                loadFbNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(!leftApp){
                    // The main screen is started before the ad shows, so the ad opens over it and
                    // closing the ad lands on the main screen; startMainActivity also finishes
                    // this splash.
                    startMainActivity();
                    // Interstitial ad is loaded and ready to be displayed
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        Logger.logInfo("showInterstitial Show", "----- fbads");
                        Logger.logInfo("showInterstitial Show", "----- fbads"+fbInterstitial);
                    }
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fbInterstitial.setAdListener(fbInterListener);
        fbInterstitial.loadAd();

        return fbInterstitial;
    }


    /**
     * Builds an AdMob interstitial for AdPrefs.admobInterstitialIdKey with an empty listener,
     * which loadAdmobInterstitial replaces right after creating it.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(AdPrefs.getString(AdPrefs.admobInterstitialIdKey));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
            @Override
            public void onAdClosed() {

            }
        });
        return interstitial;
    }

    private void initAdsWithUserId() {
        // Fetches the advertiser id in the background and uses it as the IronSource user id;
        // falls back to "userId" when no id is available.
        new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(DualRusSplashActivity.this);
            }

            protected void onPostExecute(String userId) {
                // A splash that has already finished registers no IronSource listener.
                if (isFinishing())
                    return;
                if (TextUtils.isEmpty(userId))
                    userId = "userId";
                Logger.logInfo("SPLASH","ads" + userId);
                // Any exception from IronSource setup is printed and swallowed, so the rest of the
                // chain is unaffected.
                try {
                    String ironSourceAppKey = "YOUR_IRONSOURCE_APP_KEY";
                    // initIronSource also starts an IronSource interstitial load, which the AdMob
                    // failure path later checks with isInterstitialReady.
                    initIronSource(ironSourceAppKey, userId);
                    IronSource.setUserId(userId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /* Loads the interstitial ad */
    public void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("93144887D9769B37FFBD5CF9ED6621BD")
                .addTestDevice("BB8BAA4B4033A96BB45A0F6DC7CDD8FA")
                .build();
        // A new ad object is made on each call, so the field always refers to the latest request.
        admobInterstitial = createAdmobInterstitial();
        Logger.logInfo("SPLASHN", "... ADMOB init is loaded?::: " + admobInterstitial.isLoaded());

        // Replaces the empty listener set by createAdmobInterstitial.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if(!leftApp){
                    startMainActivity();
                    // Interstitial ad is loaded and ready to be displayed
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                        Logger.logInfo("showInterstitial Show", "----- admob");
                        Logger.logInfo("showInterstitial Show", "----- admob"+admobInterstitial);
                    }
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.logInfo("SPLASHN", "ADMOB ON ERROR ::: " + errorCode);

                // On failure the main screen opens regardless. Then the last fallbacks are tried
                // in order: an IronSource interstitial if one is ready, otherwise a Unity ad of
                // AdConfig.interstitialAdType if ready. If neither is ready, no ad shows.
                startMainActivity();
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                    Logger.logInfo("splash", "loadOnlyFBNativeSplashAdsforFullscreen" +
                            "  IronSource.showInterstitial ? " + IronSource.isInterstitialReady());

                } else {
                    if (UnityAds.isReady(AdConfig.interstitialAdType)) {
                        UnityAds.show(DualRusSplashActivity.this);
                        Logger.logInfo("splash", "loadOnlyFBNativeSplashAdsforFullscreen" +
                                " UnityAds.isReady? " + UnityAds.isReady());
                        Logger.logEvent(DualRusSplashActivity.this, "it's from UNITYADS DIRECTLY Interstitial ... ");
                    }
                }

            }
        });

        // When the AdMob status flag is off, no request is sent and none of the listener's
        // callbacks run.
        if(AdPrefs.getBoolean(AdPrefs.admobStatusKey))
            {
                admobInterstitial.loadAd(adRequest);
            }
    }

    /**
     * Third link: requests an AdMob native ad for AdPrefs.admobNativeInterKey with no status flag
     * check. A loaded ad is handed to FullScreenHolderActivity, and a failure falls through to
     * loadAdmobInterstitial.
     */
    public void loadAdmobNativeInterstitial() {
        Log.e("SPLASHN ::: ", "Admob native inter -- " + AdPrefs.getString(AdPrefs.admobNativeInterKey));
        Log.e("Admob native inter", AdPrefs.getString(AdPrefs.admobNativeInterKey));
        admobNativeBuilder = new AdLoader.Builder(this, AdPrefs.getString(AdPrefs.admobNativeInterKey));

        final AdLoader adLoader = admobNativeBuilder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Logger.logInfo("splash", "FullScreenHolderActivity.gadnativeads show done");

                        if (!leftApp) {
                            // FullScreenHolderActivity is opened right after with nothing in its
                            // Intent, so the ad reaches it only through this static field.
                            FullScreenHolderActivity.admobNativeAd = unifiedNativeAd;
                            startMainActivity();
                            if (FullScreenHolderActivity.admobNativeAd != null) {

                                Intent homeIntent = new Intent(DualRusSplashActivity.this, FullScreenHolderActivity.class);
                                DualRusSplashActivity.this.startActivity(homeIntent);

                            }
                        }


                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the AdMob interstitial
                if (!leftApp) {
                    // The shared field is emptied before falling back, so no ad from this chain is
                    // left in it.
                    FullScreenHolderActivity.admobNativeAd = null;
                    loadAdmobInterstitial();

                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // The field is set only by the load callback above, so a second request is sent unless an
        // ad is already stored there at this point.
        if (FullScreenHolderActivity.admobNativeAd == null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Sets up the ad SDKs, starts the ad chain when online, and otherwise opens the main screen at
     * once.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        globalHelper = new AdBannerLoader(this);
        splashTimeout = AdPrefs.getInt(AdPrefs.countKey);

        // IronSource is initialised here and again in initIronSource once the user id is known.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        AdsHelper.initSettings();
        AdsHelper.fetchAds(this);
        splashTimeout = AdPrefs.getInt(AdPrefs.countKey);
        Logger.logInfo("splash","cont "+splashTimeout);

        // Without a network the splash opens the main screen and finishes at once, but the loaders
        // after this block still run.
        if (AdsHelper.isNetworkConnected(this)) {
            try {
                /* start unity ads */
                IUnityAdsListener unityAdsListener = new UnityAdsListener();

                UnityAds.initialize(this, gameId, unityAdsListener, testMode);

                // The IronSource setup finishes later on the main thread through the AsyncTask,
                // while the Facebook interstitial starts the chain right away.
                initAdsWithUserId();
                loadFbInterstitial();
            } catch (Exception ex) {
                // If any setup step throws, the main screen opens and AdsHelper.showFullScreenAd
                // is asked for an ad before the splash finishes.
                Intent homeScreen = new Intent(this, DualRusMainActivity.class);
                startActivity(homeScreen);
                AdsHelper.showFullScreenAd(this);
                finish();
                ex.printStackTrace();
            }
        }
        else {
                Intent homeScreen = new Intent(this, DualRusMainActivity.class);
                startActivity(homeScreen);
                finish();
        }

        // These loads run whether or not the chain was started, including after finish() was
        // called above.
        globalHelper.prepareAds();
        globalHelper.loadNativeAds();
        globalHelper.loadBanners();
        globalHelper.loadRewardedAds();

        globalHelper.loadSplashAds();
        globalHelper.loadInterstitials();
        // Registers a daily notification handled by DualAlarmReceiver on every launch of the
        // splash, online or not.
        NotificationScheduler.scheduleDaily(this, DualAlarmReceiver.class, 18,48);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    protected void onPause() {
        // Leaving the splash in any way, including the ad or main screen opening on top, ends
        // every pending load. A pause before any of them opened the main screen, such as the
        // screen turning off, opens it now; after Home (leftApp) the splash just closes.
        if (!leftApp && !isFinishing()) {
            startMainActivity();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The IronSource listener is cleared so its callbacks no longer reach this closing splash.
        IronSource.onPause(this);
        IronSource.setInterstitialListener(null);

        // Each held ad object has its listener removed and calls finishAffinity, which closes this
        // splash together with the activities below it in the task that share its affinity.
        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();
        }
        if (fbInterstitial != null) {
            fbInterstitial.setAdListener(null);
            finishAffinity();
        }

        if (admobNativeBuilder != null) {
            Logger.logInfo("admobbuilder", "inside method pause :: " + admobNativeBuilder);
            admobNativeBuilder
                    .forUnifiedNativeAd(null)
                    .withAdListener(null);
            // Nulling the field makes later pauses skip this block.
            admobNativeBuilder=null;
            finishAffinity();
            Logger.logInfo("admobbuilder", "finishAffinity");
        }
        if (fbNativeAd != null) {
            fbNativeAd.setAdListener(null);
            // Nulling it makes the identity check in the native load callback reject any late
            // result.
            fbNativeAd = null;
            finishAffinity();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onUserLeaveHint() {
        Logger.logInfo("splash", "userLeavehint :: " + leftApp);
        leftApp = true;
        super.onUserLeaveHint();

    }
    /* Loads Facebook native ad. */
    public void loadFbNativeAd() {
        fbNativeAd = new NativeAd(this, AdPrefs.getString(AdPrefs.fbNativeInterKey));

        AdSettings.addTestDevice("df637941-225e-4a94-bbb1-48b474542c25");
        AdSettings.addTestDevice("d77d08a8-383d-4c95-896a-8a6fb1b6e969");

        // advance callbacks for the ad
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Logger.logInfo("FbNativeAds",
                        "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                FullScreenHolderActivity.fbNativeAd = null;
                // A load error clears the shared field and moves the chain on to the AdMob native
                // ad.
                loadAdmobNativeInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.logDebug("FbNativeAds",
                        "loadOnlyFBNativeAdsforFullscreen Native ad is loaded and ready to be displayed!");

                // Drops callbacks whose ad is no longer the one held in fbNativeAd, such as after
                // onPause has cleared it.
                if (fbNativeAd != null && fbNativeAd == ad ) {
                    if(!leftApp){
                        // The holder screen is opened with a plain Intent, so the ad reaches it
                        // only through this static field.
                        FullScreenHolderActivity.fbNativeAd = fbNativeAd;
                        startMainActivity();
                        if (FullScreenHolderActivity.fbNativeAd != null) {


                            Intent homeIntent = new Intent(DualRusSplashActivity.this, FullScreenHolderActivity.class);
                            DualRusSplashActivity.this.startActivity(homeIntent);
                            Logger.logInfo("SPLASHN", "FB SHOW :: ");
                        }
                    }

                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.logDebug("FbNativeAds",
                        "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.logDebug("FbNativeAds",
                        "loadOnlyFBNativeAdsforFullscreen Native ad impression LogMged!");
            }
        };
        fbNativeAd.setAdListener(nativeAdListener);

        // Request an ad
        if(AdPrefs.getBoolean(AdPrefs.fbStatusKey)){
            // The request goes out only when the Facebook status flag is on and no native ad is
            // already stored. Otherwise no callback follows and the chain stops at this link.
            if(FullScreenHolderActivity.fbNativeAd==null){
                fbNativeAd.loadAd();

            }
        }
    }


    /**
     * Shared by every exit path. Because it calls finish(), the isFinishing check in onPause keeps
     * the pause that follows from opening the main screen a second time. When an AdMob
     * interstitial exists, finishAffinity runs before the main screen is started.
     */
    public void startMainActivity() {
        Logger.logInfo("SPLASH", "SPLASH startSimpleActivity");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();
        }

        Intent i = new Intent(this, DualRusMainActivity.class);
        startActivity(i);
        finish();

    }


    /**
     * Receives Unity Ads events only to log them; whether a Unity ad shows is decided in the AdMob
     * failure path through UnityAds.isReady.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

            Logger.logInfo("SPLASH", "UNITYADS ready");

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Logger.logInfo("SPLASH", "UNITYADS ready"+unityAdsError + " :: "+message);
        }
    }


    /**
     * Turns on client-side callbacks, sets the user id, initialises IronSource and starts loading
     * an interstitial. The listener only logs, so the loaded ad shows only if the AdMob
     * interstitial later fails while isInterstitialReady is true.
     */
    private void initIronSource(String ironSourceAppKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, ironSourceAppKey);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Logger.logInfo("SPLASH", "IRONSOURCE Splash onInterstitialAdReady");
                Logger.logEvent(DualRusSplashActivity.this, "onInterstitialAdReady");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Load failures are only logged and sent as events, so the AdMob failure path
                // simply finds no IronSource ad ready.
                Logger.logInfo("SPLASH", "IRONSRC Splash onInterstitialAdLoadFailed" + error.getErrorMessage());
                Logger.logEvent(DualRusSplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Logger.logInfo("SPLASH", "Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                Logger.logInfo("SPLASH", "Splash onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Logger.logInfo("SPLASH", "onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Logger.logInfo("SPLASH", "IRONSRC onInterstitialAdShowFailed" + error.getErrorMessage());
                Logger.logEvent(DualRusSplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                Logger.logInfo("SPLASH", "onInterstitialAdClicked");
            }
        });
        IronSource.loadInterstitial();
    }

}
