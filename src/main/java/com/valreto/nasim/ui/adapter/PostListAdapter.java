/*
 * Lists posts as short cards showing a title, an optional duration and a thumbnail; tapping a card
 * opens that post's detail screen. Pages accumulate in one list: setPosts appends each non-empty
 * batch, and an empty batch clears everything. Binding the last card asks the LoadMoreListener for
 * more, passing the number of posts held as the offset, until setAllDataLoaded(true) is called.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewShortPostItemBinding;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.model.interfaces.ShortPost;
import com.valreto.nasim.ui.view.ShortPostViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LoadMoreListener loadMoreListener;
    private int size;
    private List<Post> posts;
    private boolean allDataLoaded;

    public PostListAdapter(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        this.posts = new ArrayList<>();
    }

    public void setPosts(List<Post> posts) {
        // posts must be non-null. Passing an empty list clears the adapter, which resets it for a
        // fresh load.
        if (posts.size() == 0)
            this.posts.clear();
        else
            this.posts.addAll(posts);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewShortPostItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_short_post_item, parent, false);
        return new ShortPostViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortPostViewHolder postHolder = (ShortPostViewHolder) holder;
        ShortPost post = getPost(position);
        postHolder.binding.postTitle.setText(String.valueOf(post.getTitle()));
        // The duration row appears only for a non-null, non-empty duration. It is hidden otherwise
        // because holders are reused.
        if(post.getDuration() != null && !post.getDuration().equals("")) {
            postHolder.binding.postDuration.setText(String.valueOf(post.getDuration()));
            postHolder.binding.durationContainer.setVisibility(View.VISIBLE);
        } else
            postHolder.binding.durationContainer.setVisibility(View.GONE);
        String url = "";
        // Uses the same image rule as the detail view: type 18 prefers the media id and then the
        // music picture, while other types use only the music picture. The URL stays empty when
        // neither id is positive.
        if (post.getMediaType() == 18) {
            if(post.getMedia()>0)
                url = Utility.getUrl(post.getMedia());
            else if (post.getMusicPic() > 0)
                url = Utility.getUrl(post.getMusicPic());
        } else {
            if (post.getMusicPic() > 0)
                url = Utility.getUrl(post.getMusicPic());
        }
        postHolder.setImageLoad(post.getTitle(), url);
        // The post id travels in the tag, so one shared listener serves every card.
        postHolder.binding.postFrame.setTag(post.getId());
        postHolder.binding.postFrame.setOnClickListener(postListener);
        // Fires only on the last row: with 20 posts, binding position 19 requests more with offset
        // 20. A list holding a single post never asks.
        if (loadMoreListener != null && position > (getItemCount() - 2)) {
            if (!allDataLoaded && getItemCount() > 1)
                loadMoreListener.onRequestMoreData(posts.size());
        }
    }

    View.OnClickListener postListener = view -> {
        // The tag must hold a Long, the post id set during binding; the click opens PostActivity
        // for that id.
        Long postId = (Long) view.getTag();
        Utility.getActivity().startActivity(PostActivity.newInstance(Utility.getActivity(), postId,false));
    };

    private ShortPost getPost(int position) {
        return posts.get((position));
    }

    public void setAllDataLoaded(boolean allDataLoaded) {
        this.allDataLoaded = allDataLoaded;
    }

    @Override
    public int getItemCount() {
        if (posts != null)
            return posts.size();
        return 0;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
