/*
 * Adapts a stored comment to the ShortComment view. Content is passed through as is, the creation
 * time is formatted by Util.dateTimeToString, and the user name and media id are read from the
 * owner User.
 */
package com.valreto.nasim.platform.model;

import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.ui.model.interfaces.ShortComment;

import org.joda.time.LocalDateTime;

public class Comment extends BaseModel implements ShortComment {

    private String content;
    private User owner;
    private LocalDateTime createDateTime;
    private Long postId;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getCreateDate() {
        return Util.dateTimeToString(createDateTime);
    }

    @Override
    public String getUsername() {
        // Needs owner to be set, because both this and getUserMedia read through it on every call.
        return owner.getFullName();
    }

    @Override
    public int getUserMedia() {
        return owner.getMediaId();
    }

    public LocalDateTime getCreateDateTime() {
        return createDateTime;
    }

    public Long getPostId() {
        return postId;
    }

}
