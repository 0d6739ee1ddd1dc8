/*
 * Drawer category model. Because it extends BaseModel, two categories compare equal when their
 * non-null ids match.
 */
package com.valreto.nasim.platform.model;

import java.util.List;

/**
 * A content category of the drawer; categories holds its sub-categories.
 */
public class DrawerCategory extends BaseModel {

    private String title;
    private int type;
    private int mediaId;
    /**
     * Child categories of the same type, forming a tree. This class has no setter for it, so it is
     * null unless filled elsewhere.
     */
    private List<DrawerCategory> categories;

    public DrawerCategory() {
    }

    /**
     * Builds a key-only instance whose equals matches any other DrawerCategory with the same id,
     * so a list can be searched by id.
     */
    public DrawerCategory(Long id) {
        setId(id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public List<DrawerCategory> getCategories() {
        return categories;
    }
}
