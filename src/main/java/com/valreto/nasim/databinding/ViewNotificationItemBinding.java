/*
 * Declares the abstract binding for a notification row with a LinearLayout container, an image and
 * two texts, and holds the GCMMessageEntity it shows in mNotif.
 */
package com.valreto.nasim.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;

public abstract class ViewNotificationItemBinding extends ViewDataBinding {
    public final LinearLayout frameBox;
    public final ImageView image;
    public final TextView scontent;
    public final TextView stitle;
    /**
     * Bindable, so changes can be reported through property-change callbacks; in the
     * implementation, only setNotif writes it.
     */
    @Bindable
    protected GCMMessageEntity mNotif;

    protected ViewNotificationItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout frameBox
        , ImageView image
        , TextView scontent
        , TextView stitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameBox = frameBox;
        this.image = image;
        this.scontent = scontent;
        this.stitle = stitle;
    }
    /**
     * The implementation stores the entity, flags it dirty and schedules a rebind.
     */
    public abstract void setNotif(GCMMessageEntity Notif);
}
