/*
 * Connects ZiaratOnlineActivity's toolbarDrawerBtn and recyclerView fields to the views with
 * matching IDs in a given root, and nulls them on unbind.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class ZiaratOnlineActivity_ViewBinding implements Unbinder {
    private ZiaratOnlineActivity target;

    public ZiaratOnlineActivity_ViewBinding(ZiaratOnlineActivity target, View source) {
        this.target = target;

        target.toolbarDrawerBtn = Utils.findRequiredView(source, R.id.toolbar_action_drawer, "field 'toolbarDrawerBtn'");
        // Unlike the plain View lookup above, this one also checks that the view is a RecyclerView
        // and throws otherwise.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZiaratOnlineActivity target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarDrawerBtn = null;
        target.recyclerView = null;
    }
}
