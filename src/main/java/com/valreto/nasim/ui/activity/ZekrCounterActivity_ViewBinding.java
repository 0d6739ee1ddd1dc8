/*
 * Binds only ZekrCounterActivity's two toolbar buttons, as plain Views, from a given root and
 * clears them on unbind; the counter views are looked up in onCreate instead.
 */
package com.valreto.nasim.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class ZekrCounterActivity_ViewBinding implements Unbinder {
    private ZekrCounterActivity target;

    public ZekrCounterActivity_ViewBinding(ZekrCounterActivity target, View source) {
        this.target = target;

        target.toolbarBackBtn = Utils.findRequiredView(source, R.id.toolbar_action_back, "field 'toolbarBackBtn'");
        target.toolbarDrawerBtn = Utils.findRequiredView(source, R.id.toolbar_action_drawer, "field 'toolbarDrawerBtn'");
    }

    @Override
    public void unbind() {
        ZekrCounterActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBackBtn = null;
        target.toolbarDrawerBtn = null;
    }
}
