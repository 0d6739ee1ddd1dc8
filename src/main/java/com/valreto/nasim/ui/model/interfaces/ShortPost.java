/*
 * Read-only accessors for a post summary: id, title, duration, media, music picture and media
 * type.
 */
package com.valreto.nasim.ui.model.interfaces;

public interface ShortPost {
    Long getId();

    int getMusicPic();

    String getDuration();

    int getMedia();

    String getTitle();

    int getMediaType();
}
