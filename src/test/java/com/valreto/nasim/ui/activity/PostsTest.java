/*
 * Robolectric tests of tag lists, post screens and post creation. Each test signs in as its own
 * user and moves through the screens with clicks on labels, opening each next screen from the
 * recorded intent. serverPost reads a post's current counts straight from the server, so likes and
 * comments are checked there as well as on screen. openTextPost reaches one fixed text post
 * through its category and tag lists.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PostsTest {

    /** A post as the server gives it. */
    private static JSONObject serverPost(long id) throws Exception {
        // The server answers with an array of posts, and the first entry is the post asked for.
        return AppHost.ask("posts/getSubscribePost", "postid", String.valueOf(id)).getJSONArray("posts").getJSONObject(0);
    }

    /** Post 4, "متن روز", opened from the list of its tag. */
    private PostActivity openTextPost() throws Exception {
        MainActivity main = AppHost.openMain("09120000021");
        // The category list is opened straight from its factory intent with the category id, a
        // type value of 1 and its title, not through the main screen.
        CategoryListActivity categories = AppHost.open(CategoryListActivity.newInstance(main, 104L, 1, "اعیاد"));
        AppHost.click(categories.getWindow().getDecorView(), "اعیاد 2");
        MainListActivity list = AppHost.open(AppHost.nextStarted());
        AppHost.click(list.getWindow().getDecorView(), "متن روز");
        PostActivity post = AppHost.open(AppHost.nextStarted());
        // The wait is not asserted here; each test's own later checks fail if the post never
        // loaded.
        AppHost.waitFor(() -> AppHost.textsNow(post).contains("متن روز"));
        return post;
    }

    @Test
    public void aTagsListShowsItsPostsAndOpensOne() throws Exception {
        MainActivity main = AppHost.openMain("09120000020");
        CategoryListActivity categories = AppHost.open(CategoryListActivity.newInstance(main, 101L, 1, "مناسبت‌ها"));
        AppHost.click(categories.getWindow().getDecorView(), "مناسبت‌ها 1");
        MainListActivity list = AppHost.open(AppHost.nextStarted());
        // Only posts carrying the chosen tag may appear in its list.
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(list).contains("تصویر روز")));
        // post 2 has the other tag
        assertTrue(!AppHost.textsNow(list).contains("ویدئوی روز"));
        AppHost.click(list.getWindow().getDecorView(), "تصویر روز");
        PostActivity post = AppHost.open(AppHost.nextStarted());
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(post).contains("تصویر روز")));
    }

    @Test
    public void aCommentIsListedAndAnEmptyOneIsNotSent() throws Exception {
        PostActivity post = openTextPost();
        // The count is taken before sending, so each check compares with the server's own starting
        // value.
        int before = serverPost(4).getInt("comments");
        // Whitespace only, three spaces, must count as empty and not be sent.
        post.commentTV.setText("   ");
        post.saveComment.performClick();
        // The save button being shown again marks the end of the send attempt.
        AppHost.waitFor(() -> post.saveComment.isShown());
        assertEquals(before, serverPost(4).getInt("comments"));

        post.commentTV.setText("التماس دعا");
        post.saveComment.performClick();
        // sent: the field is emptied and the comments are listed again
        assertTrue(AppHost.waitFor(() -> post.commentTV.length() == 0 && AppHost.textsNow(post).contains("التماس دعا")));
        // The server's count grows by exactly one after the real comment.
        assertEquals(before + 1, serverPost(4).getInt("comments"));
    }

    @Test
    public void aLikeRaisesTheCount() throws Exception {
        PostActivity post = openTextPost();
        int before = serverPost(4).getInt("postLikes");
        post.findViewById(R.id.favorite_container).performClick();
        TextView count = post.findViewById(R.id.favorite_count_text);
        // The on-screen count must reach the old count plus one, and the server must agree.
        assertTrue(AppHost.waitFor(() -> String.valueOf(before + 1).equals(count.getText().toString())));
        assertEquals(before + 1, serverPost(4).getInt("postLikes"));
    }

    @Test
    public void aNewPostWithAnImageIsSavedAndShownAtHome() throws Exception {
        MainActivity main = AppHost.openMain("09120000022");
        main.findViewById(R.id.fab).performClick();
        PostInsertActivity insert = AppHost.open(AppHost.nextStarted());
        ((EditText) insert.findViewById(R.id.content)).setText("زیارت قبول");
        insert.findViewById(R.id.insert_image).performClick();
        // The image button starts a pick-for-result intent, read here from the shadow activity.
        Intent pick = shadowOf(insert).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(insert.getCacheDir(), "photo.png");
        // The stub image is copied into the cache directory so the picked file is one the test
        // owns.
        Files.copy(new File("stubs/server/media/green.png").toPath(), image.toPath());
        // Handing back the result with the copied file's URI stands for the user choosing that
        // image.
        shadowOf(insert).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // public: the privacy switch on
        insert.findViewById(R.id.privacy_type).performClick();
        insert.findViewById(R.id.save_post).performClick();
        // Saving closes the insert screen, so finishing marks the end of the upload.
        assertTrue(AppHost.waitFor(insert::isFinishing));
        // a copy went up: the picked file stands as it was
        assertTrue(image.isFile());

        // A fresh main screen loads the home posts again from the server.
        MainActivity again = AppHost.openMain("09120000022");
        assertTrue(AppHost.textsNow(again), AppHost.textsNow(again).contains("زیارت قبول"));
        // the post carries the uploaded image
        JSONArray home = AppHost.ask("posts/getHomePagePostsNew", "type", "4").getJSONArray("posts");
        // The test takes the first entry of the type 4 home posts as the newest one.
        JSONObject saved = home.getJSONObject(0);
        assertEquals("زیارت قبول", saved.getString("content"));
        // The stored content type and media type codes are checked too.
        assertEquals(7, saved.getInt("contentType"));
        assertEquals(18, saved.getInt("mediaType"));
    }
}
