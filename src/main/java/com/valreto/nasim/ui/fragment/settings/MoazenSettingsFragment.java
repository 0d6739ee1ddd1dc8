/*
 * Lists moazen entries in a vertical RecyclerView and stops the SongService player when the
 * fragment is destroyed. The list is loaded once in onCreate and is handed to a new MoazenAdapter
 * each time the view is built. A recreated view therefore reuses the same list without reloading
 * it.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.nasim.ui.fragment.settings.extend.Moazen;
import com.valreto.nasim.ui.fragment.settings.extend.MoazenAdapter;
import com.sibvas.hodhod.R;

import java.util.List;

public class MoazenSettingsFragment extends Fragment {
    private MoazenAdapter adapter;
    private RecyclerView recyclerView;
    private List<Moazen> moazens;

    public static MoazenSettingsFragment newInstance() {
        return new MoazenSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must happen before onCreateView, which passes moazens straight into the adapter.
        moazens = DataProvider.getMoazens(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_moazen_settings, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        adapter = new MoazenAdapter(getActivity(), moazens);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void stopPlayer() {
        // Stops the service only when it is found running. The check goes through
        // Utility.getActivity() rather than this fragment's activity, so that accessor must return
        // a live activity at destroy time.
        if(UtilFunctions.isServiceRunning(SongService.class.getName(), Utility.getActivity().getApplicationContext())) {
            Intent intent = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
            Utility.getActivity().stopService(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stopping comes before the superclass teardown, so leaving this screen ends any audio the
        // service is still playing.
        stopPlayer();
        super.onDestroy();
    }
}
