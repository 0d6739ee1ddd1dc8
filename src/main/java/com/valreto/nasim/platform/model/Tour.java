package com.valreto.nasim.platform.model;

/**
 * An online tour: a stream url with its title and image.
 */
public class Tour {

    private String title;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
