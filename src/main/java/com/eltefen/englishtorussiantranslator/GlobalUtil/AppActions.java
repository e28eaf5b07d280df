/*
 * Launches share, store-page and link intents from the activity passed to the constructor. The
 * more-apps link is read from AdPrefs each time it is used.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltefen.englishtorussiantranslator.customutil.AdPrefs;

/**
 * Share, rate and store links, started from the activity that made this helper.
 */
public class AppActions {

    Activity activity;

    public AppActions(Activity activity) {
        this.activity = activity;
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text ends with a store page built from this app's package name, so it always
        // names the installed app.
        intent.putExtra(Intent.EXTRA_TEXT, "Learn English and Russian words: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share To.."));
    }

    public void rateApp() {
        openLink("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public void moreApps() {
        // The link is read from AdPrefs on each call, so a changed setting applies right away.
        openLink(AdPrefs.getString(AdPrefs.moreAppKey));
    }

    public void openEntertainmentApps() {
        openLink("https://play.google.com/store/apps/category/ENTERTAINMENT");
    }

    public void openEducationApps() {
        openLink("https://play.google.com/store/apps/category/EDUCATION");
    }

    private void openLink(String link) {
        // There is no chooser and no handler check; startActivity throws ActivityNotFoundException
        // when no app can view the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
