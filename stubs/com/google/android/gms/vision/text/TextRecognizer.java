// Stand-in for Google Mobile Vision's TextRecognizer: hands the bitmap, as a PNG file, to Debian's
// tesseract ("tesseract FILE stdout") and returns one TextBlock per paragraph that it reads.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {

    static final String TESSERACT = "/usr/bin/tesseract";

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<TextBlock>();
        try {
            File png = File.createTempFile("scan", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder(TESSERACT, png.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            png.delete();
            // Blank lines split tesseract's output into blocks keyed 0, 1, 2, so "A\nB\n\nC\f"
            // gives "A\nB" and "C", whereas Mobile Vision finds blocks by its own on-device layout
            // analysis.
            for (String paragraph : text.replace('\f', '\n').trim().split("\\n\\s*\\n")) {
                if (!paragraph.trim().isEmpty()) {
                    blocks.append(blocks.size(), new TextBlock(paragraph.trim()));
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return blocks;
    }

    public void release() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
