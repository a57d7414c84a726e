/*
 * Immutable table of contents entry: a page, its heading text and a section number.
 */
package com.telnero.bahareshariatmaktaba.model;

public class TableOfContents {
    private int page;
    private String text;




    private int section;

    /**
     * Arguments are ordered page, text, section, while SearchResultClass takes section before
     * text, so mixing up the two int arguments compiles silently.
     */
    public TableOfContents(int page, String text, int section) {
        this.page = page;
        this.section = section;
        this.text=text;
    }

    public int getPage() {
        return page;
    }

    public String getText() {
        return text;
    }

    public int getSection() {
        return section;
    }
}
