/*
 * Row model for the downloads list: an id, a type, a display name and a file path fixed at
 * construction, plus a mutable selection flag.
 */
package com.valreto.nasim.platform.model;

/**
 * A finished download as the downloads list shows it; selected marks it in multi-select.
 */
public class DownloadedItem {

    private int id;
    private int type;
    private String name;
    private String path;
    /**
     * Starts false from the constructor. It is the only field with a setter, so selection is the
     * only state the list can change.
     */
    private boolean selected;

    /**
     * Selection is not a parameter; every new item starts unselected.
     */
    public DownloadedItem(int id, int type, String name, String path) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
