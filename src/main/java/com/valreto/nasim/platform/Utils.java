/*
 * Static helpers: one parses a date-time string in a single fixed pattern with Joda-Time, and one
 * checks that the GPS location provider is on, showing a dialog that leads to the location
 * settings when it is off.
 */
package com.valreto.nasim.platform;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.sibvas.hodhod.R;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {
    public static LocalDateTime stringToDateTime(String datetime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // An empty string gives null. A null argument throws NullPointerException from equals, and
        // text that doesn't match the pattern makes parse throw IllegalArgumentException.
        return !datetime.equals("") ? LocalDateTime.parse(datetime, formatter) : null;
    }


    public static boolean statusCheck(Context mContext) {
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Returns false as soon as the dialog is shown, so the caller doesn't learn what the user
        // chooses.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps(mContext);
            return false;
        }
        return true;
    }

    public static void buildAlertMessageNoGps(final Context mContext) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The dialog is not cancelable, so pressing back or tapping outside won't dismiss it. Only
        // the two buttons close it: the positive one opens the system location settings and the
        // negative one cancels the dialog.
        builder.setMessage(mContext.getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton("\u0642\u0628\u0648\u0644 \u062f\u0627\u0631\u0645", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
