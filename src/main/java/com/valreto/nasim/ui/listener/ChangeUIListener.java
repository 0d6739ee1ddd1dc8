/*
 * No-argument callback asking the implementer to change its UI.
 */
package com.valreto.nasim.ui.listener;

public interface ChangeUIListener {

    void changeUI();
}
