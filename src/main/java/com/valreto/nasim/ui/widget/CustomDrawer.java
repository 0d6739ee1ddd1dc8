/*
 * Behaves exactly as DrawerLayout; it adds only the constructor that inflation from a layout file
 * calls.
 */
package com.valreto.nasim.ui.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The app's navigation drawer.
 */
public class CustomDrawer extends DrawerLayout {

    public CustomDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
