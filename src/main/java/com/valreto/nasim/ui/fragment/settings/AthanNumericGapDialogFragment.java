/*
 * A dialog that loads the stored athan gap into a text field and, when the accept button is
 * pressed, saves the trimmed text back through Utils before dismissing itself.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

public class AthanNumericGapDialogFragment extends DialogFragment {

    private Button accept;
    EditText gapEd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_athan_gap_settings, container, false);

        gapEd = (EditText) v.findViewById(R.id.gap_ed);
        // Utils is looked up through getInstance with the current activity each time it is used;
        // no reference to it is kept in this class.
        gapEd.setText(Utils.getInstance(getActivity()).getAthanGap());

        accept = (Button) v.findViewById(R.id.accept);
        accept.setOnClickListener(v1 -> closeDialog());

        return v;
    }

    /**
     * Runs only from the accept button. Closing the dialog any other way dismisses it without
     * saving anything.
     */
    private void closeDialog(){
        try{
            String gap = gapEd.getText().toString().trim();
            // Validates the input; a non-numeric value falls back to "0"
            Integer.parseInt(gap);
            Utils.getInstance(getActivity()).updateAthanGap(gap);
        }catch (Exception e){
            Utility.report(e);
            // Any exception in the try block is reported and then replaced by a stored gap of "0".
            // This covers a NumberFormatException for empty text or text such as "5a", as well as
            // a failure inside the first update call.
            Utils.getInstance(getActivity()).updateAthanGap("0");
        }
        dismiss();
    }
}
