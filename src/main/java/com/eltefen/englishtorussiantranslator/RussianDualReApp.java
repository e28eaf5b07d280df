/*
 * On startup, creates the word database, opens the "DualApp" shared preferences into static fields
 * that helper classes read, initialises the ad preferences and starts OneSignal push. prefs and
 * prefsEditor stay null until onCreate runs, and every writer shares the one editor.
 */
package com.eltefen.englishtorussiantranslator;

import android.app.Application;
import android.content.SharedPreferences;

import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;
import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.facebook.ads.AdSettings;
import com.onesignal.OneSignal;

public class RussianDualReApp extends Application {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    String prefsName = "DualApp";
    /**
     * Built once in onCreate and handed out through getServices.
     */
    WordDatabase services;

    public WordDatabase getServices() {
        return this.services;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.services = new WordDatabase(this);
        // Static prefs and its editor exist only after this line; PreferenceStore reads them
        // directly.
        prefs = this.getApplicationContext().getSharedPreferences(this.prefsName, MODE_PRIVATE);
        // This single editor is shared app-wide, and each writer calls commit on it to persist its
        // change.
        prefsEditor = prefs.edit();
        AdPrefs.init(this);

        // Fan Network ads
        AdSettings.setDebugBuild(false);
        // OneSignal push notifications
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Pushes that arrive while the app is open still appear as system notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // Users who turn notifications off are unsubscribed from pushes.
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();

    }
}
