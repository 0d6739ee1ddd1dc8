/*
 * Describes one download row in the media_tasks table, which Room maps field by field through the
 * getters and setters. The unique index on path and url together means no two rows may share the
 * same pair, so a second insert with both equal conflicts.
 */
package com.valreto.nasim.platform.db.downloader.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * A queued or finished download. status: 1 to start, 4 completed (the other values are
 * FileDownloader's own states); type: 18 image, 19 video, 20 audio, 1021 apk.
 */
@Entity(tableName = "media_tasks", indices = {@Index(value = {"path", "url"}, unique = true)})
public class MediaTaskModel {

    // With autoGenerate, an id of 0 lets Room assign a new one on insert.
    @PrimaryKey(autoGenerate = true)
    private int id;
    // Boxed, so a row can have no process id.
    private Integer processId;
    private int type;
    private int size;
    private float percentage;
    private int status;
    private String name;
    private String contentType;
    // Path and url together form the unique key above; either may repeat alone as long as the
    // other differs.
    private String path;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getProcessId() {
        return processId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
