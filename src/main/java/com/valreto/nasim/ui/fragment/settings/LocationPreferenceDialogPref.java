/*
 * Lists the bundled cities by name and pre-checks the one stored as the current location. A tapped
 * city's name and coordinates are stored at once through GPSLocationDialogPref.storeLocation, and
 * then the dialog closes.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.support.v7.app.AlertDialog;

import com.sibvas.hodhod.R;
import com.valreto.ofogh.util.Utils;

import java.util.Arrays;

/**
 * Picks the calendar's city from the list that ships with the app (res/values/cities.xml:
 * "name,latitude,longitude" each).
 */
public class LocationPreferenceDialogPref extends SettingBase {

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        final String[] cities = getResources().getStringArray(R.array.cities);
        String[] names = new String[cities.length];
        for (int i = 0; i < cities.length; i++)
            names[i] = cities[i].split(",")[0];
        builder.setSingleChoiceItems(names,
                Arrays.asList(names).indexOf(Utils.getInstance(getActivity()).getPrefSelectedLocation()),
                (dialog, which) -> {
                    String[] city = cities[which].split(",");
                    GPSLocationDialogPref.storeLocation(getActivity(), city[0], city[1], city[2]);
                    getDialog().dismiss();
                });
        // An empty label hides the accept button SettingBase added, since tapping a row already
        // saves.
        builder.setPositiveButton("", null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }
}
