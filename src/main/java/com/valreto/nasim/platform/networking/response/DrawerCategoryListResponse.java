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

    /**
     * False when the categories carry another type than the one asked for, such as the reply to a
     * tab left before it came. An empty or missing list counts as of any type.
     */
    public boolean isOfType(int type) {
        return categories == null || categories.isEmpty() || categories.get(0).getType() == type;
    }
}
