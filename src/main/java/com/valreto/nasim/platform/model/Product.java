/*
 * Describes a sellable item: its title, subtitle, description, media id and price, a downloadable
 * media id and name, and the isFree and bought flags. Every field is exposed only through a
 * getter.
 */
package com.valreto.nasim.platform.model;

public class Product extends BaseModel {

    private String title;
    private String subtitle;
    private String description;
    private int media;
    private boolean isFree;
    private int price;
    private int downloadableMedia;
    private String downloadableMediaName;
    private boolean bought;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getMedia() {
        return media;
    }

    /**
     * Returns the isFree field on its own. The price field is a separate value and is not checked
     * against it.
     */
    public boolean isFree() {
        return isFree;
    }

    public int getPrice() {
        return price;
    }

    public int getDownloadableMedia() {
        return downloadableMedia;
    }

    public String getDownloadableMediaName() {
        return downloadableMediaName;
    }

    public boolean isBought() {
        return bought;
    }
}
