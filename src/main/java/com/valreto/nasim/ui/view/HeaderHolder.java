/*
 * RecyclerView holder whose item view is a caller-supplied LinearLayout.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public HeaderHolder(LinearLayout layout) {
        super(layout);
    }
}
