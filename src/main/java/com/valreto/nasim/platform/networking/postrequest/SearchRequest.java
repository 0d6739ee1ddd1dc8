/*
 * Carries one search keyword, fixed once through the constructor.
 */
package com.valreto.nasim.platform.networking.postrequest;

public class SearchRequest {
    private String keyword;

    public SearchRequest(String keyword) {
        this.keyword = keyword;
    }
}
