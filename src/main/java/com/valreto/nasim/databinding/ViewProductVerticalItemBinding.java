/*
 * Base binding for a vertical product card that exposes seven views found by id: an image, a
 * title, a subtitle, a second image, a MagicProgressCircle and two more text views. It declares no
 * variables, so every value on the card is written through these public fields.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class ViewProductVerticalItemBinding extends ViewDataBinding {

    public final ImageView productImage;
    public final TextView productTitle;
    public final TextView productSubTitle;
    public final ImageView banFile;
    /**
     * The field is typed as MagicProgressCircle rather than View, so that class's own methods can
     * be called on it directly.
     */
    public final MagicProgressCircle taskPb;
    public final TextView productBuy;
    public final TextView productDownload;

    /**
     * The views arrive in the same order in which the subclass reads them from bindings slots 1
     * through 7.
     */
    protected ViewProductVerticalItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView productImage
        , TextView productTitle
        , TextView productSubTitle
        , ImageView banFile
        , MagicProgressCircle taskPb
        , TextView productBuy
        , TextView productDownload
    ) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.productTitle = productTitle;
        this.productSubTitle = productSubTitle;
        this.banFile = banFile;
        this.taskPb = taskPb;
        this.productBuy = productBuy;
        this.productDownload = productDownload;
    }
}
