/*
 * Turns an incoming data push into a system notification. onMessageReceived parses the JSON string
 * in the "message" field into a GCMMessageEntity with getGCMMessage. getData then downloads the
 * referenced image to a local path when the media id is positive and the file is not there yet.
 * showPostNotification stores the entity in the notification database on a background thread and
 * posts a custom-layout notification that opens SplashActivity. Each push with a data payload also
 * schedules a MyJobService job, whether or not parsing succeeded.
 */
package com.valreto.nasim.platform.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.activity.SplashActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sibvas.hodhod.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Authority given to FileProvider to turn the downloaded image path into a content URI that
     * the content resolver can read.
     */
    private final String AUTHORITY = "com.sibvas.hodhod.provider";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // The "message" value is itself a JSON string, so it is parsed a second time on
                // the next lines. Any parse or type error lands in the catch, is reported, and no
                // notification is shown.
                JSONObject j = new JSONObject(remoteMessage.getData());
                if (!j.isNull("message")) {
                    GCMMessageEntity gcmMsg = getGCMMessage(new JSONObject(j.getString("message")));
                    getData(gcmMsg);
                }
            } catch (Exception e) {
                Utility.report(e);
            }
            // Runs for every message with a data payload, even when "message" was missing or
            // failed to parse.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    private void scheduleJob() {
        // The job is built with only a service class and the fixed tag "my-job-tag"; MyJobService
        // as shown only logs and returns false.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    /**
     * Absent or null fields default to "" for strings and -1 for ids. The type string maps POST to
     * 1, PRODUCT to 2, CATEGORY to 3 and CATEGORY_PRODUCTS to 4; any other value, including a
     * missing one, gives 5. For example {"type":"PRODUCT","obj":42} yields type 2, objId 42,
     * mediaId -1 and title "". A present field of the wrong kind, such as a non-numeric "media",
     * throws JSONException.
     */
    public static GCMMessageEntity getGCMMessage(JSONObject object) throws JSONException {
        GCMMessageEntity item = new GCMMessageEntity();

        String type = object.isNull("type") ? "" : object.getString("type");
        if (type.equals("POST")) {
            item.setType(1);
        } else if (type.equals("PRODUCT")) {
            item.setType(2);
        } else if (type.equals("CATEGORY")) {
            item.setType(3);
        } else if (type.equals("CATEGORY_PRODUCTS")) {
            item.setType(4);
        } else {
            item.setType(5);
        }
        item.setTitle(object.isNull("title") ? "" : object.getString("title"));
        item.setUrl(object.isNull("url") ? "" : object.getString("url"));
        item.setContent(object.isNull("content") ? "" : object.getString("content"));
        item.setMediaId(object.isNull("media") ? -1 : object.getInt("media"));
        item.setObjId(object.isNull("obj") ? -1 : object.getLong("obj"));
        return item;
    }

    private void showPostNotification(final GCMMessageEntity item) {
        saveNotifMessage(item);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent myIntent = new Intent(this, SplashActivity.class);
        myIntent.putExtra("type", item.getType());
        myIntent.putExtra("objId", item.getObjId());
        myIntent.putExtra("mediaId", item.getMediaId());
        // Type 4 adds the title and type 5 adds the url. The title is then put again for every
        // type, so all intents carry it.
        if (item.getType() == 4) {
            myIntent.putExtra("title", item.getTitle());
        } else if (item.getType() == 5)
            myIntent.putExtra("url", item.getUrl());
        myIntent.putExtra("title", item.getTitle());
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(myIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later message rewrites the extras of the
        // same PendingIntent instead of creating a new one.
        PendingIntent pendingIntent
                = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        RemoteViews rv = new RemoteViews("com.sibvas.hodhod", R.layout.notification_layout_post);
        Notification m;

        String channelId = "my_channel_03";
        // From API 26 a notification needs a registered channel. The same channel id is registered
        // again on each call, which the platform allows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            {
                CharSequence name = getString(R.string.channel_name_notif);

                {
                    NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);

                    // Register the channel with the system. You can't change the importance
                    // or other notification behaviors after this.
                    mNotifyMgr.createNotificationChannel(mChannel);
                }
            }
        }
        // A non-empty path is set only when getData found or finished downloading the image.
        // Otherwise the else branch shows the app logo.
        if (item.getPath() != null && !item.getPath().equals("")) {
            File file = new File(item.getPath());
            try {
                Uri myUri = FileProvider.getUriForFile(getApplicationContext(), AUTHORITY, file);
                // If loading fails, the error is reported and the notification is still built,
                // with title and content but no downloaded image.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), myUri);
                rv.setImageViewBitmap(R.id.image, bitmap);
            } catch (IOException e) {
                Utility.report(e);
            }
            rv.setTextViewText(R.id.stitle, item.getTitle());
            rv.setTextViewText(R.id.scontent, item.getContent());
            m = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.logo_big)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(item.getTitle())
                    .setContentText(item.getContent())
                    .build();
        } else {
            rv.setImageViewResource(R.id.image, R.drawable.logo_big);
            rv.setTextViewText(R.id.stitle, item.getTitle());
            rv.setTextViewText(R.id.scontent, item.getContent());
            m = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.logo_big)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(item.getTitle())
                    .setContentText(item.getContent())
                    .build();
        }
        // The same RemoteViews object serves as both the collapsed and the expanded layout,
        // replacing the builder's default views.
        m.bigContentView = rv;
        m.contentView = rv;
        m.defaults |= Notification.DEFAULT_LIGHTS;
        m.defaults |= Notification.DEFAULT_VIBRATE;
        m.defaults |= Notification.DEFAULT_SOUND;
        m.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // The fixed id 0 makes each new message replace the previous notification rather than
        // stack.
        mNotifyMgr.notify(0, m);
    }

    private void saveNotifMessage(final GCMMessageEntity msg) {
        // The insert runs on its own thread, so posting the notification does not wait for it, and
        // nothing reports whether the insert succeeded.
        new Thread(() -> Application.getNotifDataBase(MyFirebaseMessagingService.this.getApplicationContext(), true).notificationDao().addEntity(msg)).start();
    }

    private void getData(final GCMMessageEntity gcmMsg) {
        // Only a positive media id triggers the image step; the -1 default skips straight to the
        // notification. The local path comes from Utility.createPath applied to the media URL, and
        // an existing file is reused without downloading.
        if (gcmMsg.getMediaId() > 0) {
            final String url = Utility.getUrl(gcmMsg.getMediaId());
            final String path = Utility.createPath(url, 18);
            File file = new File(path);
            if (!file.exists()) {
                BaseDownloadTask task = FileDownloader.getImpl().create(url)
                        .setPath(path)
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400)
                        .setListener(new FileDownloadSampleListener() {
                            @Override
                            protected void started(BaseDownloadTask task) {
                                super.started(task);
                            }

                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                super.pending(task, soFarBytes, totalBytes);
                            }

                            @Override
                            protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                                super.progress(task, soFarBytes, totalBytes);
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);
                                // On a failed download the notification is still shown, but
                                // without a path, so it falls back to the logo.
                                showPostNotification(gcmMsg);
                            }

                            @Override
                            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                super.paused(task, soFarBytes, totalBytes);
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);
                                // The path is set only after the file is complete, so
                                // showPostNotification loads a finished image.
                                gcmMsg.setPath(path);
                                showPostNotification(gcmMsg);
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                super.warn(task);
                            }
                        });
                task.start();
                // Returning here means the notification is posted only from the completed or error
                // callback, never twice.
                return;
            } else {
                gcmMsg.setPath(path);
            }
        }
        showPostNotification(gcmMsg);
    }
}
