/*
 * Read-only accessors for a comment's content, username, creation date and user media value.
 */
package com.valreto.nasim.ui.model.interfaces;

public interface ShortComment {
    String getContent();

    String getUsername();

    String getCreateDate();

    int getUserMedia();

}
