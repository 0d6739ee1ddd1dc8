package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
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

    /** The products screen of the store category "صوت", for a user of the seed with points. */
    private ProductsActivity openAudioProducts(String number) throws Exception {
        MainActivity main = AppHost.openMain(number);
        StoreCategoryActivity store = AppHost.open(StoreCategoryActivity.newInstance(main, -1L));
        AppHost.click(store.getWindow().getDecorView(), "صوت");
        ProductsActivity products = AppHost.open(AppHost.nextStarted());
        AppHost.waitFor(() -> AppHost.textsNow(products).contains("30 " + products.getString(R.string.point)));
        return products;
    }

    @Test
    public void aStoreCategoryListsItsProducts() throws Exception {
        ProductsActivity products = openAudioProducts("09120000002");
        // the products screen gets the tapped category: its title
        assertEquals("صوت", ((TextView) products.findViewById(R.id.toolbar_action_title)).getText().toString());
        String shown = AppHost.textsNow(products);
        assertTrue(shown, shown.contains("30 " + products.getString(R.string.point)));
        assertTrue(shown, shown.contains("500 " + products.getString(R.string.point)));
    }

    @Test
    public void aBuyTappedWhileMoreProductsLoadLeavesTheListAsItIs() throws Exception {
        // the seed's user 3 has 40 points
        ProductsActivity products = openAudioProducts("09120000003");
        RecyclerView list = products.findViewById(R.id.recyclerview);
        int rows = list.getAdapter().getItemCount();
        // the list asks for the page after its two products; its answer waits for the main thread
        products.onRequestMoreData(2);
        Thread.sleep(1500);
        AppHost.find(products.getWindow().getDecorView(), "30 " + products.getString(R.string.point)).performClick();

        AppHost.waitFor(() -> false, 500);
        AppHost.settled(products);
        // the buy's answer is no page of products
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void buyingTakesThePointsAndTooFewPointsAreRefused() throws Exception {
        // the seed's user 2 has 120 points
        ProductsActivity products = openAudioProducts("09120000002");
        AppHost.click(products.getWindow().getDecorView(), "30 " + products.getString(R.string.point));
        // bought: the buy button gives way to the download
        assertTrue(AppHost.waitFor(() -> !AppHost.textsNow(products).contains("30 " + products.getString(R.string.point))));

        AppHost.click(products.getWindow().getDecorView(), "500 " + products.getString(R.string.point));
        assertTrue(AppHost.waitFor(() -> products.getString(R.string.error_not_fit).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.textsNow(products).contains("500 " + products.getString(R.string.point)));
    }
}
