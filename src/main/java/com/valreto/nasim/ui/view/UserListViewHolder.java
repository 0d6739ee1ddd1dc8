/*
 * Wraps a RecyclerView row around a ViewUserListItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewUserListItemBinding;

public class UserListViewHolder extends RecyclerView.ViewHolder {

    public final ViewUserListItemBinding binding;

    public UserListViewHolder(ViewUserListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
