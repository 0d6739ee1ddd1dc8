/*
 * Exposes the frame, image and title views of a tour item layout as public fields. No variable is
 * bound, so the code holding the binding loads the image and sets the title itself.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ViewTourItemBinding extends ViewDataBinding {

    public final RelativeLayout postFrame;
    public final ImageView tourImage;
    public final TextView tourTitle;

    protected ViewTourItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout postFrame
        , ImageView tourImage
        , TextView tourTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.postFrame = postFrame;
        this.tourImage = tourImage;
        this.tourTitle = tourTitle;
    }
}
