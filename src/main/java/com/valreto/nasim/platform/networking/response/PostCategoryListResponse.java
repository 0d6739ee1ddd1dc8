/*
 * Extends BaseResponse with two independent lists, categories and posts. Each getter returns only
 * its own field, so either list may be null while the other is filled.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class PostCategoryListResponse extends BaseResponse {
    private List<DrawerCategory> categories;

    private List<Post> posts;

    public List<DrawerCategory> getCategories() {
        return categories;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
