package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StoreTest {

    /** The products screen of the store category "صوت", for a user of the seed with 120 points. */
    private ProductsActivity openAudioProducts() throws Exception {
        MainActivity main = AppHost.openMain("09120000002");
        StoreCategoryActivity store = AppHost.open(StoreCategoryActivity.newInstance(main, -1L));
        AppHost.click(store.getWindow().getDecorView(), "صوت");
        ProductsActivity products = AppHost.open(AppHost.nextStarted());
        AppHost.waitFor(() -> AppHost.textsNow(products).contains("30 " + products.getString(R.string.point)));
        return products;
    }

    @Test
    public void aStoreCategoryListsItsProducts() throws Exception {
        ProductsActivity products = openAudioProducts();
        // the products screen gets the tapped category: its title
        assertEquals("صوت", ((TextView) products.findViewById(R.id.toolbar_action_title)).getText().toString());
        String shown = AppHost.textsNow(products);
        assertTrue(shown, shown.contains("30 " + products.getString(R.string.point)));
        assertTrue(shown, shown.contains("500 " + products.getString(R.string.point)));
    }

    @Test
    public void buyingTakesThePointsAndTooFewPointsAreRefused() throws Exception {
        ProductsActivity products = openAudioProducts();
        AppHost.click(products.getWindow().getDecorView(), "30 " + products.getString(R.string.point));
        // bought: the buy button gives way to the download
        assertTrue(AppHost.waitFor(() -> !AppHost.textsNow(products).contains("30 " + products.getString(R.string.point))));

        AppHost.click(products.getWindow().getDecorView(), "500 " + products.getString(R.string.point));
        assertTrue(AppHost.waitFor(() -> products.getString(R.string.error_not_fit).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.textsNow(products).contains("500 " + products.getString(R.string.point)));
    }
}
