/*
 * Extends BaseResponse with a list of UserViewPoint entries. The field has package access, so
 * classes in this package can set it directly.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.UserViewPoint;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class UserViewListResponse extends BaseResponse {
    List<UserViewPoint> users;

    public List<UserViewPoint> getUsers() {
        return users;
    }
}
