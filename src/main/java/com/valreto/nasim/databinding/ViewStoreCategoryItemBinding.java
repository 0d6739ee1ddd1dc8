/*
 * Holds the four views of a store category item and the ProductCategory they show. The Impl
 * subclass supplies setCat and fills the views from mCat when bindings run.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valreto.nasim.platform.model.ProductCategory;

public abstract class ViewStoreCategoryItemBinding extends ViewDataBinding {

    public final LinearLayout catsBox;
    public final LinearLayout catBox;
    public final ImageView image;
    public final TextView title;

    /**
     * Set only through setCat and read by executeBindings. It may be null, and then the title is
     * cleared and the image emptied.
     */
    protected ProductCategory mCat;

    protected ViewStoreCategoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout catsBox
        , LinearLayout catBox
        , ImageView image
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.catsBox = catsBox;
        this.catBox = catBox;
        this.image = image;
        this.title = title;
    }

    public abstract void setCat(ProductCategory Cat);
}
