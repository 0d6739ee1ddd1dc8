/*
 * Extends BaseResponse with a list of product categories. The field has package access, so classes
 * in this package can set it directly.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.ProductCategory;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class ProductCategoryListResponse extends BaseResponse {
    List<ProductCategory> categories;

    public List<ProductCategory> getCategories() {
        return categories;
    }
}
