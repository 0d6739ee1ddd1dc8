/*
 * The compass settings screen. It has three rows: one for the compass list dialog, one for the
 * static location dialog, and one that checks GPS and opens the GPS location dialog. Each dialog
 * gets a one-entry "key" Bundle, targets this fragment with request code 0, and is shown on the
 * activity returned by Utility.getActivity(). GPS is checked through statusCheck, which shows an
 * alert offering the system location settings when the provider is off.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valreto.nasim.platform.utility.Utility;
import com.sibvas.hodhod.R;

public class CompassSettingsFragment extends Fragment implements View.OnClickListener {

    public static CompassSettingsFragment newInstance() {
        return new CompassSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_compass_settings, container, false);

        // All three rows send clicks to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.manage_cal_way).setOnClickListener(this);
        rootView.findViewById(R.id.manage_static_location).setOnClickListener(this);
        rootView.findViewById(R.id.gps_check).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manage_cal_way:
                DialogFragment dialogFragmentList = new ShapedCompassListDialogPref();
                Bundle bundleList = new Bundle(1);
                // The compass list dialog is passed the key "SelectedPrayTimeMethod".
                bundleList.putString("key", "SelectedPrayTimeMethod");
                dialogFragmentList.setArguments(bundleList);
                dialogFragmentList.setTargetFragment(this, 0);
                // The dialog's class name is the fragment tag, so each dialog type has its own tag
                // in the activity's FragmentManager.
                dialogFragmentList.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentList.getClass().getName());
                break;
            case R.id.manage_static_location:
                DialogFragment dialogFragmentLocation = new LocationPreferenceDialogPref();
                Bundle bundleLocation = new Bundle(1);
                bundleLocation.putString("key", "Location");
                dialogFragmentLocation.setArguments(bundleLocation);
                dialogFragmentLocation.setTargetFragment(this, 0);
                dialogFragmentLocation.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentLocation.getClass().getName());
                break;
            case R.id.gps_check:
                // When GPS is off, statusCheck has already shown the alert and returned false, so
                // no toast or dialog follows. When it is on, the toast and GPSLocationDialogPref
                // appear together.
                if (this.statusCheck()) {
                    Toast.makeText(getActivity(), R.string.gps_is_active, Toast.LENGTH_LONG).show();

                    DialogFragment dialogFragmentdummy = new GPSLocationDialogPref();
                    Bundle bundledummy = new Bundle(1);
                    bundledummy.putString("key", "dummy");
                    dialogFragmentdummy.setArguments(bundledummy);
                    dialogFragmentdummy.setTargetFragment(this, 0);
                    dialogFragmentdummy.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentdummy.getClass().getName());
                }
                break;
        }
    }

    /**
     * When the GPS provider is disabled, this shows the alert as a side effect and returns false;
     * otherwise it returns true with no UI.
     */
    public boolean statusCheck() {
        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
            return false;
        }
        return true;
    }

    /**
     * The alert cannot be cancelled, so it closes only through its buttons. The positive button
     * opens the system location settings screen. The negative button only cancels, and GPS is not
     * checked again afterwards.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.hint_accept), (dialog, id) -> getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
