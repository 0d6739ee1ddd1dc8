package com.valreto.nasim.platform.db.notification.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A received push message. type: 1 post, 2 product, 3 category, 4 category products, 5 link;
 * objId is the id of what it opens, path the local copy of its image.
 */
@Entity(tableName = "gcm_messages")
public class GCMMessageEntity {

    /**
     * 0 means unassigned. On insert it is turned into NULL so SQLite assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int type;
    private String title;
    /**
     * title, url, content and path are Strings and may be null; they are stored as SQL NULL.
     */
    private String url;
    private String content;
    private int mediaId;
    /**
     * A long, stored in an INTEGER column and read back with getLong.
     */
    private long objId;
    private String path;
    /**
     * A new entity starts false, so an added message counts as unread until updateReadStateByID
     * sets it. It is stored as 1 or 0.
     */
    private boolean read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
