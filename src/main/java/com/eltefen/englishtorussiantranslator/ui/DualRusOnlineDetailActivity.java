/*
 * Displays one kept translation pair taken from the launching intent. The toolbar's back arrow
 * acts like the system back button.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.model.SavedWord;

/**
 * Shows a pair kept from the online translator: the "word" extra's word (the English text) and
 * meaning (its translation).
 */
public class DualRusOnlineDetailActivity extends AppCompatActivity {

    SavedWord savedWord;
    TextView wordView, meaningView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_detail);
        setupToolbar();

        wordView = (TextView) findViewById(R.id.txtOnlineWord);
        meaningView = (TextView) findViewById(R.id.txtOnlineMeaning);

        // Precondition: the caller must put a SavedWord under "word", because the lines below read
        // its fields directly.
        savedWord = (SavedWord) getIntent().getSerializableExtra("word");
        wordView.setText(savedWord.word);
        meaningView.setText(savedWord.meaning);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is emptied so that only the custom toolbar_title view shows a
        // title.
        getSupportActionBar().setTitle("");
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("Translation");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
