/*
 * One answer choice holding its content text, a count named allUsers, and a public isCheck flag
 * that callers set directly.
 */
package com.valreto.nasim.platform.model;

public class Answer extends BaseModel {

    private String content;
    private int allUsers;

    public String getContent() {
        return content;
    }

    public int getAllUsers() {
        return allUsers;
    }

    public boolean isCheck;
}
