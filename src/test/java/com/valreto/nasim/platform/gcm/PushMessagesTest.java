/*
 * Feeds push messages straight into MyFirebaseMessagingService and follows them into the app. Each
 * push must be stored in the notification database and posted as a system notification. It must
 * also be listed in NotificationsActivity and, when tapped, open the screen its type names. A user
 * is signed in before each test. The push helpers build the JSON payload carried under the
 * "message" data key, so tests choose only the type, title, target id and media id.
 */
package com.valreto.nasim.platform.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.messaging.RemoteMessage;
import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.platform.db.notification.dao.NotificationDao;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.activity.NotificationsActivity;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.activity.ProductsActivity;
import com.valreto.nasim.ui.activity.StoreCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PushMessagesTest {

    private MainActivity main;

    @Before
    public void startSubscribed() throws Exception {
        main = AppHost.openMain("09120000013");
    }

    /** Hands a push to the service, as the host's push client does. */
    private void push(String type, String title, long obj) throws Exception {
        // A media id of -1 is the plain case; the image test passes 1 instead.
        push(type, title, obj, -1);
    }

    private void push(String type, String title, long obj, int media) throws Exception {
        // The title is inserted into the JSON as it is, so titles must not contain quotes or
        // backslashes.
        String message = "{\"type\":\"" + type + "\",\"title\":\"" + title + "\",\"content\":\"body\",\"url\":\"https://example.com/\",\"obj\":" + obj
                + ",\"media\":" + media + "}";
        // setupService runs the service through its creation before onMessageReceived is called.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("hodhod", Collections.singletonMap("message", message), null));
    }

    private NotificationsActivity openTheList() throws Exception {
        NotificationsActivity list = AppHost.open(NotificationsActivity.newInstance(main));
        return list;
    }

    @Test
    public void aPushOfAPostIsStoredListedAndOpensThePost() throws Exception {
        push("POST", "پیام تازه", 1);
        NotificationDao dao = Application.getNotifDataBase(main).notificationDao();
        // The wait ends once exactly one unread row is stored.
        AppHost.waitFor(() -> AppHost.inBackground(() -> dao.getCountAllEntitiesByReadState(false)) == 1);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one system notification must be posted for the push.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        NotificationsActivity list = openTheList();
        // Tapping the title in the list must open the post whose id was sent as obj, here 1,
        // carried in the postId extra.
        AppHost.click(list.getWindow().getDecorView(), "پیام تازه");
        Intent next = AppHost.nextStarted();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("postId", -1));
        // A condition that is never true turns waitFor into a pause with 300 as its limit, giving
        // the list time to mark the row read before the count is checked.
        AppHost.waitFor(() -> false, 300);
        assertEquals(Integer.valueOf(0), AppHost.inBackground(() -> dao.getCountAllEntitiesByReadState(false)));
    }

    @Test
    public void pushesOfTheOtherTypesOpenTheirScreens() throws Exception {
        push("CATEGORY", "دسته", 1);
        push("CATEGORY_PRODUCTS", "محصولات", 2);
        push("LINK", "پیوند", 0);
        NotificationDao dao = Application.getNotifDataBase(main).notificationDao();
        // All three pushes must be stored before the list opens, or some titles would be missing
        // from it.
        AppHost.waitFor(() -> AppHost.inBackground(() -> dao.getAllEntities().size()) == 3);
        NotificationsActivity list = openTheList();
        // Each tap is followed by its own nextStarted, so the starts are checked in the order the
        // taps were made.
        AppHost.click(list.getWindow().getDecorView(), "دسته");
        assertEquals(StoreCategoryActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        AppHost.click(list.getWindow().getDecorView(), "محصولات");
        assertEquals(ProductsActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        AppHost.click(list.getWindow().getDecorView(), "پیوند");
        Intent link = AppHost.nextStarted();
        // A LINK push opens its url in an ACTION_VIEW intent rather than in a screen of the app.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/", link.getDataString());
    }

    @Test
    public void aPushWithAnImageShowsTheImageFromTheServer() throws Exception {
        // The download service is bound so that the notification's image can be fetched from the
        // server.
        AppHost.bindDownloadService();
        push("POST", "پیام با تصویر", 1, 1);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHost.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1, 30000));
        // the image downloaded from the server, not the app's logo
        Context system = RuntimeEnvironment.getApplication();
        // Inflates the notification's RemoteViews into a throwaway FrameLayout so its ImageView
        // can be inspected like any other view.
        View shown = shadowOf(notifications).getAllNotifications().get(0).contentView.apply(system, new FrameLayout(system));
        Drawable image = ((ImageView) shown.findViewById(R.id.image)).getDrawable();
        // Robolectric's shadow bitmap describes where the bitmap was decoded from. A content URI
        // of the app's provider shows the image came through that provider and not from a drawable
        // resource.
        String bitmap = shadowOf(((BitmapDrawable) image).getBitmap()).getDescription();
        assertTrue(bitmap, bitmap.contains("content://com.sibvas.hodhod.provider/"));
    }
}
