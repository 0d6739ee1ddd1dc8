/*
 * Shows the top-level settings menu. It inflates a layout, sets a fixed version label, and sends
 * taps on seven rows to a single onClick. Five rows push a settings screen through the hosting
 * SettingsActivity's fragment organizer, and two rows open dialog fragments through the activity's
 * support fragment manager. Each of the five push branches casts getActivity() to
 * SettingsActivity, so those rows need that activity as host.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valreto.nasim.ui.activity.SettingsActivity;
import com.valreto.nasim.ui.fragment.SettingSejdehDialogFragment;
import com.valreto.quran.ui.fragment.SettingFragment;
import com.sibvas.hodhod.R;

public class MainSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Only used to set the version text once in onCreateView; nothing reads it after that.
     */
    TextView versionTV;
    public static MainSettingsFragment newInstance() {
        return new MainSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_settings, container, false);
        versionTV = (TextView)view.findViewById(R.id.manage_version_sub_title);
        // The label is a literal string, so it has to be edited here whenever the shown version
        // changes.
        versionTV.setText("ویرایش 2.3.0 - تهیه کننده برنامه شرکت نمونه");
        // This fragment listens to every row registered below, and onClick tells the rows apart by
        // view id. A new row therefore needs both a registration here and a branch in onClick.
        view.findViewById(R.id.manage_quran).setOnClickListener(this);
        view.findViewById(R.id.manage_mosques).setOnClickListener(this);
        view.findViewById(R.id.manage_sejdeh).setOnClickListener(this);
        view.findViewById(R.id.manage_compass).setOnClickListener(this);
        view.findViewById(R.id.manage_ofogh).setOnClickListener(this);
        view.findViewById(R.id.manage_athan).setOnClickListener(this);
        view.findViewById(R.id.manage_app_settings).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // An id with no matching branch falls through the chain and is ignored.
        int viewId = v.getId();
        if (viewId == R.id.manage_quran) {
            ((SettingsActivity) getActivity()).getFragmentOrganizer().addFragment(SettingFragment.newInstance(), getActivity());
        } else if(viewId == R.id.manage_mosques) {
            MosqueSettingsDialogFragment dialogFragment = MosqueSettingsDialogFragment.newInstance();
            // The dialog's class name is used as its fragment tag, so it can be found by tag in
            // the activity's fragment manager.
            dialogFragment.show(getActivity().getSupportFragmentManager(), MosqueSettingsDialogFragment.class.getName());
        } else if(viewId == R.id.manage_sejdeh) {
            SettingSejdehDialogFragment sejdehDialogFragment = SettingSejdehDialogFragment.newInstance();
            sejdehDialogFragment.show(getActivity().getSupportFragmentManager(), SettingSejdehDialogFragment.class.getName());
        } else if(viewId == R.id.manage_compass) {
            ((SettingsActivity) getActivity()).getFragmentOrganizer().addFragment(CompassSettingsFragment.newInstance(), getActivity());
        } else if(viewId == R.id.manage_ofogh) {
            ((SettingsActivity) getActivity()).getFragmentOrganizer().addFragment(OfoghSettingsFragment.newInstance(), getActivity());
        } else if(viewId == R.id.manage_athan) {
            ((SettingsActivity) getActivity()).getFragmentOrganizer().addFragment(AthanSettingsFragment.newInstance(), getActivity());
        } else if(viewId == R.id.manage_app_settings) {
            ((SettingsActivity) getActivity()).getFragmentOrganizer().addFragment(PublicSettingsFragment.newInstance(), getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
