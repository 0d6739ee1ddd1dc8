/*
 * A post row whose image and media parts are loaded by two helper objects kept alive as fields;
 * the media helper receives the image helper.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewPostViewItemBinding;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.valreto.nasim.ui.model.MediaViewHolderClass;

public class PostViewViewHolder extends RecyclerView.ViewHolder {

    public final ViewPostViewItemBinding binding;

    private ImageViewHolderClass holder;
    private MediaViewHolderClass mediaHolder;

    public PostViewViewHolder(ViewPostViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setImageLoad(String title, String id) {
        holder = new ImageViewHolderClass(binding.mediaMediaImage, title, id, true);
    }

    /**
     * Uses the helper from setImageLoad, so setImageLoad must run first or the media helper
     * receives null.
     */
    public void setMediaLoad(String title, String id, int type) {
        mediaHolder = new MediaViewHolderClass(binding, title, id, type, holder);
    }
}
