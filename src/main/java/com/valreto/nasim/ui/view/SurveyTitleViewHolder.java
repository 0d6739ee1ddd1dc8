/*
 * Wraps a RecyclerView row around a ViewSurveyTitleItemBinding, exposing the binding so the
 * adapter can set its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewSurveyTitleItemBinding;

public class SurveyTitleViewHolder extends RecyclerView.ViewHolder {

    public final ViewSurveyTitleItemBinding binding;

    public SurveyTitleViewHolder(ViewSurveyTitleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
