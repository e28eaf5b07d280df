/*
 * Exercises the ad settings flow end to end with Robolectric: the splash stores default ad
 * preferences, a fetch against the local settings server replaces them, and the home screen, its
 * update and exit dialogs and FullScreenAdActivity render the house ads from them. Further tests
 * cut the network to reach the settings prompt, and swap the package name and server URL to trace
 * how a fetch stores, keeps or empties the settings. A last test hands FullScreenHolderActivity
 * fake native ads. Stored preferences carry over between steps within a test, so the order of
 * steps matters.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;
import com.eltefen.englishtorussiantranslator.customutil.AdsHelper;
import com.eltefen.englishtorussiantranslator.customutil.ApiClient;
import com.eltefen.englishtorussiantranslator.customutil.FullScreenAdActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.FullScreenHolderActivity;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

/** The ad settings with their house ads and rules, and the native ad holder. */
public class AdsTest extends AppTest {

    /** Polls, bounded, till a fetch has changed the stored settings and set the AdMob flag. */
    static String settingsAfter(String before) throws InterruptedException {
        // Up to 150 tries of 20 ms, about 3 s; if the value never changes the method returns it
        // unchanged and the caller's assertion fails instead of hanging.
        waitWhile(150, () -> AdPrefs.getString(AdPrefs.sponsorValueKey).equals(before)
                || !AdPrefs.getBoolean(AdPrefs.admobStatusKey));
        return AdPrefs.getString(AdPrefs.sponsorValueKey);
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static String details(Dialog dialog) {
        return text(dialog.findViewById(R.id.app_details_txt));
    }

    static ActivityController<FullScreenHolderActivity> holder() {
        // setup runs create, start, resume and visible, so onCreate has already read the static ad
        // fields by the time get returns.
        return Robolectric.buildActivity(FullScreenHolderActivity.class).setup();
    }

    @Test
    public void launcherStoresDefaultsThenSettingsWhichHomeShowsAsHouseAds() throws Exception {
        startHome();
        // 7 is the default count the launcher stores before any fetch; the next two lines check
        // the other stored defaults the same way.
        assertEquals(7, AdPrefs.getInt(AdPrefs.countKey));
        assertTrue(AdPrefs.getString(AdPrefs.moreAppKey).contains("/developer?id="));
        assertTrue(AdPrefs.getString(AdPrefs.appLinkKey).endsWith("details?id=" + AdsHelper.packageName));
        // The stored settings begin as "0", so the poll waits until the fetch replaces them with
        // the server's JSON.
        assertTrue(settingsAfter("0").contains("\"status\":\"1\""));
        // A first start shows no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        // With this version stored, the next home screen shows an update dialog whose details come
        // from the fetched settings.
        AdPrefs.putString(AdPrefs.appVersionKey, "4");
        DualRusMainActivity home = open(DualRusMainActivity.class, new Intent());
        idle();
        assertEquals("English Grammar Practice", text(home.findViewById(R.id.bannerAds).findViewById(R.id.ad_name_txt)));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(details(update).contains("Added Some more words"));
        // Back with an empty search opens the exit dialog, which carries a house ad in its
        // placeholder.
        home.onBackPressed();
        idle();
        assertEquals("English Grammar Practice", text(ShadowDialog.getLatestDialog()
                .findViewById(R.id.fl_adplaceholder_exit).findViewById(R.id.ad_name_txt)));

        AdsHelper.showFullScreenAd(home);
        FullScreenAdActivity ads = open(FullScreenAdActivity.class, nextStarted(FullScreenAdActivity.class));
        RecyclerView list = ads.findViewById(R.id.sponserRecycler);
        // RecyclerView creates no child views until it is measured and laid out; an 800 by 800
        // pass leaves room for both sponsor rows.
        int size = MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 800, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("English Grammar Practice", text(list.getChildAt(0)));
        assertEquals("Russian Phrasebook", text(list.getChildAt(1)));
        ads.findViewById(R.id.close_img).performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void fetchWithoutNetworkAsksToOpenTheNetworkSettings() {
        DualRusMainActivity home = startHome();
        // getAllNetworkInfo, which the app reads, ignores clearAllNetworks: disconnect each.
        for (NetworkInfo info : ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        AdsHelper.fetchAds(home);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(details(offline).startsWith("Please check your internet"));
        // update_bttn on the offline dialog dismisses it and starts the wireless settings screen.
        offline.findViewById(R.id.update_bttn).performClick();
        assertFalse(offline.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void fetchStoresTheActiveFlagKeepsSettingsOnStatus0AndEmptiesThemOnFailure() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Cleared first so the poll can see the fetch set it again.
        AdPrefs.putBoolean(AdPrefs.admobStatusKey, false);
        AdsHelper.fetchAds(app);
        String settings = settingsAfter("0");
        assertTrue(AdPrefs.getBoolean(AdPrefs.admobStatusKey));

        String ownPackage = AdsHelper.packageName, server = ApiClient.baseUrl;
        try {
            // With another package name the server answers with status 0, and the stored settings
            // must stay as they were.
            AdsHelper.packageName = "com.example.other";
            AdsHelper.fetchAds(app);
            assertEquals(settings, settingsAfter(settings));

            AdsHelper.packageName = ownPackage;
            // Binding port 0 and closing at once gives a local port with nothing listening, so the
            // request fails on connect and the fetch stores an empty string.
            ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            closed.close();
            ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            AdsHelper.fetchAds(app);
            assertEquals("", settingsAfter(settings));
        } finally {
            AdsHelper.packageName = ownPackage;
            ApiClient.baseUrl = server;
        }
    }

    @Test
    public void holderShowsTheNativeAdItIsHandedAndFinishesWithoutOne() {
        // With both static fields null the holder finishes inside onCreate.
        assertTrue(holder().get().isFinishing());

        // Only getAdHeadline is overridden; the body and call to action come from the library's
        // own methods.
        FullScreenHolderActivity.fbNativeAd = new NativeAd(RuntimeEnvironment.getApplication(), "fb") {
            @Override
            public String getAdHeadline() {
                return "Facebook";
            }
        };
        assertEquals("Facebook", text(holder().get().findViewById(R.id.holder_headline_txt)));

        FullScreenHolderActivity.admobNativeAd = new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Learn Russian";
            }

            @Override
            public String getBody() {
                return "Ten words a day";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }
        };
        // The AdMob ad is set while the Facebook one is still present, so this shows the AdMob one
        // wins.
        ActivityController<FullScreenHolderActivity> shown = holder();
        FullScreenHolderActivity holder = shown.get();
        assertEquals("Learn Russian", text(holder.findViewById(R.id.holder_headline_txt)));
        assertEquals("Ten words a day", text(holder.findViewById(R.id.holder_body_txt)));
        assertEquals("Install", text(holder.findViewById(R.id.holder_call_to_action_txt)));
        holder.findViewById(R.id.holder_close_bttn).performClick();
        assertTrue(holder.isFinishing());
        // Destroying after a finish makes isFinishing true in onDestroy, which clears both fields.
        shown.pause().stop().destroy();
        assertNull(FullScreenHolderActivity.admobNativeAd);
        assertNull(FullScreenHolderActivity.fbNativeAd);
    }
}
