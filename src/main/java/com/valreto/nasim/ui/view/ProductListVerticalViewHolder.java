/*
 * A vertical product list row that exposes its binding and keeps the media helper created by
 * setMediaLoaded.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewProductListVerticalItemBinding;
import com.valreto.nasim.ui.model.MediaProductVerticalViewHolderClass;

public class ProductListVerticalViewHolder extends RecyclerView.ViewHolder {

    public final ViewProductListVerticalItemBinding binding;

    private MediaProductVerticalViewHolderClass mediaHolder;

    public ProductListVerticalViewHolder(ViewProductListVerticalItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Each call replaces the previous helper; the whole binding is handed over so the helper can
     * fill any of the row's views.
     */
    public void setMediaLoaded(String title, String id, int type) {
        mediaHolder = new MediaProductVerticalViewHolderClass(binding, title, id, type);
    }
}
