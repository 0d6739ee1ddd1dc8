/*
 * Shows the same location settings screen as OfoghSettingsDialogFragment, but as a plain fragment
 * that is pushed into the settings flow. It uses the same layout, the same two rows and the same
 * label. The label is built from the Utils selected-location preference on view creation and is
 * rebuilt on each local update-preference broadcast. The broadcast receiver is registered with the
 * view and unregistered in onDestroyView. Both picker dialogs are shown with this fragment as
 * target.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

public class OfoghSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and updated by the receiver, so it may only be touched while the view
     * exists.
     */
    TextView locationTV;

    public static OfoghSettingsFragment newInstance() {
        return new OfoghSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_ofogh_settings, container, false);
        view.findViewById(R.id.manage_static_location).setOnClickListener(this);
        view.findViewById(R.id.gps_check).setOnClickListener(this);
        locationTV = (TextView)view.findViewById(R.id.location);
        String location = Utils.getInstance(getActivity()).getPrefSelectedLocation();
        // With an empty stored location only the label shows. Otherwise " - " and the location are
        // appended; for example, "Tehran" gives the label followed by " - Tehran".
        locationTV.setText("موقعیت" + (!location.equals("") ? " - " + location : ""));
        // A local broadcast registration, so only LocalBroadcastManager sends with the action
        // update-preference reach it. Each call must be paired with the unregister in
        // onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(preferenceUpdateReceiver, new IntentFilter("update-preference"));
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.manage_static_location) {
            // The key "Location" goes in a one-entry Bundle, and setTargetFragment lets the picker
            // refer back to this fragment.
            LocationPreferenceDialogPref dialogPref = new LocationPreferenceDialogPref();
            Bundle args = new Bundle(1);
            args.putString("key", "Location");
            dialogPref.setArguments(args);
            dialogPref.setTargetFragment(this, 0);
            // Uses the fragment manager of Utility.getActivity(), which is cast to
            // AppCompatActivity, so that accessor must return one.
            dialogPref.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(),
                    dialogPref.getClass().getName());
        } else if (viewId == R.id.gps_check) {
            // When GPS is off, statusCheck has already shown the enable alert and returns false,
            // so the GPS picker is skipped.
            if(statusCheck()) {
                Toast.makeText(getActivity(), R.string.gps_is_active, Toast.LENGTH_LONG).show();
                GPSLocationDialogPref dialogPref = new GPSLocationDialogPref();
                Bundle args = new Bundle(1);
                args.putString("key", "dummy");
                dialogPref.setArguments(args);
                dialogPref.setTargetFragment(this, 0);
                dialogPref.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(),
                        dialogPref.getClass().getName());
            }
        }
    }
    /**
     * Returns true when the GPS provider is enabled. Otherwise it shows the settings alert and
     * returns false.
     */
    public boolean statusCheck() {
        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
            return false;
        }
        return true;
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The alert is non-cancelable. The positive button opens the system location source
        // settings, and the negative button only cancels the alert.
        builder.setMessage(getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.hint_accept), (dialog, id) -> getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Created at construction, so it is ready before onCreateView registers it.
     */
    private BroadcastReceiver preferenceUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLocationState();
        }
    };

    /**
     * Must build the label the same way as onCreateView so that a refresh looks identical to the
     * first display.
     */
    private void updateLocationState() {
        String location = Utils.getInstance(getActivity()).getPrefSelectedLocation();
        locationTV.setText("موقعیت" + (!location.equals("") ? " - " + location : ""));
    }

    @Override
    public void onDestroyView() {
        // Removing the receiver before the view goes away stops a late broadcast from writing to a
        // detached locationTV.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(preferenceUpdateReceiver);
        super.onDestroyView();
    }
}
