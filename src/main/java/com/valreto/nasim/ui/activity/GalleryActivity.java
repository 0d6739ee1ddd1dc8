/*
 * Shows one image, given by an address string, in a single-page pager. newInstance builds the
 * launching intent with the address and a fragmentType of 2, and onCreate reads both back. When
 * the address is null or empty the screen closes; otherwise the address is wrapped in one
 * DataImage and shown through a PaintingsPagerAdapter that shares a GestureSettingsMenu.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.DataImage;
import com.valreto.nasim.platform.utility.GestureSettingsMenu;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.PaintingsPagerAdapter;
import com.sibvas.hodhod.R;

import java.util.Arrays;

public class GalleryActivity extends DrawerActivity {

    String address;
    int fragmentType;

    @BindView(R.id.transition_pager)
    public ViewPager pager;

    private GestureSettingsMenu settingsMenu;
    private PaintingsPagerAdapter pagerAdapter;

    /**
     * Start this activity with the intent built here, because onCreate throws when the intent
     * carries no extras.
     */
    public static Intent newInstance(Context context, String address) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("fragmentType", 2);
        intent.putExtra("fragmentAddress", address);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null)
            throw new IllegalArgumentException("arguments not passed");

        fragmentType = extras.getInt("fragmentType");
        address = extras.getString("fragmentAddress");

        // A null or empty address ends the screen without building the pager or its adapter.
        if (address == null || (address != null && address.equals(""))) {
            finish();
        }else {
            settingsMenu = new GestureSettingsMenu();
            // Arrays.asList gives a fixed-size list holding exactly one image, so item 0 set below
            // is the only page.
            pagerAdapter = new PaintingsPagerAdapter(pager, Arrays.asList(new DataImage(-1L, address)), settingsMenu);
            pager.setAdapter(pagerAdapter);
            pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.view_pager_margin));
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }

}
