/*
 * A survey view row that exposes its binding and keeps an image helper as a field so it lives as
 * long as the row.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewSurveyViewItemBinding;
import com.valreto.nasim.ui.model.ImageViewHolderClass;

public class SurveyViewViewHolder extends RecyclerView.ViewHolder {

    public final ViewSurveyViewItemBinding binding;
    private ImageViewHolderClass holder;

    public SurveyViewViewHolder(ViewSurveyViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Each call replaces the previous helper; passes true as the last argument, unlike the plain
     * survey row.
     */
    public void setImageLoad(String title, String id) {
        holder = new ImageViewHolderClass(binding.image, title, id, true);
    }
}
