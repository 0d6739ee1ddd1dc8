/*
 * Fills a notification row from a GCMMessageEntity. setNotif stores the entity and sets bit 0, and
 * invalidateAll sets bit 1. On either bit, executeBindings reads the entity's title, content and
 * media id, writes the texts into stitle and scontent, and hands the id to an image adapter.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ViewNotificationItemBindingImpl extends ViewNotificationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewNotificationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root and three tagged children, all found by tag because
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewNotificationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // frameBox is the root in slot 0, while scontent takes slot 3 and stitle takes slot 2, so
        // the parent's parameter order, not the slot order, decides the pairing.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.frameBox.setTag(null);
        this.image.setTag(null);
        this.scontent.setTag(null);
        this.stitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2 is accepted, matching the id that setNotif announces; other ids return false.
        if (2 == variableId) {
            setNotif((com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNotif(com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity Notif) {
        this.mNotif = Notif;
        synchronized(this) {
            // OR-ing keeps any pending invalidation bit, and the same lock guards the
            // read-and-reset in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notifTitle = null;
        // Stays 0 when notif is null, so in that case the image adapter receives 0 rather than a
        // media id read from an entity.
        int notifMediaId = 0;
        java.lang.String notifContent = null;
        com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity notif = mNotif;

        // Either bit passes the 0x3 mask: flags of 0x1 after setNotif and 0x2 after invalidateAll
        // both give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {



                if (notif != null) {
                    // read Notif.title
                    notifTitle = notif.getTitle();
                    // read Notif.mediaId
                    notifMediaId = notif.getMediaId();
                    // read Notif.content
                    notifContent = notif.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setNotifImage(this.image, notifMediaId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scontent, notifContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stitle, notifTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notif
        flag 1 (0x2L): null
    flag mapping end*/
}
