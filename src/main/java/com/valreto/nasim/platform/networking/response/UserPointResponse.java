/*
 * Extends BaseResponse with one UserViewPoint, returned as held, or null when it was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.UserViewPoint;
import com.valreto.nasim.platform.networking.BaseResponse;

public class UserPointResponse extends BaseResponse {
    private UserViewPoint userPoint;

    public UserViewPoint getUserPoint() {
        return userPoint;
    }
}
