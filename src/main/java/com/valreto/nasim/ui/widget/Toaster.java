/*
 * Shows a toast; the shorter overloads all lead into the first, using LENGTH_SHORT and resolving a
 * string resource through the context.
 */
package com.valreto.nasim.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast.
 */
public class Toaster {

    public static void toast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void toast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, int resId) {
        toast(context, context.getString(resId));
    }
}
