/*
 * Holds the app's ad, push and ad-switch settings as public static mutable fields, so any class
 * reads or reassigns them directly without creating an instance.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

public class AdConfig {
    //facebook Ads
    public static String fbPlacementHome = "YOUR_FB_PLACEMENT_ID_1";
    public static String fbPlacementList = "YOUR_FB_PLACEMENT_ID_2";
    /**
     * Same value as fbPlacementHome, so the home and detail screens share one placement.
     */
    public static String fbPlacementDetail = "YOUR_FB_PLACEMENT_ID_1";
    public static String fbPlacementExit = "YOUR_FB_PLACEMENT_ID_3";
    public static String fbPlacementWord = "YOUR_FB_PLACEMENT_ID_4";
    public static String fbPlacementQuiz = "YOUR_FB_PLACEMENT_ID_5";
    /**
     * Same value as fbPlacementExit.
     */
    public static String fbPlacementResult = "YOUR_FB_PLACEMENT_ID_3";

    //Admob Ads
    public static String admobTestBanner = "ca-app-pub-3940256099942544/5673775187";


    /**
     * These counts are strings, not numbers, and start at "0".
     */
    public static String adCountA = "0";
    public static String adCountB = "0";

    public static String admobInterstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String admobInterstitialAlt = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static String admobNativeAd = "YOUR_ADMOB_NATIVE_ID";
    public static String admobTestNative = "ca-app-pub-3940256099942544/2247696110";
    public static String admobTestInterstitial = "ca-app-pub-3940256099942544/6300978111";

    public static String onesignalAppId = "YOUR_ONESIGNAL_APP_ID";

    public static String adsAppId = "YOUR_ADS_APP_ID";
    /**
     * This is a boxed Boolean that starts false, so unboxing it fails only if null is assigned.
     */
    public static Boolean adsEnabled = false;
    public static String bannerAdType = "banner";
    public static String interstitialAdType = "Intertitial_Ad";

}
