/*
 * Renders a native ad handed over in static fields as a full-screen page of headline, body and
 * call-to-action text, preferring the AdMob ad over the Facebook one. The fields must be set
 * before the activity starts. It reads them once in onCreate and clears both when it finishes for
 * good.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtorussiantranslator.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows the native ad the splash hands over through the static fields: the AdMob one if set,
 * else the Facebook one. With neither set it finishes at once.
 */
public class FullScreenHolderActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance; set by whoever starts this screen and cleared in
     * onDestroy.
     */
    public static UnifiedNativeAd admobNativeAd;
    public static NativeAd fbNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String headline, body, callToAction;
        if (admobNativeAd != null) {
            headline = admobNativeAd.getHeadline();
            body = admobNativeAd.getBody();
            callToAction = admobNativeAd.getCallToAction();
        } else if (fbNativeAd != null) {
            headline = fbNativeAd.getAdHeadline();
            body = fbNativeAd.getAdBodyText();
            callToAction = fbNativeAd.getAdCallToAction();
        } else {
            // Finishing before setContentView means no layout is ever inflated; both fields are
            // already null, so nothing is left to clear.
            finish();
            return;
        }
        setContentView(R.layout.activity_full_screen_holder);
        ((TextView) findViewById(R.id.holder_headline_txt)).setText(headline);
        ((TextView) findViewById(R.id.holder_body_txt)).setText(body);
        ((TextView) findViewById(R.id.holder_call_to_action_txt)).setText(callToAction);
        findViewById(R.id.holder_close_bttn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes; onDestroy then sees isFinishing and clears both fields.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Once the ad has been closed, drop it so it is neither shown again nor kept alive.
        if (isFinishing()) {
            // isFinishing stays false when the activity is only recreated, as on rotation, so the
            // new instance can still read the fields.
            admobNativeAd = null;
            fbNativeAd = null;
        }
        super.onDestroy();
    }
}
