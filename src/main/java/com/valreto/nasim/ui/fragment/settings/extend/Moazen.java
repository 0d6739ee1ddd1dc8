/*
 * Holds one athan voice: the id, title and url are fixed at construction, while the local file
 * path and the selected flag can be changed later through their setters.
 */
package com.valreto.nasim.ui.fragment.settings.extend;

/**
 * An athan voice: its title, its url on the server, and once downloaded its file path.
 */
public class Moazen {

    private final int id;
    private final String title;
    private final String url;
    /**
     * Null until setPath is called.
     */
    private String path;
    private boolean selected;

    public Moazen(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
