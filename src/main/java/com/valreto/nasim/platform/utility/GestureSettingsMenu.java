/*
 * Applies one fixed set of pan, zoom, rotation, overscroll and fit options to a gesture view when
 * it is set up. The boolean fields choose the options, and onSetupGestureView turns them into
 * values before passing them through the controller's settings chain.
 */
package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.interfaces.GestureView;
import com.valreto.nasim.ui.listener.GestureSettingsSetupListener;

public class GestureSettingsMenu implements GestureSettingsSetupListener {

    private boolean isPanEnabled = true;
    private boolean isZoomEnabled = true;
    private boolean isRotationEnabled = false;
    private boolean isRestrictRotation = false;
    private boolean isOverscrollXEnabled = true;
    private boolean isOverscrollYEnabled = true;
    private boolean isOverzoomEnabled = false;
    private boolean isFitViewport = true;

    private Settings.Fit fitMethod = Settings.Fit.INSIDE;
    private int gravity = Gravity.CENTER;

    @Override
    public void onSetupGestureView(GestureView view) {
        // The view is cast to View to get the context that setOverscrollDistance needs, so a
        // GestureView that is not a View throws ClassCastException.
        Context context = ((View) view).getContext();
        // Each toggle maps to a number: 32 of overscroll per axis when enabled and 0 otherwise,
        // and an overzoom factor of 2 when enabled and 1 otherwise.
        final float overscrollX =
                isOverscrollXEnabled ? 32.0F : 0.0F;
        final float overscrollY =
                isOverscrollYEnabled ? 32.0F : 0.0F;
        final float overzoomFactor =
                isOverzoomEnabled ? 2.0F : 1.0F;

        // Double tap follows the zoom flag, so turning zoom off also turns off double-tap zoom.
        view.getController().getSettings()
                .setPanEnabled(isPanEnabled)
                .setZoomEnabled(isZoomEnabled)
                .setDoubleTapEnabled(isZoomEnabled)
                .setOverscrollDistance(context, overscrollX, overscrollY)
                .setOverzoomFactor(overzoomFactor)
                .setRotationEnabled(isRotationEnabled)
                .setRestrictRotation(isRestrictRotation)
                .setFillViewport(isFitViewport)
                .setFitMethod(fitMethod)
                .setGravity(gravity);
    }



    private enum GravityType {
        CENTER(Gravity.CENTER),
        TOP(Gravity.TOP),
        BOTTOM(Gravity.BOTTOM),
        START(Gravity.START),
        END(Gravity.END),
        TOP_START(Gravity.TOP | Gravity.START),
        BOTTOM_END(Gravity.BOTTOM | Gravity.END);

        public final int gravity;

        GravityType(int value) {
            gravity = value;
        }
    }
}
