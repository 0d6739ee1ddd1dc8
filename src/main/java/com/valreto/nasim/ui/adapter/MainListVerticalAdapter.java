/*
 * Feeds a RecyclerView with a vertical list of posts, optionally preceded by an empty spacer row.
 * When headerHeight is positive, position 0 becomes a HEADER view and every post shifts down one
 * slot, so getItemCount, getItemViewType and getPost all apply the same offset. Binding the last
 * row asks the LoadMoreListener for the next page, passing the current post count as the offset.
 * Callers append each page through setPostList and stop further requests with
 * setAllDataLoaded(true).
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.Target;
import com.valreto.nasim.databinding.ViewPostListItemBinding;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.view.HeaderHolder;
import com.valreto.nasim.ui.view.ItemHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class MainListVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int HEADER = 1;
    private static final int ITEM = 2;

    private final LoadMoreListener loadMoreListener;
    private int size;
    private List<Post> postList;
    private boolean allDataLoaded;
    private final Long tagId;
    private int headerHeight;

    public MainListVerticalAdapter(Long tagId, List<Post> postList, int height, LoadMoreListener loadMoreListener) {
        // Copies the caller's list so later appends in setPostList leave it untouched; a null list
        // starts the adapter empty.
        this.postList = postList != null ? new ArrayList<>(postList) : new ArrayList<>();
        headerHeight = 0;
        this.loadMoreListener = loadMoreListener;
        this.tagId = tagId;
        // A height of zero or less turns the header row off entirely.
        headerHeight = height;
    }

    /**
     * Null replaces the list with an empty one, and any other list is appended to the posts
     * already held, so pages accumulate. No notify call is made here, so the caller refreshes the
     * view itself.
     */
    public void setPostList(List<Post> posts) {
        if (posts == null)
            this.postList = new ArrayList<>();
        else
            this.postList.addAll(posts);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM:
                ViewPostListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_post_list_item, parent, false);
                return new ItemHolder(binding);
            case HEADER:
                // The header is an empty LinearLayout whose only job is to reserve headerHeight
                // pixels at the top, at full width.
                LinearLayout layout = new LinearLayout(Utility.getActivity());
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
                return new HeaderHolder(layout);
            default:
                throw new IllegalArgumentException("type not defined");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == ITEM) {
            ItemHolder postHolder = (ItemHolder) viewHolder;
            Post post = getPost(position);
            postHolder.setMediaLoaded(post.getTitle(), Utility.getUrl(post.getMedia()), post.getMediaType());
            postHolder.binding.itemProductListTitle.setText(post.getContent()!=null?post.getContent():"");
            // Media types 20, 19 and 18 each choose their own downloader icon, and every other
            // value falls back to the file icon, drawn 50 px wide at original height.
            if (post.getMediaType() == 20)
                GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_audio).override(50, Target.SIZE_ORIGINAL).fitCenter().into(postHolder.binding.banFil);
            else if (post.getMediaType() == 19)
                GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_movie).override(50, Target.SIZE_ORIGINAL).fitCenter().into(postHolder.binding.banFil);
            else if (post.getMediaType() == 18)
                GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_image).override(50, Target.SIZE_ORIGINAL).fitCenter().into(postHolder.binding.banFil);
            else
                GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_file).override(50, Target.SIZE_ORIGINAL).fitCenter().into(postHolder.binding.banFil);
            postHolder.binding.banFil.setVisibility(View.VISIBLE);
            // position > count - 2 holds only for the last row. With a header and 10 posts the
            // count is 11, so binding position 10 requests more with offset 10 (postList.size(),
            // not the row count). allDataLoaded stops repeat requests once the last page is in,
            // and a list of a single row never asks.
            if (loadMoreListener != null && position > (getItemCount() - 2)) {
                if (!allDataLoaded && getItemCount() > 1)
                    loadMoreListener.onRequestMoreData(postList.size());
            }
        }
    }

    synchronized
    private Post getPost(int position) {
        // Maps an adapter position to a list index: with a header, position 3 reads
        // postList.get(2); without one, it reads index 3.
        if (headerHeight > 0)
            return postList.get((position) - 1);
        else
            return postList.get((position));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerHeight > 0) {
            return HEADER;
        } else
            return ITEM;
    }

    @Override
    public int getItemCount() {
        if (headerHeight > 0)
            return postList.size() + 1;
        else
            return postList.size();
    }

    public void setAllDataLoaded(boolean allDataLoaded) {
        this.allDataLoaded = allDataLoaded;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
