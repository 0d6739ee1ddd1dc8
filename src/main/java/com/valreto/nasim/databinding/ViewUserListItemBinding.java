/*
 * Holds the frame, name and request button of a user list item and the User they show. The Impl
 * subclass writes the user's name and id from mUser.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valreto.nasim.platform.model.User;

public abstract class ViewUserListItemBinding extends ViewDataBinding {

    public final LinearLayout userFrame;
    public final TextView userName;
    public final Button request;

    /**
     * Set through setUser; when it is null, the views are left as they were.
     */
    protected User mUser;

    protected ViewUserListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout userFrame
        , TextView userName
        , Button request
    ) {
        super(bindingComponent, root, localFieldCount);
        this.userFrame = userFrame;
        this.userName = userName;
        this.request = request;
    }

    public abstract void setUser(User User);
}
