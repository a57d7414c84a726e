package com.telnero.bahareshariatmaktaba.model;

/**
 * A term with its definition, as read from the definitions table.
 */
public class WordDefinition {
    private String word;
    private String definition;

    public WordDefinition(String word, String definition) {
        this.word = word;
        this.definition = definition;
    }

    public String getWord() {
        return word;
    }

    public String getExplanation() {
        return definition;
    }
}
