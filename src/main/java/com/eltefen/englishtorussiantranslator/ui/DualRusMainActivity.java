/*
 * Main screen of an English-Russian dictionary app. Typing in the toolbar search swaps the home
 * scroll content for a list of matches from WordDatabase, and voice input feeds that same field
 * through onActivityResult. The home content shows a random quote from an asset file, plus buttons
 * for scanning, favourites, phrases, online translation, sharing and rating, and ads are loaded up
 * front. onCreate must find every view and create the database before setupWordSearch runs,
 * because its listeners and its random-word notification text use them. Back press clears a
 * non-empty search first and only then offers the exit dialog.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.GlobalUtil.AdBannerLoader;
import com.eltefen.englishtorussiantranslator.GlobalUtil.AppActions;
import com.eltefen.englishtorussiantranslator.GlobalUtil.ClipboardHelper;
import com.eltefen.englishtorussiantranslator.GlobalUtil.DualAlarmReceiver;
import com.eltefen.englishtorussiantranslator.GlobalUtil.NotificationScheduler;
import com.eltefen.englishtorussiantranslator.GlobalUtil.PreferenceStore;
import com.eltefen.englishtorussiantranslator.customutil.AdsHelper;
import com.eltefen.englishtorussiantranslator.model.SavedWord;
import com.eltefen.englishtorussiantranslator.adapter.FavouriteListAdapter;
import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DualRusMainActivity extends AppCompatActivity {

    ImageView clearButton;
    EditText searchEditText;
    ListView wordListView;
    WordDatabase wordDatabase;
    /**
     * Backing list for the first, empty adapter only; once the user types, each edit gives a fresh
     * list from the database instead.
     */
    List<SavedWord> words;
    /**
     * Reassigned on every non-empty edit of the search text, so it always matches what
     * wordListView currently displays.
     */
    FavouriteListAdapter wordAdapter;
    ScrollView scrollView;
    ImageView shareQuoteButton, copyQuoteButton;

    FrameLayout bannerContainer;

    LinearLayout cameraScanLayout, galleryScanLayout, phrasesLayout, favouritesLayout
            , onlineTranslateLayout, shareLayout, rateLayout, moreLayout;

    BottomNavigationView bottomNavigation;

    FloatingActionButton shareFab, rateFab, moreFab;
    ImageView voiceButton;

    TextView sentenceText, learnEnglishLine;


    /**
     * Created in onCreate; showExitDialog and openSentences depend on it being set.
     */
    AdBannerLoader adManager;


    /**
     * Requires clearButton, scrollView, voiceButton, learnEnglishLine and wordDatabase to be
     * assigned already, which onCreate does before calling this. Besides the search wiring, it
     * schedules the daily word notifications.
     */
    private void setupWordSearch() {
        Toolbar toolbarMain = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbarMain);
        wordListView = (ListView) findViewById(R.id.wordList);
        wordListView.setVisibility(View.GONE);
        words = new ArrayList<>();
        wordAdapter = new FavouriteListAdapter(words, this);
        wordListView.setAdapter(wordAdapter);
        wordListView.setTextFilterEnabled(true);
        searchEditText = (EditText) toolbarMain.findViewById(R.id.searchEdt);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every keystroke runs a new database query with the whole current text. For
                // example, typing "c", "ca", "cat" runs three searches, and the last result
                // replaces the list.
                if (editable.length() > 0) {

                    clearButton.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    wordListView.setVisibility(View.VISIBLE);
                    List<SavedWord> filteredWords = wordDatabase.searchWords(editable.toString());
                    // The field is replaced, not just a local, because the item click listener
                    // reads wordAdapter.getItem(position). Positions must resolve against the list
                    // currently shown.
                    wordAdapter = new FavouriteListAdapter(filteredWords, DualRusMainActivity.this);
                    wordListView.setAdapter(wordAdapter);
                    // Harmless after setAdapter, which already makes the list read the new data.
                    wordAdapter.notifyDataSetChanged();


                } else {
                    // Reached whenever the text becomes empty, whether from deleting, the clear
                    // button, back press or speech returning nothing. It restores the home
                    // content.
                    wordListView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                }

            }
        });
        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SavedWord word = (SavedWord) wordAdapter.getItem(position);

                // The favourite field decides the destination. Empty, "0" or "1" opens the offline
                // detail screen with the word and its text, and any other value opens the online
                // detail screen.
                if (TextUtils.isEmpty(word.favourite) || word.favourite.equals("0") || word.favourite.equals("1")) {
                    startActivity(new Intent(DualRusMainActivity.this, DualRusDetailActivity.class)
                            .putExtra("word", word).putExtra("worddemo", word.word));
                } else {
                    startActivity(new Intent(DualRusMainActivity.this, DualRusOnlineDetailActivity.class)
                            .putExtra("word", word));
                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged with length 0, and that branch hides
                // the list and this button.
                searchEditText.setText("");
            }
        });


        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchSpeechRecognizer();
            }

            // Request code 100 is matched in onActivityResult. If no app can handle speech
            // recognition, a toast is shown instead of the activity failing to start.
            private void launchSpeechRecognizer() {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Uses the device's default locale, so the recognizer listens in the phone's
                // language rather than a fixed one.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, java.util.Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.speech_prompt));

                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.speech_not_supported),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        learnEnglishLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DualRusMainActivity.this, DualRusSentencesActivity.class)
                );
            }
        });


        // Three separate draws; nothing here keeps them distinct, so the same word may appear more
        // than once.
        SavedWord w1 = wordDatabase.getRandomWord();
        SavedWord w2 = wordDatabase.getRandomWord();
        SavedWord w3 = wordDatabase.getRandomWord();

        // Produces three "word : meaning" pairs joined by " ,", with a newline and a space between
        // pairs, for example "a : x ,\n b : y ,\n c : z".
        String word = w1.word + " : " + w1.meaning + " ," +
                "\n "
                + w2.word + " : " + w2.meaning + " ," +
                "\n "
                + w3.word + " : " + w3.meaning;

        // Both schedules get the same text, built once during this setup, so the words sent are
        // the ones drawn the last time this activity was created.
        NotificationScheduler.scheduleDailyWithMessage(this, DualAlarmReceiver.class, word, 11, 30);
        NotificationScheduler.scheduleDailyWithMessage(this, DualAlarmReceiver.class, word, 21, 30);


    }

    /**
     * Reads every line of random.txt as UTF-8 and picks one at random. It then wires the copy and
     * share buttons to whatever text the view ends up showing.
     */
    private void loadRandomQuote() {

        sentenceText = (TextView) findViewById(R.id.sentense);
        copyQuoteButton = (ImageView) findViewById(R.id.imgQuoteCopy);
        shareQuoteButton = (ImageView) findViewById(R.id.imgQuoteShare);

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getAssets().open("random.txt"), "UTF-8"));

            // do reading, usually loop until end of file reading
            List<String> list = new ArrayList<String>();
            String line = reader.readLine();
            while (line != null) {
                list.add(line); // process line
                line = reader.readLine();
            }
            reader.close();

            Random r = new Random();
            // nextInt needs a positive bound, so the asset must contain at least one line. With 3
            // lines, the index is 0, 1 or 2, each equally likely.
            String randomString = list.get(r.nextInt(list.size()));
            // The added quotation marks are part of the view text, so copy and share include them.
            sentenceText.setText("\"" + randomString + "\"");
            Log.e("randomString", randomString);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        copyQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is the url_shortner string, a newline, then the displayed quote.
                String shareBody = Uri.parse(getString(R.string.url_shortner)) + "\n" +
                        sentenceText.getText().toString();
                ClipboardHelper.copyToClipboard
                        (getApplicationContext(),
                                shareBody);
            }
        });


        shareQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri shareUrl = Uri.parse(getString(R.string.url_shortner));

                String shareBody = shareUrl +
                        "\n" +
                        sentenceText.getText().toString();

                // Plain-text send, shown through a chooser so the user picks the target app each
                // time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                // The subject carries only the link, while the body carries the link plus the
                // quote.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareUrl.toString());
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share To.."));
            }
        });
    }

    /**
     * Called once per onCreate. It increments a persisted counter and shows the rate dialog when
     * the count equals the rate_counter resource, which must parse as an integer. Example with
     * "5": launches one to four store 1 to 4, the fifth stores 5, shows the dialog and resets the
     * counter to 0.
     */
    public void showRateDialogIfDue(final Activity mContext) {
        // Also keeps the new count in the static defaultRateCount field.
        PreferenceStore.defaultRateCount = PreferenceStore.getCounter(PreferenceStore.rateCounterKey) + 1;
        Log.e("Rate Counter : ", PreferenceStore.defaultRateCount + "");
        PreferenceStore.setCounter(PreferenceStore.rateCounterKey, PreferenceStore.defaultRateCount);
        if (PreferenceStore.getCounter(PreferenceStore.rateCounterKey) == Integer.parseInt(getResources().getString(R.string.rate_counter))) {
            showRateDialog(mContext);
            PreferenceStore.setCounter(PreferenceStore.rateCounterKey, 0);
        }
    }


    /**
     * Because the dialog is not cancelable, back and outside touches are ignored, and only the two
     * buttons close it.
     */
    public void showRateDialog(Activity mContext) {

        final Dialog dialog = new Dialog(mContext);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);

        TextView mRate = dialog.findViewById(R.id.iv_rate_now);
        mRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                String appPackageName = getPackageName();
                // Opens the Play Store details page for this app's own package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);
            }
        });
        TextView mNoThank = dialog.findViewById(R.id.iv_noway);
        mNoThank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shown from onBackPressed when the search is empty. It loads a native ad into the dialog each
     * time it opens.
     */
    public void showExitDialog(Activity mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // On Android's Dialog, enabling cancel-on-touch-outside also sets cancelable back to true.
        // After these two calls, an outside touch or back press closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.exit_dialog);
        FrameLayout nativeAdContainer = dialog.findViewById(R.id.fl_adplaceholder_exit);
        adManager.loadNativeAd(nativeAdContainer);

        TextView mExit = dialog.findViewById(R.id.iv_exit);
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishes this activity and the activities beneath it in the task that share its
                // affinity, which closes the app's screens.
                finishAffinity();

            }
        });

        TextView mNoThank = dialog.findViewById(R.id.iv_close);
        mNoThank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // This button behaves like the rate button, opening the app's Play Store page.
        TextView mRate = dialog.findViewById(R.id.fit);
        mRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);


            }
        });

        dialog.show();
    }


    /**
     * Opens the scanner only when both camera and storage are granted. Otherwise it requests them,
     * and the user must tap again, because the permission callback does not reopen the scanner.
     */
    public void openCameraScanner() {
        int result_camera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int result_storage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result_camera == PackageManager.PERMISSION_GRANTED && result_storage == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, DualRusScanActivity.class).putExtra("data", "camera"));

        } else {
            requestCameraPermissions();
        }
    }

    /**
     * Same permission gate as openCameraScanner. Only the "gallery" extra sent to
     * DualRusScanActivity differs.
     */
    public void openGalleryScanner() {
        int result_camera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int result_storage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result_camera == PackageManager.PERMISSION_GRANTED && result_storage == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, DualRusScanActivity.class).putExtra("data", "gallery"));

        } else {
            requestCameraPermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100: {
                // A cancelled or failed recognition leaves the search text unchanged.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Setting the first recognized phrase runs the search watcher immediately, so
                    // spoken input is searched like typed input. The cursor is then moved to the
                    // end.
                    searchEditText.setText(result.get(0));
                    searchEditText.setSelection(searchEditText.getText().length());

                }
                break;
            }

        }
    }
    /**
     * super is not called, so back never finishes the activity directly. A first press empties a
     * non-empty search, and a press on the home screen opens the exit dialog.
     */
    @Override
    public void onBackPressed() {

        if (searchEditText.getText().toString().length() > 0) {
            searchEditText.setText("");
        } else {
            showExitDialog(this);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad SDK is initialized with the app id string from resources before any ad is
        // requested below.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.adinit));

        AudienceNetworkAds.initialize(getApplicationContext());

        adManager = new AdBannerLoader(this);

        voiceButton = (ImageView) findViewById(R.id.image_voice);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        scrollView = (ScrollView) findViewById(R.id._scroll_view);
        clearButton = (ImageView) findViewById(R.id.image_clear);
        bannerContainer = (FrameLayout) findViewById(R.id.bannerAds);
        cameraScanLayout = (LinearLayout) findViewById(R.id.llcamera_scan);
        galleryScanLayout = (LinearLayout) findViewById(R.id.llgallery_scan);
        phrasesLayout = (LinearLayout) findViewById(R.id.ll_phrashes);
        onlineTranslateLayout = (LinearLayout) findViewById(R.id.llOnlineTranslate);

        shareFab = (FloatingActionButton) findViewById(R.id.fbShare);
        moreFab = (FloatingActionButton) findViewById(R.id.fbMore);
        rateFab = (FloatingActionButton) findViewById(R.id.fbRate);
        favouritesLayout = (LinearLayout) findViewById(R.id.ll_fav);
        shareLayout = (LinearLayout) findViewById(R.id.llShare);
        rateLayout = (LinearLayout) findViewById(R.id.llRate);
        moreLayout = (LinearLayout) findViewById(R.id.llMore);
        learnEnglishLine = (TextView) findViewById(R.id.llLearnEnglishLine);

        AdsHelper.checkAppVersion(this);

        adManager.loadBannerAd(bannerContainer);

        adManager.initAds();

        adManager.loadInterstitialAd();

        adManager.loadBackupInterstitialAd();

        adManager.loadNativeAds();

        adManager.loadBackupNativeAds();

        adManager.loadRewardedAd();


        cameraScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCameraScanner();
            }
        });
        galleryScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGalleryScanner();
            }
        });


        phrasesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSentences();
            }
        });

        favouritesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DualRusMainActivity.this, DualRusFavouritListActivity.class));
            }
        });


        onlineTranslateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOnlineTranslator();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(DualRusMainActivity.this).shareApp();
            }
        });


        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(DualRusMainActivity.this).moreApps();
            }
        });


        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(DualRusMainActivity.this).rateApp();
            }
        });

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(DualRusMainActivity.this).shareApp();
            }
        });
        rateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(DualRusMainActivity.this).rateApp();
            }
        });
        moreFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(DualRusMainActivity.this).moreApps();
            }
        });

        // Built with the application context rather than this activity.
        wordDatabase = new WordDatabase(getApplicationContext());

        try {
            // createDatabase runs before checkDatabase. An IOException is only logged, so setup
            // continues and later queries rely on whatever database exists.
            wordDatabase.createDatabase();
            String result = wordDatabase.checkDatabase() + "";
            Log.d("db", "=>" + result);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Must follow the view lookups and database creation, because setupWordSearch reads random
        // words and uses those views.
        setupWordSearch();
        setupBottomNavigation();
        loadRandomQuote();
        showRateDialogIfDue(this);
    }

    /**
     * Codes 100 and 10 match the camera and storage requests in requestCameraPermissions. Each
     * request asks for one permission, so only the first grant result is checked, and the outcome
     * is just a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case 10: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "STORAGE permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "STORAGE permission denied", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }


    /**
     * Passes the current search text, which may be empty, to the online translator under
     * "headtranslation".
     */
    public void openOnlineTranslator() {
        Intent intent = new Intent(DualRusMainActivity.this, DualRusOnlineTranslatorActivity.class);
        intent.putExtra("headtranslation", searchEditText.getText().toString());
        startActivity(intent);
    }

    /**
     * Asks for one permission per call, camera first and storage only once camera is granted.
     * Trace with neither granted: the first scan tap requests camera, the next requests storage,
     * and the third opens the scanner. Below Android M, nothing is requested here.
     */
    public void requestCameraPermissions() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Camera Permission has danger level. So we allow user your camera permission runtime.
                int permissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    int permissionCheck_storage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionCheck_storage == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returning true for every item keeps the tapped item shown as selected. The settings item
     * opens the rate flow.
     */
    public void setupBottomNavigation() {

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_favorites:
                        startActivity(new Intent(DualRusMainActivity.this, DualRusFavouritListActivity.class));

                        break;

                    case R.id.action_online:
                        openOnlineTranslator();
                        break;
                    case R.id.action_setting:

                        new AppActions(DualRusMainActivity.this).rateApp();
                        break;
                }
                return true;
            }
        });

    }


    /**
     * Starts the sentences screen first, then asks the ad manager to show an interstitial over it.
     */
    public void openSentences() {
        startActivity(new Intent(DualRusMainActivity.this, DualRusSentencesActivity.class));
        adManager.showInterstitialAd();
    }

}
