/*
 * Robolectric test of the points page. like posts a like for a user straight to the server, as the
 * post screen would. The test then opens the points page from the drawer and checks the like
 * count, like points, post count and sum, and then opens the likes log, which must list the liked
 * post and no other.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.platform.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PointsTest {

    /** The user likes a post on the server, as the post screen does. */
    private static void like(User user, long post) throws Exception {
        // Type id 1 with value true is the like sent for the post; the server's response field
        // must be true.
        assertTrue(AppHost.ask("posts/doPost", "ticket", user.getTicket(), "postid", String.valueOf(post), "typeid", "1", "value", "true")
                .getBoolean("response"));
    }

    @Test
    public void thePointsPageShowsTheSumsAndTheLikesLogListsALikedPost() throws Exception {
        MainActivity main = AppHost.openMain("09120000040");
        // The like is sent before the drawer is opened, so the points page loads counts that
        // already include it.
        like(AppHost.subscribedUser("09120000040"), 3);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        AppHost.click(main.findViewById(R.id.drawer_fragment_container_right), main.getString(R.string.view_points));
        PointsActivity points = AppHost.open(AppHost.nextStarted());
        // The sum view becomes visible once the page's numbers are loaded.
        assertTrue(AppHost.waitFor(points.sumTV::isShown));
        // One like is worth 10 points and the user has no posts, so the sum equals the like
        // points: 1 like gives 10, and 10 plus 0 is 10.
        assertEquals("1", points.countLikesTV.getText().toString());
        assertEquals("10", points.pointLikesTV.getText().toString());
        assertEquals("0", points.countPostsTV.getText().toString());
        assertEquals("10", points.sumTV.getText().toString());

        points.userLikes.performClick();
        LogContentsActivity log = AppHost.open(AppHost.nextStarted());
        // The liked post's title must appear, and another post's title must not.
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(log).contains("صوت روز")));
        assertTrue(!AppHost.textsNow(log).contains("متن روز"));
    }
}
