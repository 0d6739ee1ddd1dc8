package com.valreto.maps;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's zoom buttons: Robolectric builds a ZoomButtonsController without its buttons, so
 * enabling them, as osmdroid's MapView does when it starts, has nothing to act on.
 */
@Implements(ZoomButtonsController.class)
public class ZoomButtonsShadow {

    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }
}
