/*
 * Extends BaseResponse with a list of users. getUsers returns the held list, or null when it was
 * never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class UserRegResponse2 extends BaseResponse {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
