/*
 * Shows the favourite words. onCreate binds the ListView, titles the toolbar "Favourite List",
 * fills the list from WordDatabase.getFavourites through FavouriteListAdapter, and loads a banner
 * ad. Tapping a row with favourite flag "1" opens DualRusDetailActivity with the SavedWord and its
 * word as the "worddemo" lookup key. Any other row opens DualRusOnlineDetailActivity with the
 * SavedWord only. The options menu offers the same actions as the detail screen.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtorussiantranslator.GlobalUtil.AdBannerLoader;
import com.eltefen.englishtorussiantranslator.GlobalUtil.AppActions;
import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.adapter.FavouriteListAdapter;
import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.eltefen.englishtorussiantranslator.model.SavedWord;

import java.util.List;

public class DualRusFavouritListActivity extends AppCompatActivity  {

    ListView favouriteList;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourit_list);
        favouriteList = (ListView) findViewById(R.id.favlist);
        setupToolbar();
        // Runs after favouriteList is bound, since it sets the adapter and the click listener on
        // it.
        loadFavourites();
        FrameLayout adContainerView =  findViewById(R.id.fl_adplaceholder);
        AdBannerLoader mAdBannerLoader= new AdBannerLoader(this);
        mAdBannerLoader.loadAd(adContainerView);

    }
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // toolbar_title is a TextView inside the toolbar; the action bar's own title is blanked
        // just above, and the screen title is set in this view instead.
        TextView t_title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        t_title.setText("Favourite List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Works as on the detail screen: a new AppActions for each selection handles share, rate
        // and the two app-list items, and home acts as back.
        AppActions appActions = new AppActions(DualRusFavouritListActivity.this);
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
    public void onResume() {
        // Only calls super; the list is loaded once, in onCreate.
        super.onResume();
    }
    private void loadFavourites() {
        List<SavedWord> favWords;
        WordDatabase database = new WordDatabase(getApplicationContext());
        // Each row is a SavedWord as returned by getFavourites, read once when the screen is
        // created.
        favWords = database.getFavourites();
        FavouriteListAdapter favouriteListAdapter = new FavouriteListAdapter(favWords, getApplicationContext());
        favouriteList.setAdapter(favouriteListAdapter);
        favouriteList.setTextFilterEnabled(true);
        favouriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, which is cast back to SavedWord.
                SavedWord item = (SavedWord) adapterView.getItemAtPosition(position);

               // equals is called on item.favourite, so each listed word needs a non-null flag.
               // "1" sends both the SavedWord and item.word, the detail screen's database lookup
               // key. Any other value opens the online detail screen, which gets no "worddemo"
               // key.
               if(item.favourite.equals("1")){

                startActivity(new Intent(DualRusFavouritListActivity.this, DualRusDetailActivity.class).putExtra("word", item).putExtra("worddemo",item.word));

               }else {

                   startActivity(new Intent(DualRusFavouritListActivity.this, DualRusOnlineDetailActivity.class).putExtra("word", item));

               }

            }
        });
    }
}
