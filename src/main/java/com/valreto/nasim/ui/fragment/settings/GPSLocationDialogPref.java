/*
 * Reads the device's last known position when the dialog is built and shows it as latitude and
 * longitude to four decimals. On accept it stores that position as the calendar location through
 * storeLocation, which LocationPreferenceDialogPref also uses.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

import com.sibvas.hodhod.R;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;

import java.util.Locale;

/**
 * Takes the device's last known location as the calendar's location.
 */
public class GPSLocationDialogPref extends SettingBase {

    /**
     * Stays null when both providers are off or have no last position, and then accept stores
     * nothing.
     */
    private Location location;

    @SuppressLint("MissingPermission")
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // GPS is asked first, and the network provider only while location is still null, so a GPS
        // fix wins over a network one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && manager.isProviderEnabled(provider))
                location = manager.getLastKnownLocation(provider);
        }
        // Locale.US keeps the decimal point a dot whatever the default locale, e.g. 12.3456,
        // 65.4321.
        builder.setMessage(location == null ? getString(R.string.location_not_found)
                : String.format(Locale.US, "%.4f, %.4f", location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult && location != null)
            storeLocation(getActivity(), String.format(Locale.US, "%.4f, %.4f", location.getLatitude(), location.getLongitude()),
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    /** Stores the location where Utils reads it, and tells the settings screens. */
    static void storeLocation(Context context, String name, String latitude, String longitude) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Utils.KEY_LOCATION, name)
                .putString(Utils.KEY_LATITUDE, latitude)
                .putString(Utils.KEY_LONGITUDE, longitude)
                .apply();
        // the widgets, the notification and the athan alarms follow the new place at once
        UpdateUtils.getInstance(context).update(true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("update-preference"));
    }
}
