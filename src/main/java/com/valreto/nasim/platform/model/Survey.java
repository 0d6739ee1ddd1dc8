/*
 * A survey with a title, content and media id, a second id named mediaMediaId with its mediaType,
 * a count named allUsers, a userFilled flag, and its Question list. Each Question nests its own
 * Answer list, so the data is read as survey, then questions, then answers. The question list
 * starts empty rather than null.
 */
package com.valreto.nasim.platform.model;

import java.util.ArrayList;
import java.util.List;

public class Survey extends BaseModel {

    private String title;
    private String content;
    private int mediaId;

    private boolean userFilled;
    private int mediaMediaId;
    private int mediaType;
    private int allUsers;

    private List<Question> questions = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getMediaId() {
        return mediaId;
    }

    public boolean isUserFilled() {
        return userFilled;
    }

    public int getMediaMediaId() {
        return mediaMediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getAllUsers() {
        return allUsers;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
