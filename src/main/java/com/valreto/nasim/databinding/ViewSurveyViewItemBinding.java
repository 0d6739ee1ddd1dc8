/*
 * Exposes the image, title, content and users views of a survey view item layout. No variable is
 * declared, so the calling code fills each of these four views itself.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewSurveyViewItemBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView title;
    public final TextView content;
    public final TextView users;

    protected ViewSurveyViewItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        , TextView title
        , TextView content
        , TextView users
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
        this.content = content;
        this.users = users;
    }
}
