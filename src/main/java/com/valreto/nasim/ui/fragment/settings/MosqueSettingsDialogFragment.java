/*
 * Shows a dialog with a GPS row and an accept button. Tapping the GPS row asks LocationManager
 * whether the GPS provider is on. If it is on, a toast confirms it; if not, a non-cancelable alert
 * offers to open the system location settings. The accept button only dismisses the dialog.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.sibvas.hodhod.R;

public class MosqueSettingsDialogFragment extends DialogFragment {
    private Button accept;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_fragment_mosque_settings, container, false);
        dialogView.findViewById(R.id.gps_tv).setOnClickListener(v -> {
            if(statusCheck()) {

                Toast.makeText(getActivity(), R.string.gps_is_active, Toast.LENGTH_LONG).show();
            }
        });
            accept = (Button) dialogView.findViewById(R.id.accept);
        accept.setOnClickListener(v -> closeDialog());
        return dialogView;
    }

    /**
     * Returns true when GPS is enabled. When GPS is off it shows the alert as a side effect and
     * returns false, so the caller only shows its toast on true.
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
        // Because of setCancelable(false), back and outside taps do not close the alert, and the
        // user must choose one of the two buttons.
        builder.setMessage(getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton("قبول دارم", (dialog, id) -> getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("خیر", (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void closeDialog() {
        dismiss();
    }

    public static MosqueSettingsDialogFragment newInstance() {
        return new MosqueSettingsDialogFragment();
    }
}
