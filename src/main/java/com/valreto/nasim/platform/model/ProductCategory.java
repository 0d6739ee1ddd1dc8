package com.valreto.nasim.platform.model;

/**
 * A category built from its id alone. The title, the media id, and the list and hasSubCategories
 * flags have no setters here.
 */
public class ProductCategory extends BaseModel {

    private String title;
    /**
     * Boxed, so an unset media id reads as null rather than 0.
     */
    private Integer mediaId;
    private boolean list;
    private boolean hasSubCategories;

    public ProductCategory(Long id) {
        setId(id);
    }

    public boolean getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public boolean isHasSubCategories() {
        return hasSubCategories;
    }
}
