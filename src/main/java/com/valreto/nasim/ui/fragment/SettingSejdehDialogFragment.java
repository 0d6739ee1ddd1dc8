/*
 * Dialog that edits three stored settings (vibrate, takbir and the rakat count) kept in QuranCache
 * under the keys "Vibrate", "Takbir" and "Rakat". onCreateView finds the widgets, wires both
 * buttons and then calls initiateView, which copies the stored values into the widgets. Accept
 * writes the widgets back through submited, and both accept and cancel end in closeDialog.
 * closeDialog posts a SettingSejdehEvent on the default EventBus before it dismisses, so listeners
 * hear of every close whether or not anything was saved. The rakat count is kept as a string, and
 * spinner positions 0, 1 and 2 stand for "2", "3" and "4" in both directions.
 */
package com.valreto.nasim.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.valreto.nasim.ui.listener.SettingSejdehEvent;
import com.valreto.quran.platform.QuranCache;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;

public class SettingSejdehDialogFragment extends DialogFragment {

    private Spinner rakatSpinner;
    private CheckBox vibrateCh, takbirCh;
    private Button accept ,cancel;

    public static SettingSejdehDialogFragment newInstance() {
        SettingSejdehDialogFragment fragment = new SettingSejdehDialogFragment();

        return fragment;
    }

    public SettingSejdehDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.dialog_fragment_setting_sejdeh, container, false);

        rakatSpinner= (Spinner) view.findViewById(R.id.rakat_spinner);
        takbirCh= (CheckBox) view.findViewById(R.id.alah_checkbox);
        vibrateCh= (CheckBox) view.findViewById(R.id.vibrate_checkbox);
        accept= (Button) view.findViewById(R.id.accept);
        cancel= (Button) view.findViewById(R.id.cancel);

        // Both buttons end in closeDialog; only accept saves before it.
        accept.setOnClickListener((b)-> submited());
        cancel.setOnClickListener((b)-> closeDialog());

        // Must run after every findViewById above, since initiateView writes straight into these
        // fields.
        initiateView();

        return view;
    }

    private void initiateView() {
        QuranCache quranCache = QuranCache.getInstance(getActivity());
        vibrateCh.setChecked(quranCache.getBooleans("Vibrate"));
        takbirCh.setChecked(quranCache.getBooleans("Takbir"));
        String rakat = quranCache.getString("Rakat");
        // A missing value selects position 0, which means "2". A stored value other than "2", "3"
        // or "4" matches no branch and leaves the spinner on whatever item it already shows.
        if(rakat != null){
            if(rakat.equals("2"))
                rakatSpinner.setSelection(0);
            else if(rakat.equals("3"))
                rakatSpinner.setSelection(1);
            else if(rakat.equals("4"))
                rakatSpinner.setSelection(2);
        }
        else
            rakatSpinner.setSelection(0);
    }

    protected void submited() {
        QuranCache quranCache = QuranCache.getInstance(getActivity());
        quranCache.putBoolean("Vibrate", vibrateCh.isChecked());
        quranCache.putBoolean("Takbir", takbirCh.isChecked());
        // Position 0 saves "2" and 1 saves "3"; any other position, including 2, saves "4". This
        // is the reverse of the mapping in initiateView.
        quranCache.putString("Rakat", rakatSpinner.getSelectedItemPosition()== 0 ? "2" : rakatSpinner.getSelectedItemPosition()== 1 ? "3" : "4");
        closeDialog();
    }

    private void closeDialog(){
        // The event goes out before dismiss, on cancel as well as accept, so a subscriber may
        // reread the cache even when nothing changed.
        EventBus.getDefault().post(new SettingSejdehEvent());
        dismiss();
    }

}
