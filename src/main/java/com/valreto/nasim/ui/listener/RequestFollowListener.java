/*
 * Callback asking to follow the user with the given id.
 */
package com.valreto.nasim.ui.listener;

public interface RequestFollowListener {

    void requestFollow(Long userId);
}
