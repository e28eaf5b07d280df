/*
 * Base class for the Robolectric tests. It starts the settings and translation servers once per
 * process, points the app's static base URLs at them, and gives helpers to drive the main looper
 * and to open activities from the intents the app fires. Tests chain them: startHome runs the
 * splash, idle drains posted work, nextStarted checks which screen was launched, and open builds
 * that screen from the intent.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtorussiantranslator.GlobalUtil.PreferenceStore;
import com.eltefen.englishtorussiantranslator.customutil.ApiClient;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusOnlineTranslatorActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusSplashActivity;
import com.eltefen.stubs.AdSettingsServer;
import com.eltefen.stubs.TranslationServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the stand-in servers on 127.0.0.1 and opens screens the way a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static int adPort, translationPort;

    @BeforeClass
    public static void startServers() throws Exception {
        // adPort is static and survives across test classes in one run, so the servers start only
        // once; the URLs are still reassigned for every class because tests may change them.
        if (adPort == 0) {
            adPort = AdSettingsServer.start(0).getAddress().getPort();
            translationPort = TranslationServer.start(0).getAddress().getPort();
        }
        ApiClient.baseUrl = "http://127.0.0.1:" + adPort + "/";
        DualRusOnlineTranslatorActivity.baseUrl = "http://127.0.0.1:" + translationPort + "/";
    }

    /** A new process starts the rate count from the stored value alone. */
    @Before
    public void freshProcess() {
        PreferenceStore.defaultRateCount = 0;
    }

    /** Launches the splash, lets its ad chain run out and opens the screen it hands over to. */
    public static DualRusMainActivity startHome() {
        Robolectric.buildActivity(DualRusSplashActivity.class).setup();
        // The splash posts its hand-over to the main looper, so the looper must be drained before
        // the started intent exists.
        idle();
        return open(DualRusMainActivity.class, nextStarted(DualRusMainActivity.class));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with the actual class name if the app started a different screen;
        // getNextStartedActivity also removes the intent, so each call sees the next one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Polls, bounded, while the work of another thread (OkHttp, a Filter) is pending, running
     * what it posts to the main looper.
     */
    public static void waitWhile(int tries, BooleanSupplier pending) throws InterruptedException {
        // The condition is checked before each sleep, so one that is already false costs no wait;
        // when the tries run out it returns silently and the caller's assert reports the failure.
        for (int wait = 0; wait < tries && pending.getAsBoolean(); wait++) {
            Thread.sleep(20);
            idle();
        }
    }

    public static void tapRow(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // The position doubles as the id, and no row view is passed, so click listeners get null
        // for the view.
        list.performItemClick(null, position, position);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
