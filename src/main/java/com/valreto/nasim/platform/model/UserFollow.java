/*
 * Links two users, user and userFollowed, with a followDateTime. All three fields are exposed only
 * through getters.
 */
package com.valreto.nasim.platform.model;

import org.joda.time.LocalDateTime;

public class UserFollow extends BaseModel {

    private User user;
    private User userFollowed;
    private LocalDateTime followDateTime;

    public LocalDateTime getFollowDateTime() {
        return followDateTime;
    }

    public User getUser() {
        return user;
    }

    public User getUserFollowed() {
        return userFollowed;
    }
}
