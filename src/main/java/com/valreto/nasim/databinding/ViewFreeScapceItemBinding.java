/*
 * Base binding for a layout with no views exposed by id and no variables; it only passes its
 * arguments on to ViewDataBinding.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewFreeScapceItemBinding extends ViewDataBinding {

    protected ViewFreeScapceItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
