/*
 * Declares the abstract binding for an option row whose only exposed view is a LinearLayoutCompat,
 * with the Category it shows kept in the bindable mOption.
 */
package com.valreto.nasim.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.valreto.nasim.platform.model.Category;

public abstract class ViewOptionsItemBinding extends ViewDataBinding {
    public final LinearLayoutCompat optionLayout;
    /**
     * Bindable, so subclasses can report changes to it through property-change callbacks.
     */
    @Bindable
    protected Category mOption;

    protected ViewOptionsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayoutCompat optionLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optionLayout = optionLayout;
    }
    public abstract void setOption(Category Option);
}
