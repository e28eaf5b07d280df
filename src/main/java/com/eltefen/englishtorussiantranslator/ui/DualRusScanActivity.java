/*
 * Gets one picture from the camera or a content picker, shows it, runs on-device text recognition
 * and puts the result in an editable box. The translate button forwards that text to the online
 * translator. onCreate starts the picker, onActivityResult decodes the returned image and
 * recognizeText fills the box. A cancel, a missing app or an unreadable picture ends the activity,
 * while a picture with no text stays on screen with a toast.
 */
package com.eltefen.englishtorussiantranslator.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtorussiantranslator.GlobalUtil.ToastHelper;
import com.eltefen.englishtorussiantranslator.R;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text from a picture. The "data" extra picks the source: "camera" takes a photo, "gallery"
 * picks an image. The recognized text can be edited and sent to the online translator.
 */
public class DualRusScanActivity extends AppCompatActivity {

    /**
     * The request codes let onActivityResult tell the camera result, which carries a Bitmap, from
     * the picker result, which carries a content Uri.
     */
    public static final int REQUEST_CAMERA = 201;
    public static final int REQUEST_GALLERY = 202;

    Toolbar toolbar;
    ImageView scannedImage;
    EditText scannedTextEdit;
    Button translateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setupToolbar();

        scannedImage = (ImageView) findViewById(R.id.imgScanned);
        scannedTextEdit = (EditText) findViewById(R.id.edtScanText);
        translateButton = (Button) findViewById(R.id.btnScanTranslate);

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box may have been edited, so the trimmed current content is sent rather than
                // the raw recognition output.
                String text = scannedTextEdit.getText().toString().trim();
                if (text.length() == 0) {
                    ToastHelper.showToast(DualRusScanActivity.this, "There is no text to translate");
                    return;
                }
                // The text is passed as "headtranslation", which the translator uses to pre-fill
                // its box.
                startActivity(new Intent(DualRusScanActivity.this, DualRusOnlineTranslatorActivity.class)
                        .putExtra("headtranslation", text));
            }
        });

        // On recreation the picker was already started; its result still arrives here.
        if (savedInstanceState == null) {
            openSource(getIntent().getStringExtra("data"));
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("Scan Text");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void openSource(String source) {
        try {
            // Any value other than "camera", including a missing extra, opens the image picker.
            if ("camera".equals(source)) {
                // Without EXTRA_OUTPUT the camera returns a small Bitmap in the result's "data".
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(this, "No app can provide a picture");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves nothing to scan.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            // This is the camera's small Bitmap; if the camera app returned none it is null, and
            // the check below handles that.
            bitmap = data.getParcelableExtra("data");
        } else {
            // getData() is the picked image's Uri. An unreadable Uri makes openInputStream throw
            // an IOException, which leaves bitmap null.
            try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot decode as an image.
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            ToastHelper.showToast(this, "Could not read the picture");
            finish();
            return;
        }
        scannedImage.setImageBitmap(bitmap);
        recognizeText(bitmap);
    }

    /**
     * Runs the recognizer on the picture and puts its text blocks, one per line, in the edit box.
     */
    private void recognizeText(Bitmap bitmap) {
        TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // One recognizer is built per picture and released right after detect.
        SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
        recognizer.release();
        StringBuilder builder = new StringBuilder();
        // Blocks are joined in the array's key order with a newline between them; for example,
        // blocks "Hello" and "World" give "Hello\nWorld".
        for (int i = 0; i < blocks.size(); i++) {
            builder.append(i > 0 ? "\n" : "").append(blocks.valueAt(i).getValue());
        }
        // When no blocks come back, the box keeps its old content and the activity stays open.
        if (builder.length() == 0) {
            ToastHelper.showToast(this, "No text found in the picture");
            return;
        }
        scannedTextEdit.setText(builder.toString());
    }
}
