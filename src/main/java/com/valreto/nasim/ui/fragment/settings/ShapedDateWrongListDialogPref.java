/*
 * Builds a single-choice settings dialog for the value read by getPrefIsIslamicOffset. The rows
 * show islamicOffsetNames, the row whose key in islamicOffsetKeys matches the stored value starts
 * checked, and a tap stores the key at that index and dismisses. Names and keys are matched only
 * by index, so both arrays must list entries in the same order.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.valreto.ofogh.adapter.ShapedArrayAdapter;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.util.Arrays;

public class ShapedDateWrongListDialogPref extends SettingBase {


    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        final String[] entriesValues = getResources().getStringArray(R.array.islamicOffsetKeys);

        // The platform single-choice row layout is used only on API 17; every other level gets the
        // app's material layout.
        final int resId = android.os.Build.VERSION.SDK_INT == 17 ? android.R.layout.select_dialog_singlechoice : R.layout.select_dialog_singlechoice_material;

        // indexOf gives -1 when the stored value is not among the keys, and -1 leaves no row
        // checked.
        builder.setSingleChoiceItems(
                new ShapedArrayAdapter<CharSequence>(getContext(), resId,
                        getResources().getStringArray(R.array.islamicOffsetNames)),
                Arrays.asList(entriesValues).indexOf(Utils.getInstance(getActivity()).getPrefIsIslamicOffset()), //init index
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int indexSelected) {
                        // Saves on tap rather than on close, so the dialog needs no confirm step.
                        Utils.getInstance(getActivity()).updatePrefIsIslamicOffeset(entriesValues[indexSelected].toString());
                        getDialog().dismiss();
                    }
                });
        // An empty label with a null listener replaces any positive button set by the superclass.
        builder.setPositiveButton("", null);

    }


    /**
     * Left empty because the value is already saved by the item click listener.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {

    }
}
