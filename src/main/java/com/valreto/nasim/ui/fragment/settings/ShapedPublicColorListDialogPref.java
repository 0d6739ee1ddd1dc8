/*
 * Builds a single-choice settings dialog for the widget text color. The rows show colorNames, the
 * row whose key in colorKeys equals getPrefSelectedWidgetTextColor starts checked, and a tap
 * stores that key and dismisses. Names and keys line up only by index, so both arrays must keep
 * the same order.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.valreto.ofogh.adapter.ShapedArrayAdapter;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.util.Arrays;

public class ShapedPublicColorListDialogPref extends SettingBase {


    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        final String[] entriesValues = getResources().getStringArray(R.array.colorKeys);

        // The platform row layout is used only on API 17; all other levels use the app's material
        // layout.
        final int resId = android.os.Build.VERSION.SDK_INT == 17 ? android.R.layout.select_dialog_singlechoice : R.layout.select_dialog_singlechoice_material;

        // If the stored color is not among the keys, indexOf returns -1 and no row is checked.
        builder.setSingleChoiceItems(
                new ShapedArrayAdapter<CharSequence>(getContext(), resId,
                        getResources().getStringArray(R.array.colorNames)),
                Arrays.asList(entriesValues).indexOf(Utils.getInstance(getActivity()).getPrefSelectedWidgetTextColor()), //init index
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int indexSelected) {
                        // The key is written at once, so closing needs no extra save.
                        Utils.getInstance(getActivity()).updatePrefSelectedWidgetTextColor(entriesValues[indexSelected].toString());
                        getDialog().dismiss();
                    }
                });
        // An empty label with no listener overrides a positive button the superclass may have
        // added.
        builder.setPositiveButton("", null);

    }


    /**
     * Empty on purpose: saving already happened in the click listener.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {

    }
}
