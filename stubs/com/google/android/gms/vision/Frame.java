// Stand-in for Google Mobile Vision's Frame: only carries the bitmap handed to the TextRecognizer stand-in
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {

        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * Builds even with no bitmap set; Mobile Vision's build throws IllegalStateException
         * instead.
         */
        public Frame build() {
            return frame;
        }
    }
}
