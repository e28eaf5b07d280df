/*
 * Lets the user translate English text to Russian and then copy, share or keep the result.
 * translate() builds a Retrofit client on each press, sends the trimmed text and, when the answer
 * is usable, stores the source and the result in translatedSource and translatedText before
 * showing the result. Copy, share and keep all read those two fields, so they act on the last
 * successful translation, not on what the box holds now. A failed or empty answer only shows a
 * toast and leaves the previous result in place.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtorussiantranslator.GlobalUtil.ClipboardHelper;
import com.eltefen.englishtorussiantranslator.GlobalUtil.ToastHelper;
import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.eltefen.englishtorussiantranslator.model.SavedWord;
import com.eltefen.englishtorussiantranslator.network.TranslationApi;
import com.google.gson.JsonElement;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Translates free English text to Russian through the translate endpoint. The "headtranslation"
 * extra pre-fills the box; nothing is sent until the translate button is pressed.
 */
public class DualRusOnlineTranslatorActivity extends AppCompatActivity {

    /** Root of the translate service; runs and tests point it at a local stand-in. */
    public static String baseUrl = "https://translate.googleapis.com/";

    Toolbar toolbar;
    EditText sourceEditText;
    TextView translationView;
    Button translateButton, copyButton, shareButton, keepButton;

    // The text that produced the translation on screen, so keep stores a matching pair.
    String translatedSource = "";
    /**
     * Stays empty until the first successful translation; keep checks for this, while copy and
     * share use the value as it is.
     */
    String translatedText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_translator);
        setupToolbar();

        sourceEditText = (EditText) findViewById(R.id.edtSourceText);
        translationView = (TextView) findViewById(R.id.txtTranslation);
        translateButton = (Button) findViewById(R.id.btnTranslate);
        copyButton = (Button) findViewById(R.id.btnCopy);
        shareButton = (Button) findViewById(R.id.btnShare);
        keepButton = (Button) findViewById(R.id.btnKeep);

        // getStringExtra returns null when the extra is absent, which leaves the box empty.
        sourceEditText.setText(getIntent().getStringExtra("headtranslation"));

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translate();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the last successful translation, which is an empty string before any
                // success.
                ClipboardHelper.copyToClipboard(getApplicationContext(), translatedText);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, translatedText);
                startActivity(Intent.createChooser(sendIntent, "Share To.."));
            }
        });

        keepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops an empty pair from being stored before any translation has succeeded.
                if (TextUtils.isEmpty(translatedText)) {
                    ToastHelper.showToast(DualRusOnlineTranslatorActivity.this, "Translate something first");
                    return;
                }
                // "2" is neither "0" nor "1", so the favourites list opens this pair in the online
                // detail screen instead of the dictionary one.
                new WordDatabase(DualRusOnlineTranslatorActivity.this)
                        .updateFavourite(new SavedWord(translatedSource, translatedText, "", "2"));
                ToastHelper.showToast(DualRusOnlineTranslatorActivity.this, "Saved to favourites");
            }
        });
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("Online Translator");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void translate() {
        // The text is trimmed, so a box holding only spaces counts as empty, and this same trimmed
        // text is what keep later saves as the source.
        final String text = sourceEditText.getText().toString().trim();
        if (text.length() == 0) {
            ToastHelper.showToast(this, "Please enter some text to translate");
            return;
        }

        // Callbacks are posted to the main thread explicitly: Retrofit does this itself only when it
        // detects Dalvik, and both callbacks touch views and show toasts.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new client is built on each press, so a change to baseUrl takes effect on the next
        // translation.
        TranslationApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        mainHandler.post(runnable);
                    }
                })
                .build().create(TranslationApi.class);
        // Source and target languages are fixed. enqueue runs the request off the main thread and
        // delivers the callback through mainHandler.
        Call<JsonElement> call = api.translate("en", "ru", text);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement body = response.body();
                // A null body, as Retrofit gives for error responses, is treated like an empty
                // translation.
                String translation = body == null ? "" : parseTranslation(body);
                // Both an HTTP error and an answer that parses to "" count as failure, for example
                // a 200 response whose body is not the nested array.
                if (!response.isSuccessful() || translation.length() == 0) {
                    ToastHelper.showToast(DualRusOnlineTranslatorActivity.this,
                            "Translation failed, please try again");
                    return;
                }
                // The fields change only here, after success. text is the value captured when the
                // request started, even if the box was edited in the meantime.
                translatedSource = text;
                translatedText = translation;
                translationView.setText(translation);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                ToastHelper.showToast(DualRusOnlineTranslatorActivity.this,
                        "Translation failed, check your connection");
            }
        });
    }

    /**
     * Reads the translate endpoint's answer, e.g.
     * [[["Привет мир. ","Hello world. ",null,null,1],["Как дела?","How are you?",null,null,1]],null,"en"].
     * The first element lists the translated segments; the first string of each segment is joined
     * as is (the service keeps the spaces and line breaks between segments). Anything not in that
     * shape gives "".
     */
    public static String parseTranslation(JsonElement answer) {
        StringBuilder builder = new StringBuilder();
        try {
            // Takes the outer array's first element, then the first string of each segment. With
            // the example above, "Привет мир. " plus "Как дела?" gives "Привет мир. Как дела?".
            for (JsonElement segment : answer.getAsJsonArray().get(0).getAsJsonArray()) {
                builder.append(segment.getAsJsonArray().get(0).getAsString());
            }
        } catch (RuntimeException e) {
            return "";
        }
        return builder.toString();
    }
}
