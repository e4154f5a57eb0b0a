package com.renvorio.shoppingguide.model.db;

/**
 * A search keyword, as searched and as kept in the search history.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
