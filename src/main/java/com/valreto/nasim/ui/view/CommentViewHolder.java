/*
 * Wraps one comment row's data binding, kept public so its views can be filled directly through
 * the holder.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewCommentItemBinding;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    public final ViewCommentItemBinding binding;

    public CommentViewHolder(ViewCommentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
