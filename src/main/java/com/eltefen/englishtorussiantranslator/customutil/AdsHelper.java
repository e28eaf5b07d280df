/*
 * Fetches the ad configuration from the remote service, caches the raw JSON in AdPrefs under the
 * sponsor key, and drives every ad view from that cached string. fetchAds posts the package and
 * publisher id. A reply whose status is not "0" is stored, and showOffer copies its data.active
 * flag into the admob status key. A failed call clears the cache and runs initSettings, which can
 * write fixed defaults. loadBannerAds, loadSingleAds and showFullScreenAd later re-parse the
 * cached string with Gson, so they show nothing until a usable reply has been stored.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltefen.englishtorussiantranslator.GlobalUtil.AdConfig;
import com.eltefen.englishtorussiantranslator.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsHelper {
    /**
     * These two values form the request body that fetchAds sends.
     */
    public static String publisherId = "40";
    public static String packageName = "com.eltefen.englishtorussiantranslator";


    /**
     * Parses the cached reply and passes its items to showFirstItem together with the
     * custom_banner_ads_1 layout. Before any fetch the cache reads "0", which Gson cannot parse
     * into AdResponse; the exception is caught and adFrame is left unchanged.
     */
    public static void loadBannerAds(Activity activity, ViewGroup adFrame) {

        Logger.logDebug("CUSTOMADS", "::loadNativeAds");
        String nativeJson = AdPrefs.getString(AdPrefs.sponsorValueKey);
        Logger.logDebug("CUSTOMADS", "::loadNativeAds" + nativeJson);
        // An empty cache, as a failed fetch leaves it, skips inflating and parsing entirely.
        if (!TextUtils.isEmpty(nativeJson)) {
            try {
                View adView = activity.getLayoutInflater().inflate(R.layout.custom_banner_ads_1, null);
                Gson gson_native = new Gson();
                AdResponse adResponse = gson_native.fromJson(nativeJson, AdResponse.class);
                // A reply with no "data" object makes getData() return null, so this line throws
                // and the catch absorbs it.
                List<Object> listItems = adResponse.getData().getItems();
                showFirstItem(activity, adFrame, adView, listItems);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }


    // Shows the first house-ad item's name in adView, which goes into adFrame; a tap opens its
    // link. No items shows nothing.
    static void showFirstItem(final Activity activity, ViewGroup adFrame, View adView, List<Object> listItems) {
        if (listItems == null || listItems.isEmpty()) {
            return;
        }
        final Object item = listItems.get(0);
        ((TextView) adView.findViewById(R.id.ad_name_txt)).setText(itemField(item, "name"));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(activity, itemField(item, "link"));
            }
        });
        adFrame.removeAllViews();
        adFrame.addView(adView);
    }

    // Gson reads each house-ad item as a map with "name" and "link"; anything else reads as "".
    static String itemField(Object item, String key) {
        Object value = item instanceof Map ? ((Map<?, ?>) item).get(key) : null;
        return value == null ? "" : value.toString();
    }

    /**
     * Any failure to start the view intent, such as no app able to open the link, is printed and
     * swallowed, so a tap does not crash the caller.
     */
    static void openLink(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses between the cached reply and built-in defaults. A cached JSON object whose status is
     * "1" only refreshes the admob flag through showOffer. Any other non-empty value gets the
     * fixed flags, count, ids and links written. Example: with nothing stored, getString returns
     * "0", and new JSONObject("0") throws JSONException. That exception is caught, and because "0"
     * is not empty the defaults are written.
     */
    public static void initSettings() {
        String ads = AdPrefs.getString(AdPrefs.sponsorValueKey);
        try {
            try {
                JSONObject jsonObject = new JSONObject(ads);
                // A missing "status" throws JSONException, and a status other than "1" skips the
                // return; both fall through to the defaults check below.
                String status = jsonObject.getString("status");

                if (status.equals("1")) {
                    showOffer();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When a failed fetch leads here, the cache has just been set to "", so this check fails
        // and nothing is written.
        if (!TextUtils.isEmpty(ads)) {
            Logger.logDebug("data", "Entry");

            // These status flags are always set to true here, whatever the cached reply holds.
            AdPrefs.putBoolean(AdPrefs.admobStatusKey, true);




            //Facebook Ads Settings
            AdPrefs.putBoolean(AdPrefs.fbStatusKey, true);
            AdPrefs.putBoolean(AdPrefs.inmobiStatusKey, true);

            //COUNT
            AdPrefs.putInt(AdPrefs.countKey, 7);
            //Admob ids
            AdPrefs.putString(AdPrefs.admobAppIdKey, AdConfig.adCountA);
            AdPrefs.putString(AdPrefs.admobInterstitialIdKey, AdConfig.adCountB);
            AdPrefs.putString(AdPrefs.admobBannerIdKey, AdConfig.admobInterstitial);
            AdPrefs.putString(AdPrefs.admobRewardedIdKey, AdConfig.admobInterstitialAlt);
            AdPrefs.putString(AdPrefs.admobNativeIdKey, AdConfig.admobTestBanner);
            AdPrefs.putString(AdPrefs.admobNativeInterKey, AdConfig.admobNativeAd);


            //Facebook ids
            AdPrefs.putString(AdPrefs.fbInterstitialIdKey, AdConfig.fbPlacementDetail);
            AdPrefs.putString(AdPrefs.fbIdKey, AdConfig.fbPlacementHome);
            AdPrefs.putString(AdPrefs.fbBannerIdKey, AdConfig.fbPlacementList);
            AdPrefs.putString(AdPrefs.fbRectBannerKey, AdConfig.fbPlacementWord);
            AdPrefs.putString(AdPrefs.fbBannerNativeIdKey, AdConfig.fbPlacementQuiz);
            AdPrefs.putString(AdPrefs.fbNativeIdKey, AdConfig.fbPlacementExit);
            AdPrefs.putString(AdPrefs.fbNativeInterKey, AdConfig.fbPlacementResult);


            //Appnext
            AdPrefs.putString(AdPrefs.appNextIdKey, AdConfig.onesignalAppId);
            AdPrefs.putString(AdPrefs.moreAppKey, "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
            //app update
            AdPrefs.putString(AdPrefs.appVersionKey, "3");

            //app privacy policy url
            AdPrefs.putString(AdPrefs.privacyPolicyKey, "https://exampledeveloper.example/privacy-policy.html");

            AdPrefs.putString(AdPrefs.appLinkKey, "https://play.google.com/store/apps/details?id=com.eltefen.englishtorussiantranslator");


        }


    }


    /**
     * Copies data.active from the cached reply into the admob status key. A status of "0" leaves
     * the stored flag untouched. A value that is not a JSON object only logs the JSONException, so
     * the Gson parse below then throws to the caller; fetchAds catches that by clearing the cache
     * and calling initSettings. A reply without "data" throws NullPointerException at isActive.
     */
    public static void showOffer() {
        String nativeJson = AdPrefs.getString(AdPrefs.sponsorValueKey);
        Logger.logDebug("CUSTOMADS", "::OFFER" + nativeJson);
        try {
            JSONObject jsonObject = new JSONObject(nativeJson);
            String status = jsonObject.getString("status");

            if (status.equals("0")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson_native = new Gson();
        AdResponse adResponse = gson_native.fromJson(nativeJson, AdResponse.class);
        AdResponse.AdPayload adPayload = adResponse.getData();

        AdPrefs.putBoolean(AdPrefs.admobStatusKey, adPayload.isActive());

    }


    /**
     * Reports a VPN when any interface that is up has a name containing "tun", "ppp" or "pptp", as
     * "tun0" does. An interface that is down keeps the empty name and never matches. A
     * SocketException while listing interfaces yields false.
     */
    public static boolean isVpnActive() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String interfaceName = "";
                if (networkInterface.isUp()) {
                    interfaceName = networkInterface.getName();
                }
                // Check for VPN interface by name

                if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * The dialog cannot be cancelled, so the back key and outside taps do nothing. Close and
     * cancel dismiss it, while update opens the store link and leaves the dialog showing.
     */
    public static void showUpdateDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dailog_app_update);
        final Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_button);
        final ImageView close_btn = (ImageView) dialog.findViewById(R.id.close_img);
        final TextView message_txt = (TextView) dialog.findViewById(R.id.app_details_txt);
        final Button update_btn = (Button) dialog.findViewById(R.id.update_bttn);
        String message = "Dear Users, \n" + context.getString(R.string.app_name) + " Added Some more words in daily Uses !!";
        message_txt.setText(message);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreLink(context);
            }
        });
        dialog.show();

    }

    public static void openStoreLink(Context context) {
        try {
            // The link is the value that initSettings writes. Any failure to start the view intent
            // is printed and ignored.
            String link = AdPrefs.getString(AdPrefs.appLinkKey);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts as online only when some network is connected and isVpnActive finds no VPN-like
     * interface. For example, a connected device with a "tun0" interface up is reported as
     * offline.
     */
    public static boolean isInternetAvailable(Context context) {
        if (isNetworkConnected(context) && isVpnActive()) {
            return false;
        } else if (isNetworkConnected(context)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        // The first network found in the CONNECTED state makes the result true; a null array gives
        // false.
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++)
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Shows the update dialog only when the cached version number is above 3. The unset default
     * "0" and the "3" written by initSettings both compare false. A value that is not a number
     * throws NumberFormatException, which is caught, so no dialog appears.
     */
    public static void checkAppVersion(final Context context) {
        String appVersion = AdPrefs.getString(AdPrefs.appVersionKey);
        try {

            // 3 is the version of this build
            Logger.logDebug("check_version", appVersion + "::" + 3 + " :: " + (3 < Integer.parseInt(appVersion)));

            if (3 < Integer.parseInt(appVersion)) {
                showUpdateDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts {"package", "publisher_id"} as JSON, and enqueue handles the reply asynchronously.
     * When isInternetAvailable is false, no request is made and the no-internet dialog is shown
     * instead.
     */
    public static void fetchAds(final Context context) {
        try {
            Logger.logDebug("APICALL", "API CALL START SUCCESSFULLY");
            if (isInternetAvailable(context)) {


                JSONObject jsonObj = new JSONObject();
                jsonObj.put("package", packageName);
                jsonObj.put("publisher_id", publisherId);
                RequestBody body =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());

                AdService service = ApiClient.createService();
                retrofit2.Call<JsonElement> call = service.getAdsSettings(body);
                call.enqueue(new retrofit2.Callback<JsonElement>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            // A null body throws here. The catch then throws again on that same
                            // body and ends in the inner fallback, which clears the cache and runs
                            // initSettings.
                            Logger.logDebug("APICALL", "::" + response.body().toString());

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String status = jsonObject.getString("status");
                            // A status of "0" returns without touching the cache, so any reply
                            // stored earlier stays in use.
                            if (status.equals("0")) {
                                return;
                            }
                            // The cache is written before showOffer because showOffer reads its
                            // input from AdPrefs, not from the response.
                            AdPrefs.putString(AdPrefs.sponsorValueKey, response.body().toString());
                            Log.e("CUSTOMADS SPONSERVALUE", "native ads---" + response.body().toString());
                            showOffer();
                        } catch (Exception e) {
                            // Reached when the body is not a JSON object with a status, or when
                            // showOffer threw. The body is stored anyway and showOffer is retried
                            // once; if that fails too, the cache is cleared and the defaults path
                            // runs.
                            try {
                                e.printStackTrace();
                                AdPrefs.putString(AdPrefs.sponsorValueKey, response.body().toString());
                                Log.e("CUSTOMADS After SPONSER", "native ads---" + response.body().toString());
                                showOffer();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                AdPrefs.putString(AdPrefs.sponsorValueKey, "");
                                initSettings();

                            }
                        }
                    }


                    @Override
                    public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                        Log.d("response", "" + t.getLocalizedMessage());
                        // Clearing the cache makes the ad loaders show nothing until a later fetch
                        // succeeds.
                        AdPrefs.putString(AdPrefs.sponsorValueKey, "");
                        initSettings();

                    }
                });
                Logger.logInfo("request", jsonObj.toString());

            } else {
                showNoInternetDialog(context);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Uses the same non-cancelable dialog pattern as showUpdateDialog. Its update button dismisses
     * the dialog, then checks the connection again at tap time and opens the system wireless
     * settings only if it is still unusable.
     */
    public static void showNoInternetDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_no_internet_found_dialog);
        Logger.logInfo("DAILOG", "INTERNET CONNECTION");
        final Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_button);
        final ImageView close_btn = (ImageView) dialog.findViewById(R.id.close_img);
        final TextView message_txt = (TextView) dialog.findViewById(R.id.app_details_txt);
        final Button update_btn = (Button) dialog.findViewById(R.id.update_bttn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (!isInternetAvailable(context)) {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
        dialog.show();
    }


    /**
     * Starts FullScreenAdActivity only when the cached reply parses and its top-level status is
     * exactly "1". A status of "0" returns early. A missing status throws NullPointerException at
     * equals, and a cache that cannot be parsed, such as the unset "0", throws in Gson; the outer
     * catch absorbs both.
     */
    public static void showFullScreenAd(final Context context) {
        Logger.logInfo("FULLSCREEN", " DIALOG SHOW");

        try {


            String nativeJson = AdPrefs.getString(AdPrefs.sponsorValueKey);
            Logger.logDebug("CUSTOMADS", "::OFFER" + nativeJson);
            try {
                JSONObject jsonObject = new JSONObject(nativeJson);
                String status = jsonObject.getString("status");

                if (status.equals("0")) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(nativeJson)) {

                Gson gson_native = new Gson();
                AdResponse adResponse = gson_native.fromJson(nativeJson, AdResponse.class);
                String appStatus = adResponse.getStatus();

                if (appStatus.equals("1")) {

                    Intent intent = new Intent(context, FullScreenAdActivity.class);
                    // REORDER_TO_FRONT brings a running FullScreenAdActivity forward instead of
                    // stacking a second instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);


                }


            } else {

                Logger.logInfo("FULLSCREEN", " NOT LOADED");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Works like loadBannerAds, but inflates custom_single_ads for the item it shows.
     */
    public static void loadSingleAds(Activity activity, ViewGroup adFrame) {


        Logger.logDebug("CUSTOMADS", "::loadNativeAds");
        String nativeJson = AdPrefs.getString(AdPrefs.sponsorValueKey);
        Logger.logInfo("CUSTOMADS", "::loadNativeAds" + nativeJson);
        if (!TextUtils.isEmpty(nativeJson)) {
            try {
                View adView = activity.getLayoutInflater().inflate(R.layout.custom_single_ads, null);
                Gson gson_native = new Gson();
                AdResponse adResponse = gson_native.fromJson(nativeJson, AdResponse.class);
                List<Object> listItems = adResponse.getData().getItems();
                showFirstItem(activity, adFrame, adView, listItems);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }


}
