/*
 * Binds a Post to the post card. The create date, content and username go into three text views,
 * the content type goes through BindingAdapters.postLinkShowHide for showLink, and the user media
 * value goes through BindingAdapters.setCommentImage for userPostImage. mapBindings fills a
 * 42-slot array: slots 0 to 5 are the six bound views whose tags the constructor clears, and slots
 * 6 to 41 come from the sViewsWithIds id table. setPost, or setVariable with id 4, sets dirty bit
 * 0x1 and invalidateAll sets 0x2. executeBindings takes and clears both bits under the object lock
 * and then writes the views.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;

import com.valreto.nasim.platform.model.Post;
import com.sibvas.hodhod.R;

public class ViewPostViewItemBindingImpl extends ViewPostViewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot fixes a cast index below; for example, task_pb at 10 makes bindings[10] the
        // MagicProgressCircle. Slots 0 to 5 are left out of this table because they hold the bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.post_user_info_container, 6);
        sViewsWithIds.put(R.id.post_media, 7);
        sViewsWithIds.put(R.id.media_media_image, 8);
        sViewsWithIds.put(R.id.transparent, 9);
        sViewsWithIds.put(R.id.task_pb, 10);
        sViewsWithIds.put(R.id.precentage, 11);
        sViewsWithIds.put(R.id.mmap, 12);
        sViewsWithIds.put(R.id.show_music, 13);
        sViewsWithIds.put(R.id.show_video, 14);
        sViewsWithIds.put(R.id.action_container, 15);
        sViewsWithIds.put(R.id.show_media_to_download, 16);
        sViewsWithIds.put(R.id.save_media_to_download, 17);
        sViewsWithIds.put(R.id.download_media, 18);
        sViewsWithIds.put(R.id.player_layout, 19);
        sViewsWithIds.put(R.id.play_pause_layout, 20);
        sViewsWithIds.put(R.id.play, 21);
        sViewsWithIds.put(R.id.pause, 22);
        sViewsWithIds.put(R.id.seekbar_layout, 23);
        sViewsWithIds.put(R.id.media_seekbar, 24);
        sViewsWithIds.put(R.id.run_time, 25);
        sViewsWithIds.put(R.id.total_time, 26);
        sViewsWithIds.put(R.id.vas_info_container, 27);
        sViewsWithIds.put(R.id.detail_vas_title, 28);
        sViewsWithIds.put(R.id.detail_vas_detail, 29);
        sViewsWithIds.put(R.id.detail_vas_price, 30);
        sViewsWithIds.put(R.id.detail_de_activate_btn, 31);
        sViewsWithIds.put(R.id.detail_activate_btn, 32);
        sViewsWithIds.put(R.id.share_container, 33);
        sViewsWithIds.put(R.id.share_count_text, 34);
        sViewsWithIds.put(R.id.share_gest, 35);
        sViewsWithIds.put(R.id.comment_container, 36);
        sViewsWithIds.put(R.id.comment_count_text, 37);
        sViewsWithIds.put(R.id.comment_gest, 38);
        sViewsWithIds.put(R.id.favorite_container, 39);
        sViewsWithIds.put(R.id.favorite_count_text, 40);
        sViewsWithIds.put(R.id.favorite_gest, 41);
    }

    public ViewPostViewItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 42 slots: six bound views plus 36 id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ViewPostViewItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: actionContainer
        // comes first from bindings[15], then cardFrame from bindings[0]. Swapping two entries of
        // the same type would still compile but would wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.vanniktech.emoji.EmojiTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.liulishuo.magicprogresswidget.MagicProgressCircle) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            );
        // Clears the tags of the six bound views once mapping is done; the 36 id-mapped views are
        // not touched.
        this.cardFrame.setTag(null);
        this.postContent.setTag(null);
        this.postDate.setTag(null);
        this.postUserName.setTag(null);
        this.showLink.setTag(null);
        this.userPostImage.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so that the first pass writes null texts and zero values even when no post
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2; executeBindings treats this the same as a
                // post change.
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
        // 4 is the post variable's id; any other id returns false and changes nothing.
        if (4 == variableId) {
            setPost((com.valreto.nasim.platform.model.Post) variable);
        }
        else {
            variableSet = false;
            ;
        }
        return variableSet;
    }

    @Override
    public void setPost(Post Post) {
        // Stores the reference without observing it, because onFieldChange handles no fields.
        // Later changes inside the Post reach the views only after another setPost or
        // invalidateAll.
        this.mPost = Post;
        synchronized(this) {
            // Set under the lock that executeBindings holds while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setPost made during this pass sets a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String postCreateDate = null;
        java.lang.String postContent = null;
        java.lang.String postUsername = null;
        int postUserMedia = 0;
        int postContentType = 0;
        com.valreto.nasim.platform.model.Post post = mPost;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null post leaves the three strings null and both ints 0, and these are still
                // pushed to the views below.
                if (post != null) {
                    // read post.createDate
                    postCreateDate = post.getCreateDate();
                    // read post.content
                    postContent = post.getContent();
                    // read post.username
                    postUsername = post.getUsername();
                    // read post.userMedia
                    postUserMedia = post.getUserMedia();
                    // read post.contentType
                    postContentType = post.getContentType();
                }
        }
        // Either bit, 0x1 from setPost or 0x2 from invalidateAll, reaches this block, so both
        // cause the same full write of all five views.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.postDate, postCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postContent, postContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postUserName, postUsername);
            // Receives the raw content type int; what showLink then shows is decided inside
            // BindingAdapters.
            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.postLinkShowHide(this.showLink, postContentType);
            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setCommentImage(this.userPostImage, postUserMedia);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): null
    flag mapping end*/
}
