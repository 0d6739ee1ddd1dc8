/*
 * Fills a vertical list with 120 numbered hizb entries built in memory and shown through
 * HizbAdapter. Views are bound with ButterKnife before the list is set up.
 */
package com.valreto.quran.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.quran.platform.model.Hizb;
import com.valreto.quran.ui.adapter.HizbAdapter;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class HizbFragment extends QuranBaseFragment {
    private Context context;
    public HizbAdapter hizbesAdapter;
    @BindView(R.id.quran_recycler)
    public RecyclerView hizbes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_quran_recycler, container, false);
        // Binding has to run first because it assigns the hizbes field used below.
        ButterKnife.bind(this, fragmentView);

        context = getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        hizbes.setLayoutManager(layoutManager);

        List<Hizb> list = new ArrayList<>();
        // i runs from 1 to 120, so the entries are numbered 1 through 120, and each label is a
        // fixed prefix followed by its number, such as 7 for the seventh.
        for (int i = 1; i < 121; i++)
            list.add(new Hizb(i, "حزب " + i));

        hizbesAdapter = new HizbAdapter(list, context);


        hizbes.setAdapter(hizbesAdapter);

        return fragmentView;
    }

}
