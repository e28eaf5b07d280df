/*
 * Shows the phrase categories from a string-array resource in a plain list. A tap builds a
 * CategoryBottomSheet whose only argument is the tapped category's text, under the key "category".
 * The toolbar is set up before the list, and its navigation icon goes back.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.fragment.CategoryBottomSheet;

/**
 * Lists the phrase categories (R.array.phrase_categories). A tap opens the category's phrases in
 * a bottom sheet.
 */
public class DualRusSentencesActivity extends AppCompatActivity {

    ListView categoryList;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentences);
        // setupToolbar looks up R.id.toolbar in the layout, so setContentView must run before it.
        setupToolbar();

        categoryList = (ListView) findViewById(R.id.lvCategories);
        String[] categories = getResources().getStringArray(R.array.phrase_categories);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categories);
        categoryList.setAdapter(adapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter holds the raw strings of the array, so the item is the category's
                // display text itself; for position 1 that is the second entry of the array.
                String category = (String) adapterView.getItemAtPosition(position);
                Bundle arguments = new Bundle();
                // The sheet loads its phrases with WordDatabase.getWordsByCategory(category).
                arguments.putString("category", category);
                CategoryBottomSheet sheet = new CategoryBottomSheet();
                sheet.setArguments(arguments);
                // The tag "category_sheet" is the name the support FragmentManager keeps the sheet
                // under while it is shown.
                sheet.show(getSupportFragmentManager(), "category_sheet");
            }
        });
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The bar's own title is blanked so only the custom toolbar_title view shows the heading;
        // getSupportActionBar returns the toolbar here because setSupportActionBar has just run.
        getSupportActionBar().setTitle("");
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("Phrases");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon acts like the back key, so the screen closes the same way
                // either way.
                onBackPressed();
            }
        });
    }
}
