/*
 * Callback that receives a user id and a remove flag for a follow response.
 */
package com.valreto.nasim.ui.listener;

public interface ResponseFollowListener {

    void responseFollow(Long userId, Boolean remove);
}
