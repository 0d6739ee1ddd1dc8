/*
 * Base activity that hosts a right-side navigation drawer and shares posts with other apps.
 * onCreate installs the drawer layout and its fragment. Subclasses then call setContentView, which
 * inflates their layout into the content frame and wires whatever toolbar buttons that layout
 * contains. Sharing either sends text at once or, when the post's picture is not yet on disk,
 * downloads it with FileDownloader while a notification shows progress, and opens the chooser from
 * the completion callback. createPath maps a media URL to the one local file used by both the
 * download and the share step.
 */
package com.valreto.nasim.ui.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.irancell.Irancell;
import com.valreto.nasim.platform.model.ConfigModel;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.utility.GenericFileProvider;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.fragment.DrawerFragment;
import com.valreto.nasim.ui.widget.CustomDrawer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sibvas.hodhod.R;

import java.io.File;
import java.util.Random;

import net.jhoobin.amaroidsdk.Amaroid;

/**
 * Subclasses implement the two abstract methods; onCreate calls them before the subclass's own
 * onCreate body runs.
 */
public abstract class DrawerActivity extends BaseActivity {
    private CustomDrawer drawerLayout;
    /**
     * Subclass layouts are inflated into this frame instead of replacing the activity view. It is
     * assigned in onCreate, so it is null until super.onCreate returns.
     */
    protected FrameLayout contentFrame;
    private DrawerFragment drawerFragment;
    /**
     * Assigned on each setContentView call, so it is null until a subclass sets its layout.
     */
    private AppCompatTextView titleToolbar;
    /**
     * Created on the first share that has to download, then read by the listener callbacks at the
     * moment they run. A later share replaces both fields.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private ProfileCache profileCache;
    /**
     * Stays null unless the flavor check in onCreate creates it, which is why onDestroy tests it
     * before disposing.
     */
    private Irancell irancell;

    /**
     * Called during the subclass's super.onCreate, so implementations must not rely on fields the
     * subclass assigns afterwards.
     */
    public abstract Context getChildContext();

    public abstract String getChildClassName();

