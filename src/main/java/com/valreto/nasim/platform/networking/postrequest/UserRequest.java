/*
 * Body for a user request. Every field is a String, including mediaId, which User holds as an int.
 * id, username, packageName and ticket can be set but not read back here.
 */
package com.valreto.nasim.platform.networking.postrequest;

/**
 * The fields are package-private and have no defaults, so any field left unset stays null in the
 * request.
 */
public class UserRequest {
    String id;
    String fullName;
    String mediaId;
    String number;
    String username;
    String packageName;
    String ticket;

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
