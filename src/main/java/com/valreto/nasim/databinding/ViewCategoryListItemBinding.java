/*
 * Binding for a category row. It exposes the box, image and title views and holds the
 * DrawerCategory last passed to setCat, which the subclass writes into those views.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valreto.nasim.platform.model.DrawerCategory;

public abstract class ViewCategoryListItemBinding extends ViewDataBinding {

    public final LinearLayout catBox;
    public final ImageView image;
    public final TextView title;

    /**
     * Stays null until setCat is called. A null value makes the subclass skip every view write.
     */
    protected DrawerCategory mCat;

    protected ViewCategoryListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout catBox
        , ImageView image
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.catBox = catBox;
        this.image = image;
        this.title = title;
    }

    public abstract void setCat(DrawerCategory Cat);
}
