/*
 * Wraps a RecyclerView row around a ViewRequestUserListItemBinding, exposing the binding so the
 * adapter can set its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewRequestUserListItemBinding;

public class RequestUserListViewHolder extends RecyclerView.ViewHolder {

    public final ViewRequestUserListItemBinding binding;

    public RequestUserListViewHolder(ViewRequestUserListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
