/*
 * Wraps a RecyclerView row around a ViewQuestionItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewQuestionItemBinding;

public class QuestionViewHolder extends RecyclerView.ViewHolder {

    public final ViewQuestionItemBinding binding;

    public QuestionViewHolder( ViewQuestionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
