/*
 * Drives the home screen reached through the splash: the quote of the day with its copy and share
 * buttons, the rate dialog counted over starts, the steps of the back key, the share, rate,
 * more-apps and favourites links, and the permission requests behind the scan tiles. Each check
 * looks at what the app hands to the platform, such as the clipboard clip, the chooser intent or
 * the next started activity, rather than at any target app.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltefen.englishtorussiantranslator.GlobalUtil.PreferenceStore;
import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;
import com.eltefen.englishtorussiantranslator.ui.DualRusFavouritListActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusScanActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

/** Jobs 6-8 and the scan permissions, all on the home screen. */
public class HomeTest extends AppTest {

    static Intent chosen(Intent chooser) {
        // Share actions are wrapped in a chooser, so the intent to check is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void quoteOfTheDayIsALineOfRandomTxtWithCopyAndShare() throws Exception {
        DualRusMainActivity home = startHome();
        String quote = ((TextView) home.findViewById(R.id.sentense)).getText().toString();
        // The asset is read as UTF-8 and rejoined with line breaks so the quote can be matched
        // against whole lines.
        String lines = new BufferedReader(new InputStreamReader(home.getAssets().open("random.txt"), "UTF-8"))
                .lines().collect(Collectors.joining("\n"));
        assertTrue(quote, quote.startsWith("\"") && quote.endsWith("\""));
        // Padding both sides with a line break makes the match a full line, so a quote that is
        // only part of a line fails; the quote's surrounding double quotes are cut off first.
        assertTrue(quote, ("\n" + lines + "\n").contains("\n" + quote.substring(1, quote.length() - 1) + "\n"));

        String expected = home.getString(R.string.url_shortner) + "\n" + quote;
        home.findViewById(R.id.imgQuoteCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text gets an extra "@DualDictionary " line in front that the shared text
        // lacks.
        assertEquals("@DualDictionary \n" + expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        home.findViewById(R.id.imgQuoteShare).performClick();
        assertEquals(expected, chosen(started()).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogShowsOnEveryFifthStartAndTheCountStartsAgain() {
        // The in-memory rate count is reset before each test, so the count comes from storage
        // alone; starts one to four show no dialog.
        for (int start = 1; start <= 4; start++) {
            startHome();
            assertNull(ShadowDialog.getLatestDialog());
        }
        startHome();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The fifth start shows the dialog and resets the stored counter to 0, so the cycle begins
        // again.
        assertEquals(0, PreferenceStore.getCounter(PreferenceStore.rateCounterKey));
        rate.findViewById(R.id.iv_rate_now).performClick();
        assertFalse(rate.isShowing());
        // Rate now dismisses the dialog and opens the store entry for the app's package.
        assertTrue(started().getDataString().endsWith("id=com.eltefen.englishtorussiantranslator"));
    }

    @Test
    public void backClearsTheSearchThenAsksToExit() {
        DualRusMainActivity home = startHome();
        EditText search = home.findViewById(R.id.searchEdt);
        search.setText("go");
        // With text in the search box, back only clears it and shows no dialog.
        home.onBackPressed();
        assertEquals("", search.getText().toString());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Each later back press opens a new exit dialog: iv_close only dismisses it, fit opens the
        // app's store page and iv_exit finishes the home screen.
        exit.findViewById(R.id.iv_close).performClick();
        assertFalse(exit.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.fit).performClick();
        assertTrue(started().getDataString().contains("details?id=" + home.getPackageName()));
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void appActionsStartTheirLinks() {
        DualRusMainActivity home = startHome();
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        home.findViewById(R.id.llShare).performClick();
        assertTrue(chosen(started()).getStringExtra(Intent.EXTRA_TEXT).contains(store));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_setting);
        assertEquals(store, started().getDataString());
        home.findViewById(R.id.llMore).performClick();
        // More apps opens the link stored in the ad preferences, not a fixed one.
        assertEquals(AdPrefs.getString(AdPrefs.moreAppKey), started().getDataString());

        home.findViewById(R.id.ll_fav).performClick();
        // The favourites screen is built from the intent the tap started, and its two menu items
        // open store category pages.
        DualRusFavouritListActivity favourites = open(DualRusFavouritListActivity.class, started());
        shadowOf(favourites).clickMenuItem(R.id.EntApp);
        assertEquals("https://play.google.com/store/apps/category/ENTERTAINMENT", started().getDataString());
        shadowOf(favourites).clickMenuItem(R.id.EduApp);
        assertEquals("https://play.google.com/store/apps/category/EDUCATION", started().getDataString());
    }

    @Test
    public void scanTilesAskForCameraThenStorageThenOpenTheScanner() {
        DualRusMainActivity home = startHome();
        home.findViewById(R.id.llcamera_scan).performClick();
        // Request code 100 is for the camera and 10 for storage; the result is fed back by hand
        // because Robolectric shows no permission prompt.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());

        // Even with the camera granted, the gallery tile asks for storage first.
        shadowOf(home).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.llgallery_scan).performClick();
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("STORAGE permission granted", ShadowToast.getTextOfLatestToast());

        shadowOf(home).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once both are granted, the tiles start the scanner at once and name the mode in the
        // "data" extra.
        home.findViewById(R.id.llcamera_scan).performClick();
        assertEquals("camera", started().getStringExtra("data"));
        home.findViewById(R.id.llgallery_scan).performClick();
        Intent gallery = started();
        assertEquals(DualRusScanActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("gallery", gallery.getStringExtra("data"));
    }
}
