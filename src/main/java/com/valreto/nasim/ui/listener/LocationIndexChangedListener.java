/*
 * No-argument callback fired when the location index has changed.
 */
package com.valreto.nasim.ui.listener;

public interface LocationIndexChangedListener {

    void locationChanged();
}
