/*
 * The athan settings screen. It is a list of rows that open dialogs for location, GPS, volume, gap
 * and prayer selection, plus one row that pushes the muezzin screen. Each dialog gets a "key"
 * argument and targets this fragment. The location label is filled in when the view is built. It
 * is refreshed whenever an "update-preference" local broadcast arrives, through a receiver that is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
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
import com.valreto.nasim.ui.activity.SettingsActivity;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

public class AthanSettingsFragment extends Fragment implements View.OnClickListener{

    TextView locationTV;


    /**
     * Receives the "update-preference" broadcast. Reading the location again here keeps the label
     * in step after a location dialog saves a new value.
     */
    private BroadcastReceiver preferenceUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLocationState();
        }
    };

    /**
     * Reads locationTV, so it depends on onCreateView having run. The receiver that calls it is
     * only registered once that view exists.
     */
    private void updateLocationState() {
        String location = Utils.getInstance(getActivity()).getPrefSelectedLocation();
        // The fixed label gets " - " and the location appended only when the stored location is
        // non-empty. For example, "X" becomes label + " - X", and "" leaves the label alone.
        locationTV.setText("موقعیت" + (!location.equals("") ? " - " + location : ""));
    }

    public static AthanSettingsFragment newInstance() {
        return new AthanSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_athan_settings, container, false);

        // All six rows share this fragment as their click listener, and onClick tells them apart
        // by view id.
        rootView.findViewById(R.id.manage_static_location).setOnClickListener(this);
        rootView.findViewById(R.id.gps_check).setOnClickListener(this);
        rootView.findViewById(R.id.athan_volume).setOnClickListener(this);
        rootView.findViewById(R.id.athan_gap).setOnClickListener(this);
        rootView.findViewById(R.id.athan_alarm).setOnClickListener(this);
        rootView.findViewById(R.id.moazen).setOnClickListener(this);

        locationTV = (TextView) rootView.findViewById(R.id.location);
        // This repeats updateLocationState so that the label is correct before any broadcast
        // arrives.
        String location = Utils.getInstance(getActivity()).getPrefSelectedLocation();
        locationTV.setText("موقعیت" + (!location.equals("") ? " - " + location : ""));

        // Registered once per view creation. onDestroyView unregisters it, so the receiver never
        // outlives the view whose label it updates.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(preferenceUpdateReceiver, new IntentFilter("update-preference"));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.manage_static_location:
                // Each dialog case follows the same pattern. It builds a one-entry Bundle holding
                // "key", sets this fragment as the target with request code 0, and shows the
                // dialog on the support FragmentManager of the activity returned by
                // Utility.getActivity(), using the dialog's class name as the tag.
                DialogFragment dialogFragmentLocation = new LocationPreferenceDialogPref();
                Bundle bundleLocation = new Bundle(1);
                bundleLocation.putString("key", "Location");
                dialogFragmentLocation.setArguments(bundleLocation);
                dialogFragmentLocation.setTargetFragment(this, 0);
                dialogFragmentLocation.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentLocation.getClass().getName());
                break;
            case R.id.gps_check:
                // statusCheck shows its own enable-GPS alert and returns false when the GPS
                // provider is off. The toast and the GPS dialog appear only when GPS is already
                // on.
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
            case R.id.athan_gap:
                DialogFragment dialogFragmentAthanGap = new AthanNumericGapDialogFragment();
                Bundle bundleAthanGap = new Bundle(1);
                bundleAthanGap.putString("key", "AthanGap");
                dialogFragmentAthanGap.setArguments(bundleAthanGap);
                dialogFragmentAthanGap.setTargetFragment(this, 0);
                dialogFragmentAthanGap.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentAthanGap.getClass().getName());
                break;
            case R.id.athan_alarm:
                DialogFragment dialogFragmentPrayerList = new AthanPrayerSelectDialogPref();
                Bundle bundlePrayerList = new Bundle(1);
                bundlePrayerList.putString("key", "AthanAlarm");
                dialogFragmentPrayerList.setArguments(bundlePrayerList);
                dialogFragmentPrayerList.setTargetFragment(this, 0);
                dialogFragmentPrayerList.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentPrayerList.getClass().getName());
                break;
            case R.id.athan_volume:
                DialogFragment dialogFragmentAthanVolume = new AthanVolumeDialogFragment();
                Bundle bundleAthanVolume = new Bundle(1);
                bundleAthanVolume.putString("key", "AthanVolume");
                dialogFragmentAthanVolume.setArguments(bundleAthanVolume);
                dialogFragmentAthanVolume.setTargetFragment(this, 0);
                dialogFragmentAthanVolume.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(), dialogFragmentAthanVolume.getClass().getName());
                break;
            case R.id.moazen:
                ((SettingsActivity)getActivity()).getFragmentOrganizer().addFragment(MoazenSettingsFragment.newInstance(), getActivity());
                break;
        }
    }


    /**
     * This check has a side effect: when GPS is off it also shows the enable-GPS alert, and
     * callers then get false.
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
     * The alert cannot be cancelled by back or an outside tap, so only its two buttons close it.
     * The positive button opens the system location settings. Nothing here checks GPS again on
     * return, so the user must press the row once more.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.hint_accept), new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // The anonymous listener has its own this, so the fragment is reached
                        // through the outer-class reference.
                        AthanSettingsFragment.this.getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {

        // This unregisters before super.onDestroyView(), pairing the registration made in
        // onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(preferenceUpdateReceiver);
        super.onDestroyView();
    }
}
