/*
 * Lets ArrayAdapter build and bind each row, then, when the row is a TextView, sets the bundled
 * font and replaces the text with the item's string passed through Utils.shape.
 */
package com.valreto.ofogh.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valreto.ofogh.util.Utils;

/**
 * An ArrayAdapter whose rows show their text shaped and in the app's font.
 */
public class ShapedArrayAdapter<T> extends ArrayAdapter<T> {

    public ShapedArrayAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/iransans.ttf"));
            // String.valueOf turns a null item into the text "null" instead of throwing; rows that
            // are not TextViews are left as ArrayAdapter made them.
            text.setText(Utils.getInstance(getContext()).shape(String.valueOf(getItem(position))));
        }
        return view;
    }
}
