package com.valreto.nasim.platform.model;

/**
 * A titled row of a local menu; type tells the rows apart.
 */
public class Category {

    private String title;
    private int type;

    public Category(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
