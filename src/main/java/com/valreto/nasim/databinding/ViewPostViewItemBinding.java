/*
 * Exposes the 42 views of a post card as public final fields. They cover the poster's info, a
 * media area with download, play, pause and seek controls, a vasInfoContainer block with two
 * buttons, and share, comment and favorite counters. A subclass passes each view already cast,
 * along with the root view and local field count; this constructor forwards the root and count to
 * ViewDataBinding and stores the views. The bound Post sits in the protected mPost field and is
 * replaced through the abstract setPost.
 */
package com.valreto.nasim.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valreto.nasim.platform.model.Post;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.vanniktech.emoji.EmojiTextView;

public abstract class ViewPostViewItemBinding extends ViewDataBinding {
    public final LinearLayout actionContainer;
    /**
     * The root LinearLayout, slot 0 of the bindings array in ViewPostViewItemBindingImpl.
     */
    public final LinearLayout cardFrame;
    public final LinearLayout commentContainer;
    public final TextView commentCountText;
    public final ImageView commentGest;
    public final Button detailActivateBtn;
    public final Button detailDeActivateBtn;
    public final TextView detailVasDetail;
    public final TextView detailVasPrice;
    public final TextView detailVasTitle;
    public final ImageView downloadMedia;
    public final LinearLayout favoriteContainer;
    public final TextView favoriteCountText;
    public final ImageView favoriteGest;
    public final ImageView mediaMediaImage;
    public final SeekBar mediaSeekbar;
    public final ImageView mmap;
    public final ImageView pause;
    public final ImageView play;
    public final FrameLayout playPauseLayout;
    public final LinearLayout playerLayout;
    /**
     * An EmojiTextView that receives post.getContent() on each rebind.
     */
    public final EmojiTextView postContent;
    /**
     * Receives post.getCreateDate() on each rebind.
     */
    public final TextView postDate;
    public final FrameLayout postMedia;
    public final RelativeLayout postUserInfoContainer;
    /**
     * Receives post.getUsername() on each rebind.
     */
    public final TextView postUserName;
    public final TextView precentage;
    public final TextView runTime;
    public final ImageView saveMediaToDownload;
    public final FrameLayout seekbarLayout;
    public final LinearLayout shareContainer;
    public final TextView shareCountText;
    public final ImageView shareGest;
    /**
     * Passed to BindingAdapters.postLinkShowHide together with the post's content type on each
     * rebind.
     */
    public final Button showLink;
    public final ImageView showMediaToDownload;
    public final ImageView showMusic;
    public final ImageView showVideo;
    /**
     * Held for callers; no bound value is written to it.
     */
    public final MagicProgressCircle taskPb;
    public final TextView totalTime;
    public final ImageView transparent;
    /**
     * Passed to BindingAdapters.setCommentImage together with post.getUserMedia() on each rebind.
     */
    public final ImageView userPostImage;
    public final LinearLayout vasInfoContainer;
    @Bindable
    protected Post mPost;

    protected ViewPostViewItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout actionContainer
        , LinearLayout cardFrame
        , LinearLayout commentContainer
        , TextView commentCountText
        , ImageView commentGest
        , Button detailActivateBtn
        , Button detailDeActivateBtn
        , TextView detailVasDetail
        , TextView detailVasPrice
        , TextView detailVasTitle
        , ImageView downloadMedia
        , LinearLayout favoriteContainer
        , TextView favoriteCountText
        , ImageView favoriteGest
        , ImageView mediaMediaImage
        , SeekBar mediaSeekbar
        , ImageView mmap
        , ImageView pause
        , ImageView play
        , FrameLayout playPauseLayout
        , LinearLayout playerLayout
        , EmojiTextView postContent
        , TextView postDate
        , FrameLayout postMedia
        , RelativeLayout postUserInfoContainer
        , TextView postUserName
        , TextView precentage
        , TextView runTime
        , ImageView saveMediaToDownload
        , FrameLayout seekbarLayout
        , LinearLayout shareContainer
        , TextView shareCountText
        , ImageView shareGest
        , Button showLink
        , ImageView showMediaToDownload
        , ImageView showMusic
        , ImageView showVideo
        , MagicProgressCircle taskPb
        , TextView totalTime
        , ImageView transparent
        , ImageView userPostImage
        , LinearLayout vasInfoContainer
    ) {
        // Only the root and field count go to ViewDataBinding; every view reference is kept in
        // this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
        this.cardFrame = cardFrame;
        this.commentContainer = commentContainer;
        this.commentCountText = commentCountText;
        this.commentGest = commentGest;
        this.detailActivateBtn = detailActivateBtn;
        this.detailDeActivateBtn = detailDeActivateBtn;
        this.detailVasDetail = detailVasDetail;
        this.detailVasPrice = detailVasPrice;
        this.detailVasTitle = detailVasTitle;
        this.downloadMedia = downloadMedia;
        this.favoriteContainer = favoriteContainer;
        this.favoriteCountText = favoriteCountText;
        this.favoriteGest = favoriteGest;
        this.mediaMediaImage = mediaMediaImage;
        this.mediaSeekbar = mediaSeekbar;
        this.mmap = mmap;
        this.pause = pause;
        this.play = play;
        this.playPauseLayout = playPauseLayout;
        this.playerLayout = playerLayout;
        this.postContent = postContent;
        this.postDate = postDate;
        this.postMedia = postMedia;
        this.postUserInfoContainer = postUserInfoContainer;
        this.postUserName = postUserName;
        this.precentage = precentage;
        this.runTime = runTime;
        this.saveMediaToDownload = saveMediaToDownload;
        this.seekbarLayout = seekbarLayout;
        this.shareContainer = shareContainer;
        this.shareCountText = shareCountText;
        this.shareGest = shareGest;
        this.showLink = showLink;
        this.showMediaToDownload = showMediaToDownload;
        this.showMusic = showMusic;
        this.showVideo = showVideo;
        this.taskPb = taskPb;
        this.totalTime = totalTime;
        this.transparent = transparent;
        this.userPostImage = userPostImage;
        this.vasInfoContainer = vasInfoContainer;
    }

    /**
     * Implementations store the post, mark it dirty and schedule a rebind, as
     * ViewPostViewItemBindingImpl does with bit 0x1.
     */
    public abstract void setPost(Post post);
}
