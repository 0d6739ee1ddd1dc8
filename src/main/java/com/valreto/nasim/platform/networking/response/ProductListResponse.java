/*
 * Extends BaseResponse with a list of products. getProducts returns the held list, or null when it
 * was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.Product;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class ProductListResponse extends BaseResponse {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