    @Override
    protected void onDestroy() {
        if (irancell != null)
            irancell.dispose();

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the parent's setContentView because this class overrides it to inflate into the
        // content frame, and that frame exists only once the drawer layout is set here.
        super.setContentView(R.layout.activity_drawer);

        // Submits a page-view event keyed by the subclass's context and class name on every
        // creation, including after recreation.
        Amaroid.getInstance().submitEventPageView(getChildContext(), getChildClassName());

        profileCache = ProfileCache.getInstance(this);
        // flavor 12 needs the Irancell helper
        if (profileCache.getUser().getFlavor() == 12)
            irancell = new Irancell(this);


        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.contentFrame = findViewById(R.id.drawer_content);

        FragmentManager fm = getSupportFragmentManager();
        // On recreation the FragmentManager restores the drawer fragment itself. It is therefore
        // looked up by its tag, because adding it again would stack a second copy in the right
        // container.
        if (savedInstanceState == null) {
            drawerFragment = new DrawerFragment();
            fm.beginTransaction().add(R.id.drawer_fragment_container_right, drawerFragment, "drawerFrag")
                    .commit();
        } else {
            this.drawerFragment = (DrawerFragment) fm.findFragmentByTag("drawerFrag");
        }
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.END);
    }

    @Override
    public void setContentView(int layoutResID) {
        // contentFrame is the parent, so the subclass layout sits inside the drawer's content
        // area. The lookups below search the whole activity, so buttons from either layout are
        // found.
        getLayoutInflater().inflate(layoutResID, contentFrame);
        View toolbarBackBtn = findViewById(R.id.toolbar_action_back);
        View toolbarSearchBtn = findViewById(R.id.toolbar_action_search);
        View toolbarDrawerBtn = findViewById(R.id.toolbar_action_drawer);
        View toolbarMoreBtn = findViewById(R.id.toolbar_action_more);

        // Each button is optional. A layout without that id yields null, and the button simply
        // gets no listener.
        if (toolbarSearchBtn != null) {
            toolbarSearchBtn.setOnClickListener(e -> DrawerActivity.this.startActivity(SearchActivity.newInstance(DrawerActivity.this)));
        }
        if (toolbarBackBtn != null) {
            toolbarBackBtn.setOnClickListener(v -> DrawerActivity.this.onBackPressed());
        }
        if (toolbarDrawerBtn != null) {
            toolbarDrawerBtn.setOnClickListener(v -> DrawerActivity.this.toggle());
        }
        if (toolbarMoreBtn != null) {
            toolbarMoreBtn.setOnClickListener(v -> DrawerActivity.this.startActivity(new Intent(DrawerActivity.this, MoreOptionsActivity.class)));
        }
        titleToolbar = findViewById(R.id.toolbar_action_title);
    }

    /**
     * A null or empty title hides the title view with INVISIBLE, which keeps its space in the
     * toolbar. Any other title replaces the text, or does nothing when the layout had no title
     * view.
     */
    public void setTitleToolbar(String title) {
        if (title != null && !title.equals("")) {
            if (titleToolbar != null)
                titleToolbar.setText(title);
        } else {
            titleToolbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only on the right-edge drawer, the side whose container receives the drawer fragment.
     */
    public void toggle() {
        if (isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer(Gravity.RIGHT);
        } else {
            openDrawer(Gravity.RIGHT);
        }
    }

    public void closeDrawer() {
        if (isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Overrides the onBackPressed() of the Activity if the drawer is open.
     * Closes it instead of the Activity closing.
     */
    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else
            super.onBackPressed();
    }

    public CustomDrawer getDrawerLayout() {
        return drawerLayout;
    }

    /***********************************************************************************************
     * NAVIGATION DRAWER
     **********************************************************************************************/
    private void closeDrawer(int gravity) {
        drawerLayout.closeDrawer(gravity);
    }

    private void openDrawer(int gravity) {
        drawerLayout.openDrawer(gravity);
    }

    /**
     * Returns false rather than failing when called before onCreate has assigned the drawer
     * layout.
     */
    public boolean isDrawerOpen(int gravity) {
        return drawerLayout != null && drawerLayout.isDrawerOpen(gravity);
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * Appends a suffix chosen by media type to FileDownloader's default path for url. For example,
     * type 19 gives that path plus ".mp4", while an unlisted type such as 21 gets no suffix. A
     * null or empty url returns null before any path is built.
     */
    public String createPath(String url, int mediaType) {
        String path;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The default path depends only on the URL, so the same URL always maps to the same file,
        // and a later share finds an earlier download.
        path = FileDownloadUtils.getDefaultSaveFilePath(url);
        // media types: 18 image, 19 video, 20 audio, 1021 apk
        if (mediaType == 18) {
            path += ".jpg";
        } else if (mediaType == 19) {
            path += ".mp4";
        } else if (mediaType == 20) {
            path += ".mp3";
        } else if (mediaType == 1021) {
            path += ".apk";
        }
        return path;
    }


    public void shareWithApps(ConfigModel post) {
        // Posts without a media id share text only. With one, the image must be on disk first,
        // because shareIt attaches it as a stream.
        if(post.getMediaId()>0){
            String url = Utility.getUrl(post.getMediaId());
            // Type 18 must match the type shareIt passes to createPath, or the chooser would point
            // at a different file from the one downloaded.
            String path = createPath(url, 18);

            File f = new File(path);
            if (!f.exists()) {
                mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Notifications need a channel from Android O onward. Creating a channel whose id
                // already exists does not add a second one, so repeating this on each share adds
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.channel_name_downloader);
                    String CHANNEL_ID = "my_channel_02";
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                    mNotifyManager.createNotificationChannel(mChannel);
                }
                // The builder's channel id must equal CHANNEL_ID above for the notification to
                // show on O and later.
                mBuilder = new NotificationCompat.Builder(DrawerActivity.this);
                mBuilder.setContentTitle("دانلود")
                        .setContentText("دانلود در حال جریان...")
                        .setChannelId("my_channel_02")
                        .setSmallIcon(R.drawable.logo_big);
                // setCallbackProgressTimes caps how many progress callbacks arrive, and
                // setMinIntervalUpdateSpeed sets the minimum milliseconds between speed updates.
                FileDownloader.getImpl().create(url)
                        .setPath(path)
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400)
                        .setListener(new FileDownloadSampleListener() {

                            @Override
                            protected void started(BaseDownloadTask task) {
                                super.started(task);
                                mBuilder.setProgress(100, 0, false);
                                // Displays the progress bar for the first time.
                                mNotifyManager.notify(11243, mBuilder.build());
                            }

                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                super.pending(task, soFarBytes, totalBytes);
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                super.progress(task, soFarBytes, totalBytes);
                                // The percentage comes from getDivdision. For example, 512 of 2048
                                // bytes gives 0.25, so the bar shows 25 of 100.
                                mBuilder.setProgress(100, (int) (getDivdision(soFarBytes, totalBytes) * 100), false);
                                mNotifyManager.notify(11243, mBuilder.build());
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);
                                // Every update uses this one notification id, so cancelling it
                                // removes the single progress notification for the download.
                                mNotifyManager.cancel(11243);
                                showMessage(getResources().getString(R.string.error_in_share));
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
                                // The chooser opens from inside the completion callback, before
                                // the notification switches to its finished text. A failed
                                // download shares nothing; it clears the notification and shows a message.
                                shareIt(post);
                                mBuilder.setContentText("دانلود کامل شد");
                                // Removes the progress bar
                                mBuilder.setProgress(0, 0, false);
                                // Posting again under the same id replaces the progress
                                // notification with the finished one instead of adding another.
                                mNotifyManager.notify(11243, mBuilder.build());
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                super.warn(task);
                            }
                        }).start();
            } else {
                // The file already exists from an earlier share, so it is sent without downloading
                // again.
                shareIt(post);
            }
        }else {
            shareIt(post);
        }
    }



    /**
     * Shares the title, description and link text plus the cached image, when the post has one.
     * The image goes out as a content URI under the provider authority
     * "com.sibvas.hodhod.provider", which must match the provider declared for the app.
     */
    private void shareIt(ConfigModel post) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_TEXT, post.getTitle() + "\n" + post.getDescription()
                + "\n" + "لینک دانلود برنامه : " + post.getUrl());
        shareIntent.setType("text/plain");
        if (post.getMediaId() > 0) {
            // Replaces the text/plain type set just above once an image stream is attached.
            shareIntent.setType("image/*");
            String path = createPath(Utility.getUrl(post.getMediaId()), 18);
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    GenericFileProvider.getUriForFile(this, "com.sibvas.hodhod.provider", new File(path)));
        }

        // Lets the receiving app read the content URI without holding its own permission on the
        // provider.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.share_in_apps));
        // Checked on the chooser intent itself. When nothing can handle it, a message is shown
        // instead of starting an activity.
        if (Util.intentIsAvailable(getApplicationContext(), shareIntent)) {
            startActivity(shareIntent);
        } else {
            showMessage(getResources().getString(R.string.error_in_share));
        }

    }

    /**
     * Picks what to attach in this order: the post's own media when it is an image, otherwise its
     * cover picture when musicPic is set, otherwise nothing, in which case the text is shared at
     * once. For example, a post with media type 20 and a musicPic id downloads that picture under
     * a ".jpg" path.
     */
    public void shareWithApps(Post post) {
        String url;
        String path;
        if (post.getMedia() > 0 && post.getMediaType() == 18) {
            url = Utility.getUrl(post.getMedia());
            path = createPath(url, post.getMediaType());
        } else if (post.getMusicPic() > 0) {
            url = Utility.getUrl(post.getMusicPic());
            path = createPath(url, 18);
        } else {
            shareIt(post);
            return;
        }


        File f = new File(path);
        // Follows the same download, notification and completion steps as the ConfigModel
        // overload, with the same channel and notification id, so downloads for either kind of
        // post update one notification.
        if (!f.exists()) {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.channel_name_downloader);
                String CHANNEL_ID = "my_channel_02";
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                mNotifyManager.createNotificationChannel(mChannel);
            }
            mBuilder = new NotificationCompat.Builder(DrawerActivity.this);
            mBuilder.setContentTitle("دانلود")
                    .setContentText("دانلود در حال جریان...")
                    .setChannelId("my_channel_02")
                    .setSmallIcon(R.drawable.logo_big);
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(new FileDownloadSampleListener() {

                        @Override
                        protected void started(BaseDownloadTask task) {
                            super.started(task);
                            mBuilder.setProgress(100, 0, false);
                            // Displays the progress bar for the first time.
                            mNotifyManager.notify(11243, mBuilder.build());
                        }

                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.pending(task, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.progress(task, soFarBytes, totalBytes);
                            mBuilder.setProgress(100, (int) (getDivdision(soFarBytes, totalBytes) * 100), false);
                            mNotifyManager.notify(11243, mBuilder.build());
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            super.error(task, e);
                            mNotifyManager.cancel(11243);
                            showMessage(getResources().getString(R.string.error_in_share));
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
                            // As in the other overload, the chooser opens before the notification
                            // switches to its finished text.
                            shareIt(post);
                            mBuilder.setContentText("دانلود کامل شد");
                            // Removes the progress bar
                            mBuilder.setProgress(0, 0, false);
                            mNotifyManager.notify(11243, mBuilder.build());
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            super.warn(task);
                        }
                    }).start();
        } else {
            shareIt(post);
        }
    }

    private void shareIt(Post post) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // With a service attached, the text joins its title, the post content, the price label
        // with the price, and the help text on separate lines. Without a service, only the content
        // is sent.
        shareIntent.putExtra(Intent.EXTRA_TEXT, post.getService() != null ?
                post.getService().getTitle() + "\n" + post.getContent() + "\n" +
                        getResources().getString(R.string.price) + post.getService().getPrice() + "\n" + post.getService().getHelp() : post.getContent());

        // The MIME type follows the media type even when no stream is attached below. An attached
        // cover picture switches it to an image type.
        if (post.getMediaType() == 18) {
            shareIntent.setType("image/*");
        } else if (post.getMediaType() == 19) {
            shareIntent.setType("video/*");
        } else if (post.getMediaType() == 20) {
            shareIntent.setType("audio/*");
        } else {
            shareIntent.setType("file/*");
        }

        // Uses the same branch order as shareWithApps(Post), so the attached file is exactly the
        // one that method downloaded or found.
        if (post.getMedia() > 0 && post.getMediaType() == 18) {
            String path = createPath(Utility.getUrl(post.getMedia()), post.getMediaType());
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    GenericFileProvider.getUriForFile(this, "com.sibvas.hodhod.provider", new File(path)));
        } else if (post.getMusicPic() > 0) {
            shareIntent.setType("image/*");
            String path = createPath(Utility.getUrl(post.getMusicPic()), 18);
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    GenericFileProvider.getUriForFile(this, "com.sibvas.hodhod.provider", new File(path)));
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.share_in_apps));
        if (Util.intentIsAvailable(getApplicationContext(), shareIntent)) {
            startActivity(shareIntent);
        } else {
            showMessage(getResources().getString(R.string.error_in_share));
        }
    }

    public void showIncreaseCreditMessage(int count, String message) {
        new Random();
        showMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the downloaded fraction between 0 and 1. When either count is zero or negative, as
     * when the total size is not known, it returns 0 instead of dividing; for example, 300 of 0
     * gives 0 rather than infinity.
     */
    private float getDivdision(int soFarBytes, int totalBytes) {
        if (soFarBytes > 0 && totalBytes > 0) {
            return (((float) soFarBytes) / totalBytes);
        } else {
            return (float) 0.0;
        }
    }
}
