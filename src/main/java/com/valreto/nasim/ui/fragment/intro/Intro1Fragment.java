package com.valreto.nasim.ui.fragment.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.ui.activity.IntroActivity;
import com.sibvas.hodhod.R;

/**
 * Intro page 1: a picture and a line about the app.
 */
public class Intro1Fragment extends Fragment {

    public static Intro1Fragment newInstance() {
        return new Intro1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_intro1, container, false);
        // Swiping is off in the intro: this button is the way on.
        root.findViewById(R.id.nextBtn).setOnClickListener(v -> ((IntroActivity) getActivity()).onClickNext());
        return root;
    }
}
