/*
 * Callback that picks which position shows the player; MoazenAdapter rebinds every row in
 * response.
 */
package com.valreto.nasim.ui.listener;

public interface PlayerVisiblePos {
    void setPos(int position);
}
