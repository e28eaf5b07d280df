// Stand-in for Google Mobile Vision's TextRecognizer: hands the bitmap to Debian's tesseract
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * detect() writes the frame's bitmap to a temporary PNG, runs "tesseract FILE stdout" on it and
 * returns one TextBlock per paragraph of the output (paragraphs are separated by blank lines; the
 * lines inside a paragraph are trimmed and joined with "\n"). Failures give an empty result.
 */
public class TextRecognizer {

    static final String TESSERACT = "/usr/bin/tesseract";

    private TextRecognizer() {
    }

    public boolean isOperational() {
        return new File(TESSERACT).canExecute();
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        SparseArray<TextBlock> result = new SparseArray<TextBlock>();
        List<String> blocks = recognize(frame.getBitmap());
        for (int i = 0; i < blocks.size(); i++) {
            result.append(i, new TextBlock(blocks.get(i)));
        }
        return result;
    }

    public void release() {
    }

    static List<String> recognize(Bitmap bitmap) {
        File png = null;
        try {
            png = File.createTempFile("textrecognizer", ".png");
            OutputStream out = new FileOutputStream(png);
            boolean written;
            try {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            if (!written) {
                return new ArrayList<String>();
            }
            return splitBlocks(runTesseract(png));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<String>();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ArrayList<String>();
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }

    /** Returns tesseract's text for the image, or "" when it exits with an error. */
    static String runTesseract(File image) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(TESSERACT, image.getAbsolutePath(), "stdout");
        // tesseract reports progress ("Estimating resolution ...") on stderr.
        builder.redirectError(new File("/dev/null"));
        Process process = builder.start();
        process.getOutputStream().close();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                text.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        if (process.waitFor() != 0) {
            return "";
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One block per run of non-blank lines; each line trimmed, lines joined with "\n". */
    static List<String> splitBlocks(String text) {
        List<String> blocks = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        // tesseract ends each page with a form feed.
        for (String line : text.replace('\f', '\n').split("\\r?\n")) {
            String trimmed = line.trim();
            if (trimmed.length() == 0) {
                if (current.length() > 0) {
                    blocks.add(current.toString());
                    current.setLength(0);
                }
                continue;
            }
            if (current.length() > 0) {
                current.append('\n');
            }
            current.append(trimmed);
        }
        if (current.length() > 0) {
            blocks.add(current.toString());
        }
        return blocks;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
