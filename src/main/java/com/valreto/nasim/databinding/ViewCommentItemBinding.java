/*
 * Binding for a comment row. It exposes the user image, username, date and content views and keeps
 * the ShortComment last passed to setComment, which the subclass copies into them on its next
 * pass.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.valreto.nasim.ui.model.interfaces.ShortComment;

public abstract class ViewCommentItemBinding extends ViewDataBinding {

    public final ImageView commentImage;
    public final TextView commentUsername;
    public final TextView commentDate;
    public final TextView commentContent;

    /**
     * Stays null until setComment is called. A null value makes the subclass skip every view
     * write.
     */
    protected ShortComment mComment;

    protected ViewCommentItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView commentImage
        , TextView commentUsername
        , TextView commentDate
        , TextView commentContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commentImage = commentImage;
        this.commentUsername = commentUsername;
        this.commentDate = commentDate;
        this.commentContent = commentContent;
    }

    public abstract void setComment(ShortComment Comment);
}
