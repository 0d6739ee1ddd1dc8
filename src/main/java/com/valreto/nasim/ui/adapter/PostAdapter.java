/*
 * Shows one post in detail followed by its comments: position 0 is always the POST row, and
 * positions 1 onward map to comments[position - 1]. setPost must run before the first bind,
 * because the post row dereferences the post without a null check. The post row wires like, share
 * and service activation actions, switches between a service panel and the owner panel, tints the
 * like and share icons by the user's state, and chooses which image and downloadable media to
 * show. Like clicks go to the DoActionOnPost callback, and share clicks go to the current
 * activity.
 */
package com.valreto.nasim.ui.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewCommentItemBinding;
import com.valreto.nasim.databinding.ViewPostViewItemBinding;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.utility.ActivationHelper;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.DrawerActivity;
import com.valreto.nasim.ui.listener.DoActionOnPost;
import com.valreto.nasim.ui.model.interfaces.ShortComment;
import com.valreto.nasim.ui.view.CommentViewHolder;
import com.valreto.nasim.ui.view.PostViewViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int POST = 1;
    private static final int COMMENT = 2;

    private final DoActionOnPost doActionOnPost;
    private Post post;
    private List<? extends ShortComment> comments;

    public PostAdapter(DoActionOnPost doActionOnPost) {
        this.doActionOnPost = doActionOnPost;
        // Starts with an empty list so getItemCount returns 1 before any comments arrive.
        this.comments = new ArrayList<>();
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * Stored by reference. It must not be null, since getItemCount reads its size.
     */
    public void setComments(List<? extends ShortComment> comments) {
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case POST:
                ViewPostViewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_post_view_item, parent, false);
                return new PostViewViewHolder(binding);
            case COMMENT:
                ViewCommentItemBinding commentItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_comment_item, parent, false);
                return new CommentViewHolder(commentItemBinding);
            default:
                throw new IllegalArgumentException("type not defined");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == COMMENT) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            ShortComment comment = getComment(position);
            viewHolder.binding.setComment(comment);
        } else {
            PostViewViewHolder viewHolder = (PostViewViewHolder) holder;
            viewHolder.binding.setPost(post);
            viewHolder.binding.postContent.setTag(post.getContent());
            // Sends action code 1 with the inverted like flag, so a liked post sends false and an
            // unliked one sends true. The lambda reads the post field at click time, so a later
            // setPost changes what it acts on.
            viewHolder.binding.favoriteContainer.setOnClickListener(view -> doActionOnPost.doAction(1, post.getId(), !post.isUserLiked()));
            // Assumes the current activity is a DrawerActivity; with any other activity the cast
            // throws on click.
            viewHolder.binding.shareContainer.setOnClickListener(view -> ((DrawerActivity) Utility.getActivity()).shareWithApps(post));
            viewHolder.binding.showLink.setOnClickListener(view -> {

            });
            // Activation and deactivation each build a new ActivationHelper on the current
            // activity and pass it the post's service.
            viewHolder.binding.detailActivateBtn.setOnClickListener(view -> {
                ActivationHelper activationHelper = new ActivationHelper(Utility.getActivity());
                activationHelper.activate(post.getService());
            });
            viewHolder.binding.detailDeActivateBtn.setOnClickListener(view -> {
                ActivationHelper activationHelper = new ActivationHelper(Utility.getActivity());
                activationHelper.deActivate(post.getService());
            });
            // With a service, the owner panel is hidden and the service panel's texts are built by
            // prefixing resource labels. The price also gets a unit suffix from resources, so it
            // reads as price label + price + suffix.
            if(post.getService() != null) {
                viewHolder.binding.postUserInfoContainer.setVisibility(View.GONE);
                viewHolder.binding.detailVasTitle.setText(Utility.getActivity().getResources().getString(R.string.service_title)+post.getService().getTitle());
                viewHolder.binding.detailVasDetail.setText(Utility.getActivity().getResources().getString(R.string.description)+post.getContent());
                viewHolder.binding.detailVasPrice.setText(Utility.getActivity().getResources().getString(R.string.price)+post.getService().getPrice()+Utility.getActivity().getResources().getString(R.string.rial));
                
                // Activation needs a non-empty activation code. When there is one, the activate
                // button replaces the post text, and the deactivate button appears only if the
                // deactivation code is also non-empty. Without an activation code, the service
                // panel is hidden and the owner panel comes back.
                if(post.getService().getActivitationCode() != null && !post.getService().getActivitationCode().equals("")){
                    viewHolder.binding.detailActivateBtn.setVisibility(View.VISIBLE);
                    viewHolder.binding.postContent.setVisibility(View.GONE);
                    if(post.getService().getDeActivitationCode() != null && !post.getService().getDeActivitationCode().equals(""))
                        viewHolder.binding.detailDeActivateBtn.setVisibility(View.VISIBLE);
                    else
                        viewHolder.binding.detailDeActivateBtn.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.postUserInfoContainer.setVisibility(View.VISIBLE);
                    viewHolder.binding.vasInfoContainer.setVisibility(View.GONE);
                    viewHolder.binding.detailActivateBtn.setVisibility(View.GONE);
                }
            }else{
                // With no service, the owner panel is shown, and the service panel and both action
                // buttons are hidden.
                viewHolder.binding.postUserInfoContainer.setVisibility(View.VISIBLE);
                viewHolder.binding.vasInfoContainer.setVisibility(View.GONE);
                viewHolder.binding.detailActivateBtn.setVisibility(View.GONE);
                viewHolder.binding.detailDeActivateBtn.setVisibility(View.GONE);
            }
            // This can only hide the owner panel, never show it. The panel stays hidden if an
            // earlier branch hid it, and it is also hidden when the owner's flag is set. getOwner
            // must not return null here.
            if(viewHolder.binding.postUserInfoContainer.getVisibility() != View.VISIBLE || post.getOwner().isIrancell())
                viewHolder.binding.postUserInfoContainer.setVisibility(View.GONE);
            // Liked and shared states use the accent colour, and the others use the primary
            // colour. Icon tinting is limited to API 21 and up, where Drawable.setTint exists; the
            // count text colour is set on every version.
            if (post.isUserLiked()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    viewHolder.binding.favoriteGest.getDrawable().setTint(Utility.getActivity().getResources().getColor(R.color.colorAccent));
                viewHolder.binding.favoriteCountText.setTextColor(Utility.getActivity().getResources().getColor(R.color.colorAccent));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    viewHolder.binding.favoriteGest.getDrawable().setTint(Utility.getActivity().getResources().getColor(R.color.colorPrimary));
                viewHolder.binding.favoriteCountText.setTextColor(Utility.getActivity().getResources().getColor(R.color.colorPrimary));
            }
            if (post.isUserShared()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    viewHolder.binding.shareGest.getDrawable().setTint(Utility.getActivity().getResources().getColor(R.color.colorAccent));
                viewHolder.binding.shareCountText.setTextColor(Utility.getActivity().getResources().getColor(R.color.colorAccent));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    viewHolder.binding.shareGest.getDrawable().setTint(Utility.getActivity().getResources().getColor(R.color.colorPrimary));
                viewHolder.binding.shareCountText.setTextColor(Utility.getActivity().getResources().getColor(R.color.colorPrimary));
            }
            // Resets all media controls to a baseline first, since the holder may carry state from
            // an earlier bind.
            hidePostMedia(viewHolder);
            // For type 18 the media id wins and the music picture is the fallback; other types use
            // only the music picture. The URL stays an empty string when neither id is positive.
            String url = "";
            if (post.getMediaType() == 18) {
                if(post.getMedia()>0)
                    url = Utility.getUrl(post.getMedia());
                else if (post.getMusicPic() > 0)
                    url = Utility.getUrl(post.getMusicPic());
            } else {
                if (post.getMusicPic() > 0)
                    url = Utility.getUrl(post.getMusicPic());
            }
            viewHolder.setImageLoad(post.getTitle(), url);

            // Only types other than 18 with a positive media id get the player and download
            // controls. Otherwise the save control is shown and the download and show controls are
            // hidden.
            if (post.getMedia() > 0 && post.getMediaType() != 18) {
                String mediaUrl = Utility.getUrl(post.getMedia());
                viewHolder.setMediaLoad(post.getTitle(), mediaUrl, post.getMediaType());
            } else {
                viewHolder.binding.saveMediaToDownload.setVisibility(View.VISIBLE);
                viewHolder.binding.downloadMedia.setVisibility(View.GONE);
                viewHolder.binding.showMediaToDownload.setVisibility(View.GONE);
            }
            // Counts become strings by concatenation, so setText receives text rather than an int
            // it would treat as a resource id.
            viewHolder.binding.commentCountText.setText(post.getComments()+"");
            viewHolder.binding.favoriteCountText.setText(post.getPostLikes()+"");
            viewHolder.binding.shareCountText.setText(post.getPostShares()+"");
        }
    }
    /**
     * Leaves every player, progress and save/show control hidden and only the download control
     * visible; onBindViewHolder then reveals what the post needs.
     */
    public void hidePostMedia(PostViewViewHolder viewHolder){
        viewHolder.binding.showVideo.setVisibility(View.GONE);
        viewHolder.binding.showMusic.setVisibility(View.GONE);
        viewHolder.binding.playerLayout.setVisibility(View.GONE);
        viewHolder.binding.taskPb.setVisibility(View.GONE);
        viewHolder.binding.precentage.setVisibility(View.GONE);
        viewHolder.binding.saveMediaToDownload.setVisibility(View.GONE);
        viewHolder.binding.showMediaToDownload.setVisibility(View.GONE);
        viewHolder.binding.downloadMedia.setVisibility(View.VISIBLE);
        viewHolder.binding.transparent.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        // Both branches equal comments.size() + 1: one post row plus one row per comment.
        if (comments.size() != 0)
            return comments.size() + 1;
        else
            return 1;
    }

    private ShortComment getComment(int position) {
        return comments.get((position) - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return POST;
        return COMMENT;
    }
}
