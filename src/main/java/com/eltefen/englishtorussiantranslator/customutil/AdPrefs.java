/*
 * Wraps one private SharedPreferences file as static state shared by all the ad code. init must
 * run first, because every get and put uses the preferences and editor that it sets. Each put goes
 * through the single shared editor and commits at once. Missing keys read as "0" for strings, 0
 * for ints and true for booleans. The string default is not empty, which matters to AdsHelper:
 * there an unset sponsor value does not count as empty and instead fails to parse.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    public static SharedPreferences preferences;

    public static SharedPreferences.Editor editor;
    public static String appNextIdKey = "APPNEXT_ID";
    public static String admobBannerIdKey = "admob_banner_id";
    public static String admobInterstitialIdKey = "admob_interstial_id";
    public static String admobNativeIdKey = "admob_native_id";
    public static String admobRewardedIdKey = "admob_reworded_id";

    public static String admobStatusKey = "admob_status";

    public static String admobNativeInterKey = "admob_native_inter";
    public static String admobNativeBannerKey = "admob_native_banner";

    public static String fbBannerIdKey = "fb_banner_id";
    public static String fbInterstitialIdKey = "fb_interstial_id";
    public static String fbIdKey = "FB_ID";
    public static String fbNativeIdKey = "fb_native_id";
    public static String fbBannerNativeIdKey = "FB_BANNER_NATIVE_ID";
    public static String fbStatusKey = "fb_staus";
    public static String fbRectBannerKey = "fb_rect_banner";

    public static String fbNativeInterKey = "fb_native_inter";


    public static String appVersionKey = "app_version";


    //COUNT KEY VALUES
    public static String countKey = "COUNT";


    //INMOBI KEY VALUES
    public static String inmobiStatusKey = "INMOBI_STATUS";

    public static String sponsorValueKey = "SPONSERVALUE";
    public static String admobAppIdKey = "admob_app_id";


    public static String privacyPolicyKey = "PRIVACY_POLICY";
    public static String moreAppKey = "MORE_APP";
    /**
     * Every key lives in this one file, so renaming it leaves values stored earlier unreachable.
     */
    static String prefsFileName = "HindiBIBLENEW1";
    /**
     * Never assigned here, so an int lookup of a missing key returns 0.
     */
    public static int defaultInt;

    public static String appLinkKey = "APP_LINK";


    /**
     * Must be called before any getter or putter; until then preferences and editor are null and
     * every call throws NullPointerException.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    public static int getInt(String key) {
        return preferences.getInt(key, defaultInt);
    }

    public static String getString(String key) {
        return preferences.getString(key, "0");
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(String key) {
        return Boolean.valueOf(preferences.getBoolean(key, true));
    }

    public static void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value.booleanValue());
        editor.commit();
    }
}
