/*
 * No-argument callback asking the implementer to set its header state.
 */
package com.valreto.nasim.ui.listener;

public interface ChangeHeaderListener {

    void setHeaderState();
}
