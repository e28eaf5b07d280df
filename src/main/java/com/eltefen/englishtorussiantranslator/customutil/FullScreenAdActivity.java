package com.eltefen.englishtorussiantranslator.customutil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.englishtorussiantranslator.R;
import com.google.gson.Gson;

import java.util.List;

public class FullScreenAdActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                new StringBuilder().append(":");
                List<Object> listItems = adResponse.getData().getItems();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                Logger.logInfo("FULLSCREEN", " DIALOG SHOWED");
                return;
            }
            throw null;


        }


    }


}
