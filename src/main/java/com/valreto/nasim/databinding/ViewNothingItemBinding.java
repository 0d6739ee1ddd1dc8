/*
 * Declares an abstract binding with no view fields and no variables; its constructor just forwards
 * to the parent.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewNothingItemBinding extends ViewDataBinding {

    protected ViewNothingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
