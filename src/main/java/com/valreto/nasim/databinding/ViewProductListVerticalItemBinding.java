/*
 * Holds the views of a vertical product list item as public final fields: the banFile image, three
 * text views for buy, download and title, a MagicProgressCircle and the xxxc RelativeLayout. A
 * subclass supplies them already cast along with the root view and local field count. The
 * constructor passes only the root and count up to ViewDataBinding.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class ViewProductListVerticalItemBinding extends ViewDataBinding {
    public final ImageView banFile;
    public final TextView productBuy;
    public final TextView productDownload;
    public final TextView productTitle;
    public final MagicProgressCircle taskPb;
    public final RelativeLayout xxxc;

    protected ViewProductListVerticalItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView banFile
        , TextView productBuy
        , TextView productDownload
        , TextView productTitle
        , MagicProgressCircle taskPb
        , RelativeLayout xxxc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banFile = banFile;
        this.productBuy = productBuy;
        this.productDownload = productDownload;
        this.productTitle = productTitle;
        this.taskPb = taskPb;
        this.xxxc = xxxc;
    }
}
