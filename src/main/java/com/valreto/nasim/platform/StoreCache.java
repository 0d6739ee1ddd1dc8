/*
 * Lazily created single holder for a list of product categories. The getter creates an empty list
 * on first use and returns that same list after that, so callers fill it in place.
 */
package com.valreto.nasim.platform;

import com.valreto.nasim.platform.model.ProductCategory;

import java.util.ArrayList;
import java.util.List;

public class StoreCache {
    private static StoreCache cache;
    private List<ProductCategory> productCategories;

    public static StoreCache getInstance() {
        if (cache == null) {
            cache = new StoreCache();
        }
        return cache;
    }

    public List<ProductCategory> getProductCategory() {

        if (productCategories == null)
            productCategories = new ArrayList<>();
        return productCategories;
    }
}
