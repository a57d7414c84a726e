/*
 * Immutable page and section pair, set once in the constructor and read through getters.
 */
package com.telnero.bahareshariatmaktaba.model;

public class Bookmarks {
    public int getPage() {
        return page;
    }

    private int page;

    public int getSection() {
        return section;
    }

    private int section;




    public Bookmarks(int page, int section) {
        this.page = page;
        this.section = section;
    }
}
