/*
 * Serializable holder for an original text and its translation; the constructor keeps srcTxt as
 * text and tgtTxt as translation.
 */
package com.eltefen.englishtorussiantranslator.model;

import java.io.Serializable;

public class TranslationResult implements Serializable {
    public String text;
    public String translation;

    public TranslationResult(String src, String tgt, String srcTxt, String tgtTxt) {
        this.text = srcTxt;
        this.translation = tgtTxt;
    }

    public String getTranslation() {
        return translation;
    }

    public String getText() {
        return text;
    }
}
