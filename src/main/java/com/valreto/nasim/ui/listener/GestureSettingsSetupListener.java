/*
 * Callback that receives a GestureView from the gestures library for setting up its settings.
 */
package com.valreto.nasim.ui.listener;

import com.alexvasilkov.gestures.views.interfaces.GestureView;

public interface GestureSettingsSetupListener {
    void onSetupGestureView(GestureView gestureView);
}
