/*
 * Base binding for a filter bar with an EditText for the filter and an ImageView for reset, both
 * found by id. No variables are declared, so text and listeners must be set through these fields.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class ViewFilterItemBinding extends ViewDataBinding {

    public final EditText filterText;
    public final ImageView resetFilter;

    protected ViewFilterItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText filterText
        , ImageView resetFilter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.filterText = filterText;
        this.resetFilter = resetFilter;
    }
}
