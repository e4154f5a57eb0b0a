/*
 * Holds one tab's title, which CustomTabLayout shows as its text.
 */
package com.renvorio.shoppingguide.ui.widget.tablayout;

/**
 * The title of one tab.
 */
public class TabEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
