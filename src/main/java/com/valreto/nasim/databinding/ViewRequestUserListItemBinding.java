/*
 * Base binding for a follow-request row with a user frame, a name text, and accept and deny
 * buttons found by id. It holds a UserFollow slot that a subclass fills through setUser and turns
 * into tags and text.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valreto.nasim.platform.model.UserFollow;

public abstract class ViewRequestUserListItemBinding extends ViewDataBinding {

    public final LinearLayout userFrame;
    public final TextView userName;
    public final Button accept;
    public final Button deny;

    /**
     * Holds the request last passed to setUser, which is read at bind time; while it is null the
     * subclass leaves the views as they were.
     */
    protected UserFollow mUser;

    protected ViewRequestUserListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout userFrame
        , TextView userName
        , Button accept
        , Button deny
    ) {
        super(bindingComponent, root, localFieldCount);
        this.userFrame = userFrame;
        this.userName = userName;
        this.accept = accept;
        this.deny = deny;
    }

    public abstract void setUser(UserFollow User);
}
