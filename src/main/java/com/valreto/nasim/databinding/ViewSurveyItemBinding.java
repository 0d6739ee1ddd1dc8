/*
 * Exposes the image, title and content views of a survey item layout. No variable is bound, so the
 * code that uses it sets these views itself.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewSurveyItemBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView title;
    public final TextView content;

    protected ViewSurveyItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        , TextView title
        , TextView content
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
        this.content = content;
    }
}
