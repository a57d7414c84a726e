/*
 * Mutable holder for a heading, a list of description lines and a cover string, filled by setters
 * after the empty constructor. Each field stays null until its setter runs.
 */
package com.telnero.bahareshariatmaktaba.model;

import java.util.List;

public class Contents {
    public String getHeading() {
        return heading;
    }

    public List<String> getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    private String heading;
    private List<String> description;
    private String cover;

    public Contents() {

    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * Keeps the given list itself, so later changes to it show through getDescription.
     */
    public void setDescription(List<String> description) {
        this.description = description;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
