package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.sibvas.hodhod.R;

/**
 * The list of namaz texts from R.raw.namaz; each opens in DoaActivity.
 */
public class NamazListActivity extends DoaListActivity {

    public static Intent newInstance(Context context) {
        return new Intent(context, NamazListActivity.class);
    }

    @Override
    protected int getListTitle() {
        return R.string.namaz_list;
    }

    @Override
    protected int getRawResource() {
        return R.raw.namaz;
    }

    /** Any type but 2 makes DoaActivity read R.raw.namaz. */
    @Override
    protected int getDoaType() {
        return 1;
    }
}
