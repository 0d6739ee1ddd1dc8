/*
 * Exposes the single title TextView of a text item layout. Having no variables, it leaves setting
 * the text to the code holding the binding.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ViewTextItemBinding extends ViewDataBinding {

    public final TextView title;

    protected ViewTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
