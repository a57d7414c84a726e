/*
 * Value object for one search hit: page, section and text. Equality and hashing cover all three
 * fields, so identical hits collapse into one entry in sets and map keys.
 */
package com.telnero.bahareshariatmaktaba.model;

import java.util.Objects;

public class SearchResultClass {
    public int getPage() {
        return page;
    }

    public int getSection() {
        return section;
    }

    private int page;

    public String getText() {
        return text;
    }

    private String text;
    private int section;

    public SearchResultClass(int page, int section, String text) {
        this.page = page;
        this.section = section;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SearchResultClass))
            return false;
        SearchResultClass that = (SearchResultClass) o;
        // Objects.equals treats two null texts as equal instead of throwing.
        return page == that.page &&
                section == that.section &&
                Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {

        // Hashes the same three fields that equals compares, so equal hits always share a hash
        // code.
        return Objects.hash(page, section, text);
    }

}
