/*
 * Drives the app's map screens end to end under Robolectric. Before each test the device is placed
 * in Mashhad, and ZoomButtonsController's enable calls are replaced by the empty shadow named in
 * the Config. One test picks a point on the location picker and follows it through the post form
 * to the saved post on the server. The other two open the mosque map and the drawer's places map
 * and compare the markers they draw. The markers helper turns a MapView's overlays into
 * "title|snippet" strings, so a whole marker list can be compared with one assertEquals.
 */
package com.valreto.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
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
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // The floating button starts the post form; nextStarted hands back that start so AppHost
        // can open it as a real activity.
        PostInsertActivity insert = AppHost.open(AppHost.nextStarted());
        insert.findViewById(R.id.insert_location).performClick();
        // The location button starts the picker for a result, so the intent is taken from the
        // started-for-result record; the same intent is needed again when the result is delivered
        // back.
        Intent pick = shadowOf(insert).getNextStartedActivityForResult().intent;
        SelectLocationMapActivity map = AppHost.open(pick);
        // what osmdroid's events overlay calls on a long press
        map.longPressHelper(new GeoPoint(35.7, 51.4));
        // After the long press has chosen a point, select must finish the picker with RESULT_OK
        // and an intent carrying that point.
        map.findViewById(R.id.select).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // Robolectric does not pass a result between activities by itself, so the picker's result
        // is handed to the form here; without this the form never sees the point and the next
        // assertion fails.
        shadowOf(insert).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertTrue(AppHost.textsNow(insert).contains("35.7"));

        ((EditText) insert.findViewById(R.id.content)).setText("حرم");
        insert.findViewById(R.id.privacy_type).performClick();
        insert.findViewById(R.id.save_post).performClick();
        assertTrue(AppHost.waitFor(insert::isFinishing));
        // Reads the newest post of feed type 4 back from the server, so the checks below see what
        // the save request actually stored.
        JSONObject saved = AppHost.ask("posts/getHomePagePostsNew", "type", "4").getJSONArray("posts").getJSONObject(0);
        assertEquals("حرم", saved.getString("content"));
        assertEquals(35, saved.getInt("contentType"));
        // The picked GeoPoint(35.7, 51.4) comes back as the text "35.7, 51.4" in the post's link
        // field.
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
        // The map must be centred within 0.01 degrees of the point placed in placeTheDevice.
        assertEquals(36.2972, map.getMapCenter().getLatitude(), 0.01);
        assertEquals(59.6067, map.getMapCenter().getLongitude(), 0.01);
        // The first line of text on the screen must be the mosque map's title string.
        assertEquals(mosques.getString(R.string.view_mosque_map), AppHost.textsNow(mosques).split("\n")[0]);
        // the seeded mosques of Mashhad, none of Qom or Tehran
        assertTrue(AppHost.waitFor(() -> !markers(map).isEmpty()));
        assertEquals(Arrays.asList("مسجد گوهرشاد|مشهد، حرم مطهر رضوی", "مسجد کرامت|مشهد، خیابان آیت‌الله شیرازی"), markers(map));
    }

    @Test
    public void theDrawersPlacesMapShowsTheMokebsNearTheDevice() throws Exception {
        MainActivity main = AppHost.openMain("09120000082");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        AppHost.click(main.findViewById(R.id.drawer_fragment_container_right), main.getString(R.string.view_map));
        MapActivity places = AppHost.open(AppHost.nextStarted());
        MapView map = places.findViewById(R.id.map);
        assertTrue(AppHost.waitFor(() -> !markers(map).isEmpty()));
        assertEquals(Arrays.asList("موکب خادمان رضوی|چای و پذیرایی زائران، خیابان امام رضا",
                "موکب شهدای گمنام|اسکان و غذای نذری، نزدیک باب‌الجواد"), markers(map));
    }

    /** Each marker on the map as its title and description. */
    private static List<String> markers(MapView map) {
        // Only Marker overlays are kept and other overlays are skipped; markers stay in the order
        // of the overlay list, which is the order the expected lists assume.
        List<String> shown = new ArrayList<>();
        for (Overlay overlay : map.getOverlays())
            if (overlay instanceof Marker) shown.add(((Marker) overlay).getTitle() + "|" + ((Marker) overlay).getSnippet());
        return shown;
    }
}
