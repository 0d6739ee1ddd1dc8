/*
 * Exposes the views of a post list item as public final fields: an image view, three text views, a
 * MagicProgressCircle and a RelativeLayout. A subclass passes them in already cast, along with the
 * root view and local field count. The constructor forwards only the root and count to
 * ViewDataBinding and stores each view. No variable and no binding logic are declared here.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class ViewPostListItemBinding extends ViewDataBinding {
    public final ImageView banFil;
    public final TextView itemProductListDownload;
    public final TextView itemProductListShowDownload;
    public final TextView itemProductListTitle;
    public final MagicProgressCircle taskPb;
    public final RelativeLayout xxxc;

    protected ViewPostListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView banFil
        , TextView itemProductListDownload
        , TextView itemProductListShowDownload
        , TextView itemProductListTitle
        , MagicProgressCircle taskPb
        , RelativeLayout xxxc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banFil = banFil;
        this.itemProductListDownload = itemProductListDownload;
        this.itemProductListShowDownload = itemProductListShowDownload;
        this.itemProductListTitle = itemProductListTitle;
        this.taskPb = taskPb;
        this.xxxc = xxxc;
    }
}
