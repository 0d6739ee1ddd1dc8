/*
 * Handles the 2x2 widget's update requests the same way: it first makes sure ApplicationService
 * runs, starting it if needed, then has UpdateUtils do a full update.
 */
package com.valreto.ofogh;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.valreto.ofogh.service.ApplicationService;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;

/**
 * The 2x2 calendar widget; UpdateUtils fills it.
 */
public class Widget2x2 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (!Utils.getInstance(context).isServiceRunning(ApplicationService.class))
            context.startService(new Intent(context, ApplicationService.class));
        UpdateUtils.getInstance(context).update(true);
    }
}
