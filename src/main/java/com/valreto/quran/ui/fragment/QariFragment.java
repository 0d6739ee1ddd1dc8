/*
 * Lists the Qaris held in QuranCache in a vertical RecyclerView through QariListAdapter, which
 * handles row taps. The adapter is given the cache's own list object, so each bind reads that list
 * as it is at that moment.
 */
package com.valreto.quran.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.model.Qari;
import com.valreto.quran.ui.adapter.QariListAdapter;
import com.sibvas.hodhod.R;

import java.util.List;

public class QariFragment extends Fragment {
    public QariListAdapter adapter;
    @BindView(R.id.qari_recycler)
    public RecyclerView recycler;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;

    public QariFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_qari, container, false);
        // Binding comes first because it assigns the recycler field used below.
        ButterKnife.bind(this, fragmentView);

        context = getActivity();
        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);


        List<Qari> qariList = QuranCache.getInstance(context).qariList;

        adapter = new QariListAdapter(qariList, context);


        recycler.setAdapter(adapter);

        return fragmentView;
    }
}
