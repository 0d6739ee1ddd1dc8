/*
 * Shows a User in a list item. setUser stores the user, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then writes the user's full name into userName and the user's id as the tag of
 * both the frame and the request button, so the id can be read back from either view.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewUserListItemBindingImpl extends ViewUserListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_frame, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        // Slots 1 to 3 must match the casts in the private constructor.
        sViewsWithIds.put(R.id.request, 3);
    }
    private final android.widget.LinearLayout mboundView0;

    public ViewUserListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewUserListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the null flag 0x2. It still passes the 0x3 mask, so the first pass
                // runs for whatever user is set by then.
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
        // 8 is the one variable id this binding takes; any other returns false and changes
        // nothing.
        if (8 == variableId) {
            setUser((com.valreto.nasim.platform.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(com.valreto.nasim.platform.model.User User) {
        this.mUser = User;
        synchronized(this) {
            // Flag 0x1 marks the user as changed. It is set under the same lock that
            // executeBindings uses to read and clear flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            mDirtyFlags = 0;
        }
        com.valreto.nasim.platform.model.User user = mUser;

        // Both a change of user and a full invalidation lead here. With user null nothing is
        // written, so the views keep their previous name and tags.
        if ((dirtyFlags & 0x3L) != 0 && user != null) {
            this.request.setTag(user.getId());
            this.userFrame.setTag(user.getId());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, user.getFullName());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
