package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

/**
 * Sets the recyclerView field of a MoreOptionsActivity from the view with id recyclerview under
 * source, and findRequiredViewAsType throws when that view is missing or of another type. unbind
 * nulls the field, and a second unbind throws because the target is cleared first.
 */
public class MoreOptionsActivity_ViewBinding implements Unbinder {
    private MoreOptionsActivity target;

    public MoreOptionsActivity_ViewBinding(MoreOptionsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreOptionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
