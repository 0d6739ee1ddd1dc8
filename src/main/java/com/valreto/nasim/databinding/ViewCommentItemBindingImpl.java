/*
 * Fills a comment row from a ShortComment. setComment stores it, sets flag 0x1, notifies property
 * 3 and requests a rebind. On the next pass executeBindings takes and clears the flags under the
 * lock. If either 0x1 or the full-invalidate flag 0x2 is set and a comment is present, it sends
 * the user media to the app's image adapter and writes the username, creation date and content as
 * text.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewCommentItemBindingImpl extends ViewCommentItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 of the bindings array, matching the order of the super constructor's view
        // parameters.
        sViewsWithIds.put(R.id.comment_image, 1);
        sViewsWithIds.put(R.id.comment_username, 2);
        sViewsWithIds.put(R.id.comment_date, 3);
        sViewsWithIds.put(R.id.comment_content, 4);
    }
    private final android.widget.LinearLayout mboundView0;

    public ViewCommentItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root LinearLayout plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCommentItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate flag. It replaces any pending 0x1, which makes no difference
                // under the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is BR.comment. Any other id returns false.
        if (3 == variableId) {
            setComment((com.valreto.nasim.ui.model.interfaces.ShortComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(com.valreto.nasim.ui.model.interfaces.ShortComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // The OR keeps a pending full invalidate set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags while holding the lock means a setComment made during this pass
            // sets its flag again for the next one.
            mDirtyFlags = 0;
        }
        com.valreto.nasim.ui.model.interfaces.ShortComment comment = mComment;

        // After setComment, 0x1 & 0x3 = 1, so the views are written. A null comment leaves all
        // four views as they were.
        if ((dirtyFlags & 0x3L) != 0 && comment != null) {
            // The image view gets the user media value through the app's adapter. The other three
            // views are filled by the plain text setter.
            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setCommentImage(this.commentImage, comment.getUserMedia());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentUsername, comment.getUsername());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentDate, comment.getCreateDate());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentContent, comment.getContent());
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll sets the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
