/*
 * Serializable holder for a saved word with its meaning, part of speech and favourite flag, passed
 * between screens as the "word" Intent extra.
 */
package com.eltefen.englishtorussiantranslator.model;

import java.io.Serializable;

public class SavedWord implements Serializable {

    public String word;
    public String meaning;
    public String partOfSpeech;
    /**
     * Compared against "1"; the three-argument constructor leaves it null.
     */
    public String favourite;

    public SavedWord(){

    }

    public SavedWord( String word, String meaning, String partOfSpeech) {

        this.word = word;
        this.meaning = meaning;
        this.partOfSpeech = partOfSpeech;
    }

    public SavedWord( String word, String meaning, String partOfSpeech, String favourite) {

        this.word = word;
        this.meaning = meaning;
        this.partOfSpeech = partOfSpeech;
        this.favourite = favourite;
    }
}
