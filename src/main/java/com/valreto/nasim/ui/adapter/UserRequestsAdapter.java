/*
 * Lists incoming follow requests under a filter row, with accept and deny buttons on each.
 * Position 0 is the filter row (type 2) and position n shows userFollows[n - 1]. setUserFollows
 * replaces the list and drops the saved copy. The next textFilter call copies the current list
 * into tempUserFollows and fills userFollows with the requests whose user's full name contains the
 * keyword. Accept and deny clicks send the tagged id to responseFollowListener with true or false.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewFilterItemBinding;
import com.valreto.nasim.databinding.ViewRequestUserListItemBinding;
import com.valreto.nasim.platform.model.UserFollow;
import com.valreto.nasim.ui.listener.ResponseFollowListener;
import com.valreto.nasim.ui.view.FilterViewHolder;
import com.valreto.nasim.ui.view.RequestUserListViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class UserRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True while the filter field holds non-empty text; setUserFollows uses it to apply the
     * keyword again to a new list.
     */
    private boolean textFiltered;
    private final ResponseFollowListener responseFollowListener;
    /**
     * Full list that textFilter filters from, copied on the first filter after the list is set.
     */
    private List<UserFollow> tempUserFollows;
    private TextWatcher filterWatcher;
    private List<UserFollow> userFollows;
    private String keyword;

    public UserRequestsAdapter(ResponseFollowListener responseFollowListener) {
        this.responseFollowListener = responseFollowListener;
        userFollows = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final ViewRequestUserListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_request_user_list_item, parent, false);
            return new RequestUserListViewHolder(binding);
        } else if (viewType == 2) {
            final ViewFilterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_filter_item, parent, false);
            return new FilterViewHolder(binding);
        } else {
            throw new IllegalArgumentException("type not defined");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (2 == getItemViewType(position)) {
            final FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            final UserRequestsAdapter adapter = this;
            filterViewHolder.binding.resetFilter.setOnClickListener(view -> {
                // Clearing the text fires the watcher, so the full list comes back through
                // textFilter with an empty keyword.
                filterViewHolder.binding.filterText.setText("");
                keyword ="";
            });
            // Drops the watcher from an earlier bind, so each keystroke runs textFilter once.
            filterViewHolder.binding.filterText.removeTextChangedListener(filterWatcher);
            filterWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    keyword = editable.toString();
                    // The keyword is stored before filtering so that setUserFollows can apply it
                    // again when a new list arrives.
                    textFilter(keyword);
                    if(keyword.equals("")) {
                        textFiltered = false;
                    }else{
                        textFiltered = true;
                    }
                }
            };
            filterViewHolder.binding.filterText.addTextChangedListener(filterWatcher);
        } else {
            RequestUserListViewHolder viewHolder = (RequestUserListViewHolder) holder;
            viewHolder.binding.setUser(getUser(position));
            final UserRequestsAdapter adapter = this;
            // Tags are cast to long and must hold a Long. Only positive ids reach responseFollow,
            // with true for accept and false for deny.
            viewHolder.binding.accept.setOnClickListener(view -> {
                long id = (long) view.getTag();
                if (id > 0)
                    adapter.responseFollowListener.responseFollow(id, true);
            });
            viewHolder.binding.deny.setOnClickListener(view -> {
                long id = (long) view.getTag();
                if (id > 0)
                    adapter.responseFollowListener.responseFollow(id, false);
            });
            viewHolder.binding.userFrame.setOnClickListener(view -> {
                long id = (long) view.getTag();

            });
            viewHolder.binding.executePendingBindings();
        }
    }

    private UserFollow getUser(int position) {
        // Position 0 is the filter row, so request rows are shifted by one.
        return userFollows.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // With a null list, only the filter row is counted.
        if (userFollows != null)
            return userFollows.size() + 1;
        else
            return 1;
    }

    public void setUserFollows(List<UserFollow> userFollows) {
        this.userFollows = userFollows;
        // Clearing the saved copy makes the next textFilter copy from this new list instead of the
        // old one.
        tempUserFollows = null;
        if(textFiltered) {
            textFilter(keyword);
        }
    }

    /**
     * Keeps requests whose user's full name contains the keyword. An empty keyword matches every
     * name, so the whole list is restored.
     */
    public void textFilter(String keyword) {
        List<UserFollow> temp = new ArrayList<>();
        if (tempUserFollows == null) {
            // Copies before the first filter, so later keystrokes filter the full list rather than
            // the previous result.
            tempUserFollows = new ArrayList<>(userFollows);
        }
        for (int i = 0; i < tempUserFollows.size(); i++) {
            if (tempUserFollows.get(i).getUser().getFullName().contains(keyword)) {
                temp.add(tempUserFollows.get(i));
            }
        }
        userFollows = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 2;
        }else{
            return 1;
        }
    }
}
