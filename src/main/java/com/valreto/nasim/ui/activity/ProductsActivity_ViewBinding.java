/*
 * Looks up five views of the products screen in a given root view and stores them in
 * ProductsActivity fields, then sets those fields back to null when unbind is called. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class ProductsActivity_ViewBinding implements Unbinder {
    private ProductsActivity target;

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * has another type, so the layout must contain all five ids.
     */
    public ProductsActivity_ViewBinding(ProductsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.frameCat = Utils.findRequiredViewAsType(source, R.id.frame_cat, "field 'frameCat'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        ProductsActivity target = this.target;
        // target is cleared before the fields, so a second call stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.frameBox = null;
        target.imageView = null;
        target.titleTV = null;
        target.frameCat = null;
    }
}
