/*
 * Shows surveys and posts in one RecyclerView as two sections, each under a title row. setSurveys
 * and setPosts store their list and call refreshList. refreshList rebuilds a flat list of
 * ViewModelAdaptor entries, and DiffUtil works out which rows changed. getItemViewType and
 * onBindViewHolder read those entries back: a title entry binds its text, and an item entry binds
 * the survey or post at its index in the stored list. Clicking an item opens SurveyActivity for a
 * survey or CompetitionActivity for a post, passing that item's id.
 */
package com.valreto.nasim.ui.adapter;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewSurveyItemBinding;
import com.valreto.nasim.databinding.ViewSurveyTitleItemBinding;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.model.Survey;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.CompetitionActivity;
import com.valreto.nasim.ui.activity.SurveyActivity;
import com.valreto.nasim.ui.model.ViewModelAdaptor;
import com.valreto.nasim.ui.view.SurveyTitleViewHolder;
import com.valreto.nasim.ui.view.SurveyViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source lists for the item rows. Entries in models hold indexes into these lists, so each
     * list must stay the one models was last built from.
     */
    private List<Survey> surveys;
    private List<Post> posts;
    /**
     * Rows in display order. Each row's view type and list index are read from here, and
     * refreshList replaces the whole list.
     */
    List<ViewModelAdaptor> models = new ArrayList<>();

    public SurveyListAdapter() {

    }

    public void setSurveys(List<Survey> surveys) {
        this.surveys = surveys;
        refreshList();
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
        refreshList();
    }

    /**
     * Rebuilds rows from both lists. Each section is a title entry built from 11 and a string
     * resource, then one entry per item built from its index and 12 for surveys or 14 for posts. A
     * null or empty list adds no section, not even its title. For example, 2 surveys and 1 post
     * give 5 rows: title, survey 0, survey 1, title, post 0.
     */
    private void refreshList() {
        final List<ViewModelAdaptor> newModels = new ArrayList<>();
        if (surveys != null && surveys.size() > 0) {
            newModels.add(new ViewModelAdaptor(11, Utility.getActivity().getString(R.string.view_surveys)));
            for (int i = 0; i < surveys.size(); i++) {
                newModels.add(new ViewModelAdaptor(i, 12));
            }
        }
        if (posts != null && posts.size() > 0) {
            newModels.add(new ViewModelAdaptor(11, Utility.getActivity().getString(R.string.matches)));
            for (int i = 0; i < posts.size(); i++) {
                newModels.add(new ViewModelAdaptor(i, 14));
            }
        }
        if (models == null) {
            models = newModels;
            notifyItemRangeInserted(0, newModels.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return models.size();
                }

                @Override
                public int getNewListSize() {
                    return newModels.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows are matched by their id field. Old rows come from models, which still
                    // holds the previous list while the diff runs.
                    return models.get(oldItemPosition).id == newModels.get(newItemPosition).id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    final ViewModelAdaptor newProduct = newModels.get(newItemPosition);
                    final ViewModelAdaptor oldProduct = models.get(oldItemPosition);
                    // A matched row counts as unchanged when its index and type are equal; the
                    // survey or post fields are not compared here.
                    return newProduct.positionInList == oldProduct.positionInList && newProduct.type == oldProduct.type;
                }
            });
            // models must hold the new list before dispatchUpdatesTo, because the notifications
            // make RecyclerView count and bind using the new rows.
            models = newModels;
            result.dispatchUpdatesTo(this);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 11 and 13 share the title layout, and 12 and 14 share the item layout. Any other
        // type throws Resources.NotFoundException.
        if (viewType == 11 || viewType == 13) {
            final ViewSurveyTitleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_survey_title_item, parent, false);
            return new SurveyTitleViewHolder(binding);
        } else if (viewType == 12 || viewType == 14) {
            final ViewSurveyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_survey_item, parent, false);
            return new SurveyViewHolder(binding);
        } else {
            throw new Resources.NotFoundException("type not found");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewModelAdaptor model = models.get(position);
        if (model.type == 11 || model.type == 13) {
            SurveyTitleViewHolder surveyTitleViewHolder = (SurveyTitleViewHolder) holder;
            surveyTitleViewHolder.binding.categoryTitleTv.setText(model.title);
            surveyTitleViewHolder.binding.executePendingBindings();
        } else {
            if (model.type == 12) {
                SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;

                // The row's positionInList indexes surveys, so surveys must still be the list that
                // refreshList was built from.
                surveyViewHolder.binding.title.setText(surveys.get(model.positionInList).getTitle());
                surveyViewHolder.binding.content.setText(surveys.get(model.positionInList).getContent());
                String url = "";
                // Picks the image id. Media type 18 prefers getMediaId and falls back to
                // getMediaMediaId, while other types use only getMediaMediaId. With no positive
                // id, url stays empty. For example, type 18 with ids 0 and 7 loads
                // Utility.getUrl(7).
                if (surveys.get(model.positionInList).getMediaType() == 18) {
                    if (surveys.get(model.positionInList).getMediaId() > 0) {
                        url = Utility.getUrl(surveys.get(model.positionInList).getMediaId());
                    } else if (surveys.get(model.positionInList).getMediaMediaId() > 0) {
                        url = Utility.getUrl(surveys.get(model.positionInList).getMediaMediaId());
                    }
                } else {
                    if (surveys.get(model.positionInList).getMediaMediaId() > 0) {
                        url = Utility.getUrl(surveys.get(model.positionInList).getMediaMediaId());
                    }
                }

                surveyViewHolder.setImageLoad(surveys.get(model.positionInList).getTitle(), url);
                // The tag stores the adapter position at bind time. At click time the listener
                // uses it to find the row in the current models, then the survey's id.
                surveyViewHolder.itemView.setTag(position);
                final SurveyListAdapter adapter = this;
                surveyViewHolder.itemView.setOnClickListener(view -> {
                    int pos = (int) view.getTag();
                    Utility.getActivity().startActivity(SurveyActivity.newInstance(Utility.getActivity(), surveys.get(adapter.models.get(pos).positionInList).getId()));
                });
            } else if (model.type == 14) {
                SurveyViewHolder surveyViewHolder = (SurveyViewHolder) holder;

                // Same steps as the survey branch, with getLink shown as the title text, getMedia
                // and getMusicPic as the image ids, and a click opening CompetitionActivity.
                surveyViewHolder.binding.title.setText(posts.get(model.positionInList).getLink());
                surveyViewHolder.binding.content.setText(posts.get(model.positionInList).getContent());
                String url = "";
                if (posts.get(model.positionInList).getMediaType() == 18) {
                    if (posts.get(model.positionInList).getMedia() > 0) {
                        url = Utility.getUrl(posts.get(model.positionInList).getMedia());
                    } else if (posts.get(model.positionInList).getMusicPic() > 0) {
                        url = Utility.getUrl(posts.get(model.positionInList).getMusicPic());
                    }
                } else {
                    if (posts.get(model.positionInList).getMusicPic() > 0) {
                        url = Utility.getUrl(posts.get(model.positionInList).getMusicPic());
                    }
                }

                surveyViewHolder.setImageLoad(posts.get(model.positionInList).getTitle(), url);
                surveyViewHolder.itemView.setTag(position);
                final SurveyListAdapter adapter = this;
                surveyViewHolder.itemView.setOnClickListener(view -> {
                    int pos = (int) view.getTag();
                    Utility.getActivity().startActivity(CompetitionActivity.newInstance(Utility.getActivity(), posts.get(adapter.models.get(pos).positionInList).getId()));
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's stored type is its view type, so onCreateViewHolder gets 11, 12 or 14 for
        // rows that refreshList builds.
        return models.get(position).type;
    }

    @Override
    public int getItemCount() {
        // With a null models list, the adapter shows no rows.
        if (models != null) {
            return models.size();
        } else {
            return 0;
        }
    }
}
