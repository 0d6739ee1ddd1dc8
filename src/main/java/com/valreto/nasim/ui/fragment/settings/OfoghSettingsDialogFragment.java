/*
 * Shows location settings as a dialog fragment: a row that opens a fixed-location picker, a GPS
 * row, and a label with the stored selected location. The label is filled from the Utils
 * preference when the view is built. It is filled again whenever a local broadcast with the action
 * update-preference arrives, so a picker that saves a location can refresh it by sending that
 * broadcast. The receiver is registered in onCreateView and unregistered in onDestroyView, so it
 * lives exactly as long as the view. Both picker dialogs get this fragment as their target
 * fragment.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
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

public class OfoghSettingsDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Written by onCreateView and by the broadcast receiver. It is valid only between onCreateView
     * and onDestroyView, which is why the receiver is tied to that span.
     */
    TextView locationTV;

    public static OfoghSettingsDialogFragment newInstance() {
        return new OfoghSettingsDialogFragment();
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
        // An empty location leaves just the fixed label. A non-empty one is appended after a dash;
        // for example, a stored "Tehran" shows the label followed by " - Tehran".
        locationTV.setText("موقعیت" + (!location.equals("") ? " - " + location : ""));
        // Registered with LocalBroadcastManager, so only in-process broadcasts with this exact
        // action string update the label.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(preferenceUpdateReceiver, new IntentFilter("update-preference"));
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.manage_static_location) {
            // The picker gets the preference key "Location" in a one-entry Bundle.
            // setTargetFragment gives it a reference back to this fragment.
            LocationPreferenceDialogPref dialogPref = new LocationPreferenceDialogPref();
            Bundle args = new Bundle(1);
            args.putString("key", "Location");
            dialogPref.setArguments(args);
            dialogPref.setTargetFragment(this, 0);
            // Shown on the fragment manager of Utility.getActivity(), cast to AppCompatActivity,
            // rather than on this fragment's own manager. That accessor must therefore return an
            // AppCompatActivity.
            dialogPref.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(),
                    dialogPref.getClass().getName());
        } else if (viewId == R.id.gps_check) {
            // The GPS picker opens only when GPS is already on. Otherwise statusCheck has already
            // shown the enable-GPS alert, and nothing more happens here.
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
     * Returns true if the GPS provider is enabled. Otherwise it shows the settings alert and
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
        // Both button labels come from string resources. The alert cannot be cancelled, so the
        // user must press one of them.
        builder.setMessage(getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.hint_accept), (dialog, id) -> getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * As a field initializer, this runs when the fragment is constructed, so the receiver exists
     * before onCreateView registers it.
     */
    private BroadcastReceiver preferenceUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLocationState();
        }
    };

    /**
     * Rebuilds the label exactly as onCreateView does, so both must change together if the format
     * changes.
     */
    private void updateLocationState() {
        String location = Utils.getInstance(getActivity()).getPrefSelectedLocation();
        locationTV.setText("موقعیت" + (!location.equals("") ? " - " + location : ""));
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later broadcasts from writing to a locationTV whose view is
        // gone. The matching register call is in onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(preferenceUpdateReceiver);
        super.onDestroyView();
    }
}
