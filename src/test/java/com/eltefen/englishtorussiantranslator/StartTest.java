/*
 * Checks the paths from the splash screen to the home screen. One test starts normally, stores the
 * sponsor settings and saves a picture of the home screen. The others pause the splash right after
 * it resumes, or start with every network marked disconnected. Each splash case expects the splash
 * to be finishing and the main activity to be the next one started.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Job 1, and the README's start command: the launcher's ad chain falls through to the home
 * screen, which is printed and drawn to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherReachesHome() throws Exception {
        DualRusMainActivity home = startHome();
        System.out.println("Screen reached: " + home.getClass().getSimpleName());
        // Waits until the value stored under sponsorValueKey contains "items". The next assertion
        // then needs that stored JSON to hold "status":"1".
        waitWhile(250, () -> !AdPrefs.getString(AdPrefs.sponsorValueKey).contains("items"));
        assertTrue(AdPrefs.getString(AdPrefs.sponsorValueKey).contains("\"status\":\"1\""));

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A view that was never laid out has
        // width 0, and createBitmap throws on a zero size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The relative path resolves against the working directory. The target folder must already
        // exist, or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A visible scroll view means the home content is showing rather than the word list.
        assertEquals(View.VISIBLE, home.findViewById(R.id._scroll_view).getVisibility());
    }

    @Test
    public void pausingTheSplashBeforeAnyAdStillOpensHome() {
        // The controller runs create through pause in one chain, so the splash pauses as soon as
        // it has resumed.
        DualRusSplashActivity splash = Robolectric.buildActivity(DualRusSplashActivity.class)
                .create().start().resume().pause().get();
        assertTrue(splash.isFinishing());
        nextStarted(DualRusMainActivity.class);
    }

    @Test
    public void offlineGoesStraightHome() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every NetworkInfo the manager reports is marked disconnected through its shadow, so any
        // connectivity check in the splash sees no network.
        for (NetworkInfo info : network.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        DualRusSplashActivity splash = Robolectric.buildActivity(DualRusSplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        nextStarted(DualRusMainActivity.class);
        // getLatestDialog returns null when no dialog was shown, so a missing dialog fails here
        // with a NullPointerException rather than the assertion.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_bttn));
    }
}
