/*
 * Confirmation dialog that shows a message from its caller and asks whether to leave. newInstance
 * stores the message in the arguments, onCreate reads it back and onCreateView puts it in the text
 * view. Each button sets the exit flag and then calls closeDialog. closeDialog shuts the dialog
 * and, only when exit is true, asks the MainActivity returned by Utility.getActivity to close.
 */
package com.valreto.nasim.ui.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.MainActivity;
import com.sibvas.hodhod.R;

public class ShowExitFragment extends DialogFragment {
    private static final String CONTENT_FIELD = "content_field";

    private String content;
    /**
     * Set by whichever button was pressed, just before closeDialog reads it; it stays false unless
     * the exit button ran.
     */
    private boolean exit;

    protected TextView contentTV;

    protected Button exitBT;

    protected Button cancelBT;

    public static ShowExitFragment newInstance(String content) {
        ShowExitFragment fragment = new ShowExitFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_FIELD, content);
        fragment.setArguments(args);
        return fragment;
    }

    public ShowExitFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments there is no message to show, so the dialog is closed at once.
        if (getArguments() != null) {
            this.content = getArguments().getString(CONTENT_FIELD);
        } else {
            closeDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_exit, container, false);

        contentTV = (TextView) view.findViewById(R.id.contentTV);
        exitBT = (Button) view.findViewById(R.id.exitBT);
        cancelBT = (Button) view.findViewById(R.id.cancelBT);

        contentTV.setText(content);
        exitBT.setOnClickListener(v -> {
            exit = true;
            closeDialog();
        });
        cancelBT.setOnClickListener(v -> {
            exit = false;
            closeDialog();
        });
        return view;
    }

    private void closeDialog() {
        // The dialog is shut through its back-key handling before any request to close the
        // activity.
        getDialog().onBackPressed();

        if (exit)
            ((MainActivity) Utility.getActivity()).closeActivity();
    }
}
