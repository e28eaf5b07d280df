// Stand-in for Google Mobile Vision's TextBlock: one block of text read by the TextRecognizer stand-in
package com.google.android.gms.vision.text;

public class TextBlock {

    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    /** The block's text; lines inside a block are separated by "\n". */
    public String getValue() {
        return value;
    }
}
