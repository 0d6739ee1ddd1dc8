/*
 * For the 4x1 widget, each system update request starts ApplicationService when it is not running
 * and then calls UpdateUtils for a full, forced update.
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
 * The 4x1 calendar widget; UpdateUtils fills it.
 */
public class Widget4x1 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (!Utils.getInstance(context).isServiceRunning(ApplicationService.class))
            context.startService(new Intent(context, ApplicationService.class));
        UpdateUtils.getInstance(context).update(true);
    }
}
