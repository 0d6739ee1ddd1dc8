package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class DrawerCategoryListResponse extends BaseResponse {
    List<DrawerCategory> categories;

    /**
     * Returns the held list itself, or null if never assigned.
     */
    public List<DrawerCategory> getCategories() {
        return categories;
    }
}
