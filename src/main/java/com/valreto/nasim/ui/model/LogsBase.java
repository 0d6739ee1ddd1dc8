/*
 * Holds one log entry: an id, a page type, a title, two date strings and an image URL, all set
 * once in the constructor and read only through getters.
 */
package com.valreto.nasim.ui.model;

public class LogsBase {

    /**
     * Boxed, so the id can be null.
     */
    private Long id;
    private int pageType;
    private String title;
    private String baseDate, date;
    private String imageUrl;

    public LogsBase(Long id, int pageType, String title, String baseDate, String date, String imageUrl) {
        this.id = id;
        this.pageType = pageType;
        this.title = title;
        this.baseDate = baseDate;
        this.date = date;
        this.imageUrl = imageUrl;
    }

    public Long getId() {
        return id;
    }

    public int getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }

    public String getBaseDate() {
        return baseDate;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
