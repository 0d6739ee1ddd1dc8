/*
 * Lists users under a filter row and loads more pages as the end is reached. Position 0 is the
 * filter row (type 2) and position n shows users[n - 1], so the item count is one more than the
 * list size. Typing in the filter field calls textFilter, which swaps users for the matches and
 * keeps the full list in tempUsers. setUsers appends each page to users, or to tempUsers while
 * filtering. Binding the last row asks loadMoreListener for more data until setAllDataLoaded(true)
 * is called or a filter is active.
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
import com.valreto.nasim.databinding.ViewUserListItemBinding;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.listener.RequestFollowListener;
import com.valreto.nasim.ui.view.FilterViewHolder;
import com.valreto.nasim.ui.view.UserListViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True while the filter field holds non-empty text. It is set after textFilter runs, so
     * textFilter sees the state from before the keystroke.
     */
    private boolean textFiltered;
    private String keyword;
    private final LoadMoreListener loadMoreListener;
    private final RequestFollowListener requestFollowListener;
    private List<User> users;
    /**
     * Full unfiltered list, saved while a filter is active. It stays null until the first
     * non-empty keyword.
     */
    private List<User> tempUsers;
    private int size;
    /**
     * Set by the caller once no more pages remain; it stops load-more requests.
     */
    private boolean allDataLoaded;
    /**
     * Watcher attached to the filter field, kept so that a rebind can remove it before adding a
     * new one.
     */
    private TextWatcher filterWatcher;


    public UserListAdapter(LoadMoreListener loadMoreListener, RequestFollowListener requestFollowListener) {
        this.loadMoreListener = loadMoreListener;
        this.requestFollowListener = requestFollowListener;
        users = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final ViewUserListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_user_list_item, parent, false);
            return new UserListViewHolder(binding);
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
            final UserListAdapter adapter = this;
            // Clearing the text fires the watcher, which restores the full list and clears
            // textFiltered.
            filterViewHolder.binding.resetFilter.setOnClickListener(view -> {
                filterViewHolder.binding.filterText.setText("");
                keyword ="";
            });
            // Removing the earlier watcher first keeps a rebound filter row from running
            // textFilter more than once per keystroke.
            filterViewHolder.binding.filterText.removeTextChangedListener(filterWatcher);
            filterWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    keyword = editable.toString();
                    // textFilter runs before textFiltered changes. On the first non-empty keyword
                    // it still sees false and saves users into tempUsers; on clearing it still
                    // sees true and restores from tempUsers.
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
            final UserListViewHolder viewHolder = (UserListViewHolder) holder;
            viewHolder.binding.setUser(getUser(position));

            final UserListAdapter adapter = this;
            // The view's tag is cast to long, so it must hold a Long. Only positive ids are passed
            // to requestFollow.
            viewHolder.binding.request.setOnClickListener(view -> {
                long id = (long) view.getTag();
                if (id > 0)
                    adapter.requestFollowListener.requestFollow(id);
            });
            viewHolder.binding.userFrame.setOnClickListener(view -> {
                long id = (long) view.getTag();

            });
            viewHolder.binding.executePendingBindings();
        }
        // Asks for more only when the last row is bound, since position > count - 2 holds just for
        // position count - 1. count > 1 needs at least one user, and the offset passed is
        // users.size(). For example, 10 users give 11 rows, and binding position 10 requests data
        // from offset 10.
        if (loadMoreListener != null && position > getItemCount() - 2 && !allDataLoaded && !textFiltered
                && getItemCount() > 1) {
            loadMoreListener.onRequestMoreData(users.size());
        }
    }

    /**
     * Shifts by one because the filter row takes position 0.
     */
    private User getUser(int position) {
        return users.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return users.size() + 1;
    }

    /**
     * An empty page clears users, and also tempUsers while filtering. A non-empty page is appended
     * to tempUsers while filtering, and to users otherwise. While filtering, the keyword is
     * applied again so matches from the new page appear.
     */
    public void setUsers(List<User> users) {
        if (users.size() == 0) {
            this.users.clear();
            if (textFiltered) {
                tempUsers.clear();
            }
        } else if (textFiltered) {
            tempUsers.addAll(users);
        } else {
            this.users.addAll(users);
        }
        if(textFiltered) {
            textFilter(keyword);
        }
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * A non-empty keyword keeps users whose full name contains it as a case-sensitive substring. A
     * null or empty keyword restores the users saved in tempUsers when a filter was active.
     */
    public void textFilter(String keyword) {
        if(keyword!= null && !keyword.equals("")) {
            // Saves the full list only on the first filtered keystroke; otherwise later keystrokes
            // would save an already filtered list.
            if (!textFiltered) {
                tempUsers = new ArrayList<>();
                tempUsers.addAll(users);
            }
            List<User> temp = new ArrayList<>();
            // Each keystroke filters from the full saved list, so deleting characters can widen
            // the matches again.
            for (int i = 0; i < tempUsers.size(); i++) {
                if (tempUsers.get(i).getFullName().contains(keyword)) {
                    temp.add(tempUsers.get(i));
                }
            }
            users = temp;
            notifyDataSetChanged();
        }else{
            // Restores a copy, so later filtering of users does not change tempUsers.
            if (textFiltered) {
                users = new ArrayList<>();
                users.addAll(tempUsers);
            }
            notifyDataSetChanged();
        }
    }

    public void setAllDataLoaded(boolean allDataLoaded) {
        this.allDataLoaded = allDataLoaded;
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
