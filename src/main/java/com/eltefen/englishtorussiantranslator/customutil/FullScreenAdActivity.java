/*
 * Full-screen activity that lists the cached ad items, one tappable row each, and opens an item's
 * link when its row is tapped. onCreate reads the cached reply from AdPrefs, parses it with Gson
 * and hands the items to showItems. An empty cache, a parse failure or an empty item list each
 * finish the activity at once. The close image also finishes it.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.englishtorussiantranslator.R;
import com.google.gson.Gson;

import java.util.List;

public class FullScreenAdActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while the list is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_activity_full_screen_ads);
        String nativeJson = AdPrefs.getString(AdPrefs.sponsorValueKey);
        Logger.logInfo("FULLSCREEN", " Ads INITIAL");
        RecyclerView sponserRecycler = findViewById(R.id.sponserRecycler);
        final ImageView closeButton = (ImageView) findViewById(R.id.close_img);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        if (TextUtils.isEmpty(nativeJson)) {
            Logger.logInfo("FULLSCREEN", "EMPTY_STRN");
            finish();
            return;
        } else {
            try {
                Gson gson_native = new Gson();
                AdResponse adResponse = gson_native.fromJson(nativeJson, AdResponse.class);
                List<Object> listItems = adResponse.getData().getItems();
                // A missing data object or malformed JSON throws inside this block and reaches the
                // catch, which finishes the activity instead of leaving an empty screen.
                showItems(sponserRecycler, listItems);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                Logger.logInfo("FULLSCREEN", " DIALOG SHOWED");
                return;
            }


        }


    }

    // One row per house-ad item showing its name; a tap opens its link. No items finishes.
    private void showItems(RecyclerView sponserRecycler, final List<Object> listItems) {
        if (listItems == null || listItems.isEmpty()) {
            finish();
            return;
        }
        sponserRecycler.setLayoutManager(new LinearLayoutManager(this));
        sponserRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The root of simple_list_item_1 is a single TextView, which is why
                // onBindViewHolder casts itemView to TextView.
                View row = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // The empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Object item = listItems.get(position);
                ((TextView) holder.itemView).setText(AdsHelper.itemField(item, "name"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdsHelper.openLink(FullScreenAdActivity.this, AdsHelper.itemField(item, "link"));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return listItems.size();
            }
        });
    }


}
