/*
 * Mutable serializable dictionary row holding a word, its type, synonyms, antonyms and meaning,
 * filled through setters and read through getters. DualRusDetailActivity gets one from
 * WordDatabase.getWordDetail and treats a null field as absent.
 */
package com.eltefen.englishtorussiantranslator.model;

import java.io.Serializable;

public class WordEntry implements Serializable {
    public String word;
    public String wordType;
    /**
     * Any of these may stay null; the detail screen shows a null synonyms or antonyms value as
     * "NA".
     */
    public String synonyms;
    public String antonyms;
    public String meaning;

    public String getAntonyms() {
        return antonyms;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public String getWordType() {
        return wordType;
    }

    public String getWord() {
        return word;
    }

    // The value is not stored.
    public void setPronunciation(String pronunciation) {
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setAntonyms(String antonyms) {
        this.antonyms = antonyms;
    }

    // The value is not stored.
    public void setExample(String example) {
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }
}
