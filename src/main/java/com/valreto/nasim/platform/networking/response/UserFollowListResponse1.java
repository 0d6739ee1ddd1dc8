/*
 * Extends BaseResponse with a list of UserFollow entries under the field userFollows.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.UserFollow;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class UserFollowListResponse1 extends BaseResponse {
    private List<UserFollow> userFollows;

    /**
     * Returns the held list itself, or null when nothing has set it.
     */
    public List<UserFollow> getUserFollows() {
        return userFollows;
    }
}
