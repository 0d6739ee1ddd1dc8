/*
 * Shows an alert dialog telling the user how to activate and deactivate a service, using the codes
 * and numbers on a Service object. The constructor loads the button labels and the dialog height
 * from resources. Both public entry points call setActivation, which builds the text, styles a
 * TextView and places it in an AlertDialog.
 */
package com.valreto.nasim.platform.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.valreto.nasim.platform.model.Service;
import com.valreto.nasim.ui.Application;
import com.sibvas.hodhod.R;

public class ActivationHelper {


    /**
     * Static, so each new helper overwrites these labels with strings from its own context, and
     * all instances share the latest values.
     */
    private static String LABEL_CONFIRM;
    private static String LABEL_CANCEL;


    Context      context;
    /**
     * Pixel height from the activation_alert_height dimension, given to the dialog's TextView so
     * the message area has a fixed size.
     */
    int activationAlertHeight;

    public ActivationHelper(Context context) {
        this.context = context;
        LABEL_CONFIRM = context.getResources().getString(R.string.activation_alert_confirm);
        LABEL_CANCEL = context.getResources().getString(R.string.activation_alert_cancel);
        activationAlertHeight = context.getResources().getDimensionPixelSize(
                R.dimen.activation_alert_height);
    }

    public void deActivate(Service serviceHeaderInfo) {

        setActivation(serviceHeaderInfo, false);
    }

    public void activate(Service serviceHeaderInfo) {
        setActivation(serviceHeaderInfo, true);
    }

    private void setActivation(Service serviceHeaderInfo, final boolean isActivate) {
        // The activation code and head number come first; deMessage then adds the deactivation
        // code and deactivation number on a new line, and both go into one TextView.
        String message =
                         "اطلاعات آهنگ پیشواز" +
                        "\n" +
                        "برای فعال سازی کد " +
                         serviceHeaderInfo.getActivitationCode() +
                        " را به شماره " +
                         serviceHeaderInfo.getHeadNumber() +
                        " ارسال نمایید." ;
        String deMessage = "\n" +
                "برای غیر سازی کد " +
                serviceHeaderInfo.getDeActivitationCode() +
                " را به شماره " +
                serviceHeaderInfo.getDeHeadNumber() +
                " ارسال نمایید.";

        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        Log.e("debug", message+deMessage);
        TextView textView = new TextView(context);
        textView.setText(message+deMessage);
        textView.setTextColor(textView.getResources().getColor(R.color.textColor));
        textView.setTypeface(Application.primaryTypeFace);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5,0,5,0);
        textView.setHeight(activationAlertHeight);

        // Both buttons share one listener, and the dialog closes on either press.
        new AlertDialog.Builder(context)
                .setView(textView)
                .setPositiveButton(LABEL_CONFIRM, confirmListener)
                .setNegativeButton(LABEL_CANCEL, confirmListener).show();


    }

}
