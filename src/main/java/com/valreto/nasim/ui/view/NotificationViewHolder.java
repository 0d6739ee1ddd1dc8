/*
 * Wraps a RecyclerView row around a ViewNotificationItemBinding, exposing the binding so the
 * adapter can set its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewNotificationItemBinding;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final ViewNotificationItemBinding binding;

    public NotificationViewHolder(ViewNotificationItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
