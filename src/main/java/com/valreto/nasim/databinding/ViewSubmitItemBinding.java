/*
 * Exposes the single button of a submit item layout. With no bound variables, callers work with
 * the button field directly.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

public abstract class ViewSubmitItemBinding extends ViewDataBinding {

    public final Button button;

    protected ViewSubmitItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
