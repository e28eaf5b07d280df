/*
 * Detail screen for one word. onCreate reads a SavedWord under "word" and a lookup key under
 * "worddemo". loadWordDetails then fetches a WordEntry from WordDatabase for the header, meaning,
 * synonym and antonym views, and wires the favourite, share, copy and speak buttons. The favourite
 * button writes the word back with flag "1" or "0". Speech uses a TextToSpeech engine created in
 * loadWordDetails, set to US English in onInit and released in onDestroy.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtorussiantranslator.GlobalUtil.AdBannerLoader;
import com.eltefen.englishtorussiantranslator.GlobalUtil.AppActions;
import com.eltefen.englishtorussiantranslator.GlobalUtil.ClipboardHelper;
import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.eltefen.englishtorussiantranslator.model.SavedWord;
import com.eltefen.englishtorussiantranslator.model.WordEntry;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.io.IOException;
import java.util.Locale;

public class DualRusDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Comes from the "word" extra and supplies the title, favourite state, share and copy text,
     * meaning list and spoken text.
     */
    SavedWord wordEntry;
    /**
     * Lookup key from the "worddemo" extra; if the extra is missing it is null, and the
     * concatenation at the lookup turns it into the string "null".
     */
    String wordDemo;
    TextView selectedWordView, antonymView, synonymView, meaningView, wordLabelView;
    FloatingActionButton voiceButton, shareButton, copyButton;
    ShineButton favouriteButton;
    WordDatabase database;
    /**
     * Created in loadWordDetails, configured in onInit, stopped and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;
    TextView meaningListView;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // loadWordDetails reads wordEntry.word and wordEntry.favourite, so the caller must put a
        // SavedWord under "word".
        wordEntry = (SavedWord) getIntent().getSerializableExtra("word");
        wordDemo = getIntent().getStringExtra("worddemo");
        setupToolbar();
        loadWordDetails();
        final String appId = getResources().getString(R.string.adinit);
        MobileAds.initialize(getApplicationContext(), appId);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void loadWordDetails() {
        // This activity is the init listener, so onInit runs later once the engine is ready; only
        // there is the voice button enabled.
        textToSpeech = new TextToSpeech(this, this);
        database = new WordDatabase(this.getApplicationContext());
        try {
            // createDatabase runs before any query; an IOException is only printed, and the lookup
            // below still goes ahead.
            database.createDatabase();
            Log.d("db", "=>" + database.checkDatabase());
        } catch (IOException e) {
            e.printStackTrace();
        }
        meaningView = (TextView) findViewById(R.id.txtDname);
        wordLabelView=(TextView)findViewById(R.id.txtname);
        synonymView = (TextView) findViewById(R.id.txtDSyanon);
        antonymView = (TextView) findViewById(R.id.txtDAntonm);

        // The result is dereferenced without a null check, so this code relies on getWordDetail
        // returning an object.
        WordEntry detail = database.getWordDetail(wordDemo + "");
        // Null fields concatenate as "null", so a row with neither word nor type gives
        // "null(null)". Only that exact result hides the header; "cat" with no type shows
        // "cat :".
        String wordAndType=detail.getWord() + "(" + detail.getWordType() + ")";
        // Appending "" turns a null list into "null", which the checks below show as "NA"; an
        // empty string is not "null" and is shown as it is, leaving the view blank.
        String synonymsText= detail.getSynonyms()+"";
        String antonymsText=detail.getAntonyms()+"";



        Log.e("getword......",detail.getWord()+"");

        if (wordAndType.equalsIgnoreCase("null(null)")){
            wordLabelView.setVisibility(View.GONE);
            meaningView.setVisibility(View.GONE);
        }else {
            // The type appears in parentheses only when it is non-null: word "cat" with type
            // "noun" gives "cat(noun) :".
            wordLabelView.setText(detail.getWord()
                    + (detail.getWordType() == null ? "" : "(" + detail.getWordType() + ")") + " :");
            meaningView.setText(detail.getMeaning());

        }

        if (synonymsText.equalsIgnoreCase("null")) {
            synonymView.setText("NA");
        }else {
            synonymView.setText(detail.getSynonyms() + "");
        }
        Log.e("synonm....",detail.getSynonyms()+"");
        if (antonymsText.equalsIgnoreCase("null")){
            antonymView.setText("NA");
        }else {
            antonymView.setText(detail.getAntonyms());
        }
        Log.e("word1",detail.getWord()+"");



        FrameLayout adContainerView =  findViewById(R.id.fl_adplaceholder);
        AdBannerLoader mAdBannerLoader= new AdBannerLoader(this);
        mAdBannerLoader.loadAd(adContainerView);

        favouriteButton = (ShineButton) findViewById(R.id.shinebtn);
        selectedWordView = (TextView) findViewById(R.id.selected_word_txt);
        // The title comes from the passed SavedWord, not from the database row fetched above.
        selectedWordView.setText(wordEntry.word);
        voiceButton = (FloatingActionButton) findViewById(R.id.voice_img);
        copyButton=(FloatingActionButton)findViewById(R.id.copy_img);
        shareButton = (FloatingActionButton) findViewById(R.id.share_img);
        meaningListView=(TextView)findViewById(R.id.meaingList);
        favouriteButton.init(this);

        // Only the exact string "1" checks the button and shows meaningListView; null, empty or
        // any other value leaves both as the layout set them.
        if (!TextUtils.isEmpty(wordEntry.favourite) && wordEntry.favourite.equals("1")) {
            favouriteButton.setChecked(true);
            meaningListView.setVisibility(View.VISIBLE);
        }
        // The flag is taken from isChecked when the click arrives and written as a new SavedWord
        // with "1" or "0"; wordEntry keeps its original favourite value.
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordDatabase database = new WordDatabase(DualRusDetailActivity.this);
                SavedWord savedWord = null;
                if (favouriteButton.isChecked()) {
                    savedWord = new SavedWord(wordEntry.word, wordEntry.meaning, wordEntry.partOfSpeech, "1");
                } else {
                    savedWord = new SavedWord(wordEntry.word, wordEntry.meaning, wordEntry.partOfSpeech, "0");
                }
                database.updateFavourite(savedWord);
            }
        });



        // Shared text is the url_shortner link, a newline, then "word => meaning", for example
        // "cat => " followed by the meaning of cat; the link also goes in EXTRA_SUBJECT.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri mPlayStoreUrl = Uri.parse(getString(R.string.url_shortner));
                StringBuilder wordStr=new StringBuilder()
                        .append(mPlayStoreUrl+"\n")
                        .append(wordEntry.word+" => ")
                        .append(wordEntry.meaning);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent .setType("text/plain");
                sendIntent .putExtra(Intent.EXTRA_SUBJECT, mPlayStoreUrl);
                sendIntent .putExtra(Intent.EXTRA_TEXT, wordStr.toString());
                startActivity(Intent.createChooser(sendIntent , "Share To.."));
            }
        });
        // Copies the same link plus "word => meaning" text that the share button sends.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri mPlayStoreUrl = Uri.parse(getString(R.string.url_shortner));
                StringBuilder wordStr=new StringBuilder()
                        .append(mPlayStoreUrl+"\n")
                        .append(wordEntry.word+" => ")
                        .append(wordEntry.meaning);
                ClipboardHelper.copyToClipboard(getApplicationContext(), wordStr.toString());
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakWord();
            }
        });
        // Filled from the passed SavedWord's meaning; only the favourite check above changes its
        // visibility.
        meaningListView.setText(wordEntry.meaning);
    }

    private void speakWord() {
        // QUEUE_FLUSH drops anything still being spoken, so a repeated tap restarts the word.
        textToSpeech.speak(wordEntry.word, TextToSpeech.QUEUE_FLUSH, null);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new AppActions is made for each selection; share, rate and the two app-list items go
        // to it, home acts as back, and other items go to the superclass.
        AppActions appActions = new AppActions(DualRusDetailActivity.this);
        switch (item.getItemId()) {
            case R.id.share:
                appActions.shareApp();
                return true;

            case R.id.rate:
                appActions.rateApp();
                return true;

            case R.id.EntApp:
                appActions.openEntertainmentApps();
                return true;

            case R.id.EduApp:
                appActions.openEducationApps();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onInit(int status) {
        // A failed init, or missing or unsupported US English data, is only logged and leaves the
        // voice button as it was; only success with US English enables it.
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceButton.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
    @Override
    public void onDestroy() {
        // stop halts current speech before shutdown releases the engine; the null check covers a
        // destroy that happens before loadWordDetails has run.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
