/*
 * Shows a list of short posts followed by one free-space row. setShortPostList rebuilds the rows
 * as ViewModelAdaptor entries, each holding a post id, the post's index in the source list and a
 * view type. DiffUtil then compares the new rows with the previous ones and dispatches inserts,
 * removals, moves and changes. Only post rows are bound here: they get a title, a duration, an
 * image and a click listener that opens the post. Holders for view types 1 to 3 can be created,
 * but refreshList never produces those types and nothing here binds them.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valreto.nasim.databinding.ViewAdsItemBinding;
import com.valreto.nasim.databinding.ViewFreeScapceItemBinding;
import com.valreto.nasim.databinding.ViewHomeShortcutItemBinding;
import com.valreto.nasim.databinding.ViewShortPostItemBinding;
import com.valreto.nasim.databinding.ViewSliderItemBinding;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.model.ViewModelAdaptor;
import com.valreto.nasim.ui.model.interfaces.ShortPost;
import com.valreto.nasim.ui.view.AdsViewHolder;
import com.valreto.nasim.ui.view.FreeSpaceViewHolder;
import com.valreto.nasim.ui.view.HomeShortcutViewHolder;
import com.valreto.nasim.ui.view.ShortPostViewHolder;
import com.valreto.nasim.ui.view.SliderViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of post rows; refreshList gives the trailing free-space row type 4.
     */
    private final int ITEM_POST_BOX = 5;
    /**
     * One listener shared by every post row; the row's ViewModelAdaptor arrives through the view
     * tag.
     */
    View.OnClickListener postListener;
    /**
     * Adapter rows in display order; refreshList replaces the whole list.
     */
    List<ViewModelAdaptor> models;
    List<? extends ShortPost> mShortPostList;

    public MainListAdapter() {

        postListener = v -> {
            ViewModelAdaptor model = (ViewModelAdaptor) v.getTag();
            // getPost expects an adapter position. Passing positionInList works because
            // refreshList puts post i at adapter position i.
            Utility.getActivity().startActivity(PostActivity.newInstance(
                    Utility.getActivity(),
                    this.getPost(model.positionInList).getId(),
                    false));
        };

        models = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            ViewHomeShortcutItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_home_shortcut_item, parent, false);
            return new HomeShortcutViewHolder(binder);

        } else if (viewType == 2) {
            ViewSliderItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_slider_item, parent, false);
            return new SliderViewHolder(binder);

        } else if (viewType == 3) {
            ViewAdsItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_ads_item, parent, false);
            return new AdsViewHolder(binder);

        } else if (viewType == ITEM_POST_BOX) {
            ViewShortPostItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_short_post_item, parent, false);
            return new ShortPostViewHolder(binder);

        } else if (viewType == 4) {
            ViewFreeScapceItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_free_scapce_item, parent, false);
            return new FreeSpaceViewHolder(binder);
        }

        // Only types 1 to 5 have a layout; any other type in the models throws.
        throw new IllegalArgumentException("type not defined");

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == ITEM_POST_BOX) {
            ShortPostViewHolder shortHolder = (ShortPostViewHolder) holder;

            // Looks up the source post through the row's positionInList.
            ShortPost shortPost = this.getPost(position);
            //Set title on view
            shortHolder.binding.postTitle.setText(
                    shortPost.getTitle() != null
                            ?
                            String.valueOf(shortPost.getTitle())
                            :
                            "");

            shortHolder.binding.postDuration.setText(String.valueOf(shortPost.getDuration()));
            // The duration container is hidden when the duration is null or empty; otherwise the
            // text is set again.
            if (shortPost.getDuration() == null || shortPost.getDuration().equals("")) {
                shortHolder.binding.durationContainer.setVisibility(View.GONE);
            } else {
                shortHolder.binding.postDuration.setText(String.valueOf(shortPost.getDuration()));
            }

            // For media type 18 the post's own media comes first and the music picture is the
            // fallback; other types use only the music picture. Example: type 18 with media 0 and
            // music picture 5 loads the URL for 5. The string stays empty when neither id is
            // positive.
            String image = "";
            if (shortPost.getMediaType() == 18) {
                if (shortPost.getMedia() > 0) {
                    image = Utility.getUrl(shortPost.getMedia());
                } else if (shortPost.getMusicPic() > 0) {
                    image = Utility.getUrl(shortPost.getMusicPic());
                }
            } else if (shortPost.getMusicPic() > 0) {
                image = Utility.getUrl(shortPost.getMusicPic());
            }

            shortHolder.setImageLoad(
                    shortPost.getTitle(),
                    image);

            shortHolder.binding.postImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // The tag carries the row model, so the shared listener can find the post without
            // asking the holder for its position.
            shortHolder.binding.postFrame.setTag(models.get(position));
            shortHolder.binding.postFrame.setOnClickListener(this.postListener);

            shortHolder.binding.executePendingBindings();
        }


    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only post rows have recycle() called; other holders get just the base handling.
        if (holder instanceof ShortPostViewHolder) {
            ShortPostViewHolder postHolder = (ShortPostViewHolder) holder;
            postHolder.recycle();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from the row models, so they stay in step with the rows that DiffUtil
        // dispatches.
        return models.get(position).type;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void setShortPostList(List<? extends ShortPost> mShortPostList) {
        this.mShortPostList = mShortPostList;
        refreshList();
    }

    /**
     * Requires mShortPostList to be non-null. The trailing free-space row has id -1 and
     * positionInList -1, so it must never reach getPost.
     */
    private void refreshList() {

        //Preparing a list
        ArrayList<ViewModelAdaptor> nModels = new ArrayList<>();
        for (int i = 0; i < mShortPostList.size(); i++) {
            nModels.add(new ViewModelAdaptor(mShortPostList.get(i).getId(), i, ITEM_POST_BOX));
        }

        //Add a free-space view at the end of the list
        nModels.add(new ViewModelAdaptor(-1L, -1, 4));

        //Calculate the position
        if (models == null) {
            models = nModels;
            notifyItemRangeInserted(0, nModels.size());
        } else {
            // Rows match when their post ids are equal, and count as unchanged only when the index
            // and type also match. Example: posts A(7) and B(9) give rows 7/0, 9/1 and -1/-1.
            // After the list becomes B, A the rows are 9/0, 7/1 and -1/-1, so both posts move and
            // are marked changed, while the free-space row stays.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {

                @Override
                public int getOldListSize() {
                    return models.size();
                }

                @Override
                public int getNewListSize() {
                    return nModels.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return models.get(oldItemPosition).id == (nModels.get(newItemPosition).id);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ViewModelAdaptor newModel = nModels.get(newItemPosition);
                    ViewModelAdaptor oldModel = models.get(oldItemPosition);

                    return newModel.positionInList == oldModel.positionInList
                            && newModel.type == oldModel.type;
                }
            });
            // models is swapped before dispatching, so item counts and types read after the
            // updates come from the new rows.
            models = nModels;
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Maps an adapter position to its source post through the row's positionInList; valid only for
     * post rows.
     */
    public ShortPost getPost(int position) {
        return mShortPostList.get(models.get(position).positionInList);
    }

}
