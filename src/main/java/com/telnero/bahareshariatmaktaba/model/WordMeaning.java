package com.telnero.bahareshariatmaktaba.model;

/**
 * A word with its meaning, as read from the word tables.
 */
public class WordMeaning {
    private String word;
    private String meaning;

    public WordMeaning(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
