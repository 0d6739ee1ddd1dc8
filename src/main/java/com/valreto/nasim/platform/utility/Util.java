package com.valreto.nasim.platform.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;

import org.joda.time.LocalDateTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers for text, files and screens.
 */
public class Util {

    /**
     * A date and time as the lists show it; null gives "".
     */
    public static String dateTimeToString(LocalDateTime dateTime) {
        return dateTime == null ? "" : dateTime.toString("yyyy/MM/dd HH:mm");
    }

    /**
     * Starts the next screen with the extras this one was opened with, such as the ACTION_TYPE of
     * a widget or a notification.
     */
    public static void saveExtraToNextPage(Activity activity, Intent intent) {
        if (activity.getIntent().getExtras() != null)
            intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }

    public static String getUniqueToken() {
        return UUID.randomUUID().toString();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean intentIsAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (path != null && !new File(path).delete())
            Utility.print("deleteFile", "not deleted: " + path);
    }

    public static float convertSpToPixels(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** 18 image, 19 video, 20 audio, 21 any other file, by the name's extension. */
    public static int getMediaTypeByName(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.US);
        if (lower.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) return 18;
        if (lower.matches(".*\\.(mp4|3gp|mkv|webm|avi)$")) return 19;
        if (lower.matches(".*\\.(mp3|m4a|aac|wav|ogg|amr)$")) return 20;
        return 21;
    }

    /** A download's share done, 0 to 1, as a whole percent. */
    public static String getPercentage(float share) {
        return Math.round(share * 100) + "%";
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * A copy of the file under a unique plain name with the same extension, for the server, in
     * the app's temporary folder; the user's file stays as it was. The file itself if it cannot be
     * copied.
     */
    public static File renameForUpload(File file) {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        File renamed = new File(System.getProperty("java.io.tmpdir"), NameUtil.getUniqueFileName() + extension);
        try (FileInputStream in = new FileInputStream(file); FileOutputStream out = new FileOutputStream(renamed)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return renamed;
        } catch (IOException e) {
            Utility.report(e);
            return file;
        }
    }

    private static File postPage(String id) {
        return new File(Constants.rootPath + "posts", id + ".html");
    }

    /** The path of the saved page of a post, or "" when it was not saved. */
    public static String existHtmlStringFromPost(String id) {
        File page = postPage(id);
        return page.exists() ? page.getAbsolutePath() : "";
    }

    /**
     * Saves the post as a page with its text, its picture and its media, lists it among the
     * downloads (type 25) and returns its path.
     */
    public static String getHtmlStringFromPost(Context context, String content, String imagePath, String mediaPath,
                                               int type, String id, String title) {
        String media = mediaPath == null || mediaPath.isEmpty() ? ""
                : type == 19 ? "<video controls src=\"file://" + mediaPath + "\"></video>"
                : type == 20 ? "<audio controls src=\"file://" + mediaPath + "\"></audio>"
                : "<img src=\"file://" + mediaPath + "\"/>";
        String html = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + Html.escapeHtml(title)
                + "</title></head><body><h3>" + Html.escapeHtml(title) + "</h3>"
                + (imagePath.isEmpty() ? "" : "<img src=\"file://" + imagePath + "\"/>")
                + "<p>" + Html.escapeHtml(content == null ? "" : content) + "</p>" + media + "</body></html>";
        File page = postPage(id);
        page.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Utility.report(e);
            return "";
        }
        MediaTaskModel task = new MediaTaskModel();
        task.setType(25);
        task.setStatus(4);
        task.setName(title);
        task.setPath(page.getAbsolutePath());
        task.setUrl(page.toURI().toString());
        DownloadDatabase database = DownloadDatabase.getInstance(context, new AppExecutors());
        new AsyncJob.AsyncJobBuilder<Void>().doInBackground(() -> {
            database.mediaTaskDao().addTask(task);
            return null;
        }).create().start();
        return page.getAbsolutePath();
    }
}
