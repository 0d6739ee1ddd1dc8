package com.valreto.maps;

import com.sibvas.hodhod.R;

/**
 * The map of mosques around the user's location.
 */
public class MosqueMapActivity extends MapActivity {

    @Override
    protected int getMapTitle() {
        return R.string.view_mosque_map;
    }
}
