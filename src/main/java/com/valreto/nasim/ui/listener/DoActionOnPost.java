/*
 * Callback taking an action type code, a post id and a current-page-only flag.
 */
package com.valreto.nasim.ui.listener;

public interface DoActionOnPost {

    void doAction(int actionType, Long postId, Boolean isOnlyForCurrentPage);
}
