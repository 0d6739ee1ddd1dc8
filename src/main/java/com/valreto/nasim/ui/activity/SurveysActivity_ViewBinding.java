/*
 * Connects SurveysActivity's recyclerView and frameBox fields to the views with IDs recyclerView
 * and list_box inside a given root view, and clears them again on unbind.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class SurveysActivity_ViewBinding implements Unbinder {
    private SurveysActivity target;

    public SurveysActivity_ViewBinding(SurveysActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the ID is absent or the view is
        // not of the given class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SurveysActivity target = this.target;
        // Nulling target before the fields makes a second unbind call throw here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.frameBox = null;
    }
}
