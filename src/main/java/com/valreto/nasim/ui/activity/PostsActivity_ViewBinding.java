package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

/**
 * Sets the recyclerView field of a PostsActivity from the view with id recyclerView under source,
 * and findRequiredViewAsType throws when it is missing or of another type. unbind nulls the field,
 * and a second unbind throws because the target is cleared first.
 */
public class PostsActivity_ViewBinding implements Unbinder {
    private PostsActivity target;

    public PostsActivity_ViewBinding(PostsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PostsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
