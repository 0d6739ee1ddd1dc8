package com.valreto.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.activity.PostInsertActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZoomButtonsShadow.class, qualifiers = "w400dp-h1600dp")
public class MapsTest {

    /** The device is in Mashhad. */
    @Before
    public void placeTheDevice() {
        AppHost.placeDevice(36.2972, 59.6067);
    }

    @Test
    public void aLongPressedPointIsSelectedAndSavedWithTheNewPost() throws Exception {
        MainActivity main = AppHost.openMain("09120000080");
        main.findViewById(R.id.fab).performClick();
        PostInsertActivity insert = AppHost.open(AppHost.nextStarted());
        insert.findViewById(R.id.insert_location).performClick();
        Intent pick = shadowOf(insert).getNextStartedActivityForResult().intent;
        SelectLocationMapActivity map = AppHost.open(pick);
        // what osmdroid's events overlay calls on a long press
        map.longPressHelper(new GeoPoint(35.7, 51.4));
        map.findViewById(R.id.select).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        shadowOf(insert).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertTrue(AppHost.textsNow(insert).contains("35.7"));

        ((EditText) insert.findViewById(R.id.content)).setText("حرم");
        insert.findViewById(R.id.privacy_type).performClick();
        insert.findViewById(R.id.save_post).performClick();
        assertTrue(AppHost.waitFor(insert::isFinishing));
        JSONObject saved = AppHost.ask("posts/getHomePagePostsNew", "type", "4").getJSONArray("posts").getJSONObject(0);
        assertEquals("حرم", saved.getString("content"));
        assertEquals(35, saved.getInt("contentType"));
        assertEquals("35.7, 51.4", saved.getString("link"));
    }

    @Test
    public void theMosqueMapOpensAroundTheDevice() throws Exception {
        MainActivity main = AppHost.openMain("09120000081");
        main.findViewById(R.id.amaken_mazhabi).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(MosqueMapActivity.class.getName(), next.getComponent().getClassName());
        MosqueMapActivity mosques = AppHost.open(next);
        MapView map = mosques.findViewById(R.id.map);
        assertEquals(36.2972, map.getMapCenter().getLatitude(), 0.01);
        assertEquals(59.6067, map.getMapCenter().getLongitude(), 0.01);
    }
}
