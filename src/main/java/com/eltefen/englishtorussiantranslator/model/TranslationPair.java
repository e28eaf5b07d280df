/*
 * Serializable holder for a source text and its target text, set by the three-argument constructor
 * and read back through the two getters.
 */
package com.eltefen.englishtorussiantranslator.model;

import java.io.Serializable;

public class TranslationPair implements Serializable {

    public String source;
    public String target;

    public TranslationPair() {
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public TranslationPair(String gName, String source, String target) {
        this.source = source;
        this.target = target;
    }
}
