/*
 * Runs the scan flow from the home screen to the text field. A home tile starts the scan activity,
 * whose "data" extra names the source. The scanner then asks the camera or the content picker for
 * a result, and the test answers with a picture drawn with known text. Native graphics mode is
 * needed so that drawing on a Canvas produces real pixels for the scanner to read. Outcomes are
 * checked through the edit field, the intent sent on to the online translator, and a toast for a
 * blank picture.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusOnlineTranslatorActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusScanActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job: camera and gallery scan. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    /**
     * Returns the scanner after it has received the given result with RESULT_OK. The source must
     * be "camera" or "gallery": "camera" expects an image-capture request, and any other value
     * expects ACTION_GET_CONTENT. So scan(R.id.llgallery_scan, "gallery", ...) passes only if the
     * scanner asked for content.
     */
    static DualRusScanActivity scan(int tile, String source, Intent result) {
        DualRusMainActivity home = startHome();
        // Both permissions are granted before the click, so the scan activity starts with them
        // already held.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(tile).performClick();
        Intent started = nextStarted(DualRusScanActivity.class);
        assertEquals(source, started.getStringExtra("data"));
        DualRusScanActivity scanner = open(DualRusScanActivity.class, started);
        // This is the intent the scanner launched for a result. It is handed back at receiveResult
        // so Robolectric can match it to its request code.
        Intent asked = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(source.equals("camera") ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT,
                asked.getAction());
        shadowOf(scanner).receiveResult(asked, Activity.RESULT_OK, result);
        return scanner;
    }

    /**
     * Draws a 600 by 200 white bitmap with text at size 64, baseline at (40, 120). A new Paint
     * draws in black, so the text is dark on white. With an empty string, the bitmap stays plain
     * white.
     */
    static Bitmap picture(String text) {
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        canvas.drawText(text, 40, 120, paint);
        return bitmap;
    }

    @Test
    public void aPhotoIsReadAndSentToTheTranslator() {
        // A camera answer carries the bitmap in the "data" extra, as an image capture without an
        // output file does.
        DualRusScanActivity scanner = scan(R.id.llcamera_scan, "camera",
                new Intent().putExtra("data", picture("good morning")));
        assertEquals("good morning", text(scanner, R.id.edtScanText));
        // The translate button passes the field's text on as the "headtranslation" extra.
        scanner.findViewById(R.id.btnScanTranslate).performClick();
        assertEquals("good morning",
                nextStarted(DualRusOnlineTranslatorActivity.class).getStringExtra("headtranslation"));
    }

    @Test
    public void aPickedPictureIsRead() throws Exception {
        File png = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect. The file's Uri then
            // becomes the picked result's data.
            picture("good morning").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DualRusScanActivity scanner = scan(R.id.llgallery_scan, "gallery", new Intent().setData(Uri.fromFile(png)));
        assertEquals("good morning", text(scanner, R.id.edtScanText));
    }

    @Test
    public void aBlankPictureGivesAToast() {
        // An all-white picture must leave the field empty and show the toast.
        DualRusScanActivity scanner = scan(R.id.llcamera_scan, "camera", new Intent().putExtra("data", picture("")));
        assertEquals("No text found in the picture", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(scanner, R.id.edtScanText));
    }
}
