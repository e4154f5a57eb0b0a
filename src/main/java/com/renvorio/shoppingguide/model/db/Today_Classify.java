package com.renvorio.shoppingguide.model.db;

/**
 * A category of the Today tab.
 */
public class Today_Classify {

    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
