/*
 * Read-only accessors for one slider entry; AdsViewHolder branches on getType and builds page
 * images from getMediaId.
 */
package com.valreto.nasim.ui.model.interfaces;

public interface ShortConfig {
    Long getId();

    String getUrl();


    String getTitle();
    int getType();
    int getMediaId();
}
