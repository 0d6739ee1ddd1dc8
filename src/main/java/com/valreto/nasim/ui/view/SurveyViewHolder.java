/*
 * A survey row that exposes its binding and keeps an image helper as a field so it lives as long
 * as the row.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewSurveyItemBinding;
import com.valreto.nasim.ui.model.ImageViewHolderClass;

public class SurveyViewHolder extends RecyclerView.ViewHolder {

    public final ViewSurveyItemBinding binding;

    private ImageViewHolderClass holder;

    public SurveyViewHolder(ViewSurveyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Each call replaces the previous helper; passes false as the last argument, unlike the survey
     * view row.
     */
    public void setImageLoad(String title, String id) {
        holder = new ImageViewHolderClass(binding.image, title, id, false);
    }
}
