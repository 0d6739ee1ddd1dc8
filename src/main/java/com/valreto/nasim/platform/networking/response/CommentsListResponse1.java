/*
 * Extends BaseResponse with a list of comments. getComments returns the held list, or null if it
 * was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.Comment;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class CommentsListResponse1 extends BaseResponse {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
