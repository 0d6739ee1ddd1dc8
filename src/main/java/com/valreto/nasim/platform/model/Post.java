/*
 * Holds one feed post: its content, link and title; its counts of comments, likes and shares; its
 * media ids; the owning User and creation time; like and share flags; an attached Service; and two
 * integer lists. It is exposed through ShortPost, and the user-facing strings are derived on each
 * call. getCreateDate formats createDateTime with Util.dateTimeToString, while getUsername and
 * getUserMedia read from owner. Only the like and share counts and flags have setters.
 */
package com.valreto.nasim.platform.model;

import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.ui.model.interfaces.ShortPost;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public class Post extends BaseModel implements ShortPost {
    private String content;
    private String link;
    private int contentType;
    private User owner;
    private LocalDateTime createDateTime;
    private int media;
    private int comments;
    private int postLikes;
    private int postShares;
    private int mediaType;
    private boolean userLiked;
    private boolean userShared;
    private int musicPic;
    private String title;

    /**
     * Both lists start empty rather than null.
     */
    private List<Integer> serviceIds = new ArrayList<>();
    private List<Integer> gallery = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    public int getMedia() {
        return media;
    }

    public int getComments() {
        return comments;
    }

    public int getPostLikes() {
        return postLikes;
    }

    public void setPostLikes(int postLikes) {
        this.postLikes = postLikes;
    }

    public int getPostShares() {
        return postShares;
    }

    public void setPostShares(int PostShares) {
        this.postShares = PostShares;
    }

    public String getCreateDate() {
        return Util.dateTimeToString(createDateTime);
    }

    /**
     * Reads owner on each call, so owner must be set before this or getUserMedia is used.
     */
    public String getUsername() {
        return owner.getFullName();
    }

    /**
     * Always returns null, because a post carries no duration value.
     */
    @Override
    public String getDuration() {
        return null;
    }

    public int getUserMedia() {
        return owner.getMediaId();
    }

    public User getOwner() {
        return owner;
    }

    public LocalDateTime getCreateDateTime() {
        return createDateTime;
    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    public boolean isUserShared() {
        return userShared;
    }

    public void setUserShared(boolean userShared) {
        this.userShared = userShared;
    }

    private Service service;

    public Service getService() {
        return service;
    }

    @Override
    public int getMusicPic() {
        return musicPic;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
