/*
 * Immutable event carrying one search keyword, set in the constructor and read through getKeyword.
 */
package com.valreto.nasim.ui.listener;

public class SearchRefreshStatus {
    private String keyword;

    public SearchRefreshStatus(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
