package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base binding for a short post item with a frame, an image, a title, a duration container and a
 * duration text, all found by id. It declares no variables, so content goes straight through these
 * fields.
 */
public abstract class ViewShortPostItemBinding extends ViewDataBinding {

    public final RelativeLayout postFrame;
    public final ImageView postImage;
    public final TextView postTitle;
    /**
     * Exposed separately from postDuration, so the whole duration block can be changed as one
     * view, while the text inside is set on its own.
     */
    public final LinearLayout durationContainer;
    public final TextView postDuration;

    protected ViewShortPostItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout postFrame
        , ImageView postImage
        , TextView postTitle
        , LinearLayout durationContainer
        , TextView postDuration
    ) {
        super(bindingComponent, root, localFieldCount);
        this.postFrame = postFrame;
        this.postImage = postImage;
        this.postTitle = postTitle;
        this.durationContainer = durationContainer;
        this.postDuration = postDuration;
    }
}
