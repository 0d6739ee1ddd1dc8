/*
 * Shows one translation page, whose title and text come from the PAGE_TITLE and PAGE_TEXT
 * arguments. The title string goes to the view with id translation_page_text, and the text goes to
 * the TextViewEx with id translation_page_title.
 */
package com.valreto.quran.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.quran.ui.widget.TextViewEx;
import com.sibvas.hodhod.R;

public class TranslationFragment extends Fragment {

    private Context context;

    @BindView(R.id.translation_page_text)
    public TextView translationPageTitle;

    @BindView(R.id.translation_page_title)
    public TextViewEx translationText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_translation, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();

        // getArguments is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle.
        String pageTitle = getArguments().getString("PAGE_TITLE");
        String pageText = getArguments().getString("PAGE_TEXT");

        translationPageTitle.setText(pageTitle);
        translationText.setText(pageText, true);

        return view;
    }
}
