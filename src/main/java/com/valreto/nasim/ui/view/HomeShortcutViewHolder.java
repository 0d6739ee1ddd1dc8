/*
 * Wraps one home shortcut row, keeping its data binding public so its views can be set directly
 * through this holder.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewHomeShortcutItemBinding;

public class HomeShortcutViewHolder extends RecyclerView.ViewHolder {

    public final ViewHomeShortcutItemBinding binding;

    public HomeShortcutViewHolder(ViewHomeShortcutItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
