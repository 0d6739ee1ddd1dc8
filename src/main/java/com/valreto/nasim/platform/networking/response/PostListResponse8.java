/*
 * Extends BaseResponse with a list of posts. getPosts returns the held list, or null when it was
 * never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class PostListResponse8 extends BaseResponse {
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }
}
