/*
 * Checks a server for a newer build of the app, downloads the APK in the background with a
 * progress notification, and offers to install it. A single shared instance starts an AsyncTask
 * that saves version.xml under Constants.rootPath. The task's onPostExecute parses that file into
 * an APKMedia, compares its version code with the installed one and calls downloadApps when it is
 * newer. A finished or already-present download goes to appDownloaded, which asks
 * checkAndOpenInstallation for the file and shows the install dialog. The state flag is set when a
 * check starts and cleared after appDownloaded or a download error, and getInstance starts a new
 * check only while it is clear.
 */
package com.valreto.nasim.platform.utility;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.TextView;

import com.valreto.AppConfig;
import com.valreto.nasim.platform.model.APKMedia;
import com.valreto.nasim.ui.Application;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sibvas.hodhod.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppUpdateHelper {
    /**
     * Must match the authority of a FileProvider declared in the app manifest, or
     * FileProvider.getUriForFile in the install dialog throws.
     */
    private final String AUTHORITY = "com.sibvas.hodhod.provider";
    private Context context;
    /**
     * True from the moment updateApp starts a check; getInstance does not start another check
     * while it is set.
     */
    private boolean state = false;

    /**
     * Both are created in downloadApps and then reused by the download listener callbacks, which
     * all update one notification.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Process-wide singleton whose context is replaced on each getInstance call, so it holds
     * whichever context was passed last.
     */
    private static AppUpdateHelper INSTANCE = null;

    /**
     * Private, so callers must go through getInstance; creating the instance starts the first
     * update check at once.
     */
    private AppUpdateHelper(Context context) {
        this.context = context;
        updateApp();
    }

    public static AppUpdateHelper getInstance(Context context) {
        if (INSTANCE != null) {
            // The latest screen shows the install dialog, not the one that first made the helper.
            INSTANCE.context = context;
            if (!INSTANCE.state) {
                // Re-runs the check for an existing instance, but only when no check or download
                // is marked as running.
                INSTANCE.updateApp();
            }
            return INSTANCE;

        } else {

            INSTANCE = new AppUpdateHelper(context);
        }
        return INSTANCE;
    }

    public void updateApp() {
        // Set before the task runs, so a getInstance call that arrives meanwhile does not queue a
        // second check.
        state = true;
        new AppUpdateTask().execute();
    }

    public void downloadApps(final APKMedia apkMedia) {
        // Reuses an earlier download when the file at the target path is at least the expected
        // size. For example, an expected 5,000,000 bytes and a 3,000,000-byte file means a partial
        // file, which is deleted and downloaded again.
        File f = new File(apkMedia.getPath());

        //check for existance file or size of file
        if (!f.exists() || f.length() < apkMedia.getSize()) {
            //delete if exist but size is nt true
            if (f.exists())
                Util.deleteFile(apkMedia.getPath());
        } else {
            appDownloaded(apkMedia);
            return;
        }

        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //added this if condition because we have to specify android channel in android 8.0 (oreo)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name_downloader);
            //android 8.0 +
            NotificationChannel mChannel = new NotificationChannel("my_channel_04", name, NotificationManager.IMPORTANCE_LOW);
            mNotifyManager.createNotificationChannel(mChannel);
        }

        mBuilder = new NotificationCompat.Builder(context, "my_channel_04");
        mBuilder.setContentTitle("نسخه جدید اپ " + context.getString(R.string.app_name))
                .setContentText("دانلود در حال جریان...")
                .setSmallIcon(R.drawable.logo_big);
        FileDownloader.getImpl().create(apkMedia.getUrl())
                .setPath(apkMedia.getPath())
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        mBuilder.setProgress(100, 0, false);
                        // The fixed id 11243 is reused by every callback, so each notify replaces
                        // the same notification instead of adding a new one.
                        mNotifyManager.notify(11243, mBuilder.build());
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Turns bytes into a 0-100 percentage. For example, 512 of 2048 gives
                        // 0.25, which becomes 25.
                        mBuilder.setProgress(100, (int) (getDivdision(soFarBytes, totalBytes) * 100), false);
                        mNotifyManager.notify(11243, mBuilder.build());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // Removes the progress notification and clears state, so a later
                        // getInstance call can start a fresh check.
                        mNotifyManager.cancel(11243);
                        state = false;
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
                        // Runs the install path first, then turns the notification into a
                        // completion message with no progress bar.
                        appDownloaded(apkMedia);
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

    }

    /**
     * Shows the install prompt only when checkAndOpenInstallation returns a file, and clears state
     * in either case so later checks can run.
     */
    private void appDownloaded(APKMedia apkMedia) {
        File apkFile = checkAndOpenInstallation(apkMedia);
        if (apkFile != null)
            installUpdateDialog(apkFile);
        state = false;
    }

    private void checkAndStartDownload() {
        // Runs on the main thread from onPostExecute and reads the version.xml that the background
        // task has just saved.
        APKMedia downloadUrl = getXmlVersion();

        if (downloadUrl != null) {
            // Goes on only when the manifest is flagged valid and names the expected package;
            // otherwise nothing happens.
            if (downloadUrl.isValidable()) {
                if (downloadUrl.getPackageName().equals("com.sibvas.hodhod")) {
                    PackageManager manager = context.getPackageManager();
                    PackageInfo info = null;
                    {
                        try {
                            info = manager.getPackageInfo("com.sibvas.hodhod", 0);
                            int application_version_code = info.versionCode;
                            int new_version_code = downloadUrl.getVersionCode();
                            // Only a strictly higher version code starts a download. For example,
                            // installed 41 and server 42 downloads, while server 41 does not.
                            if (new_version_code > application_version_code) {
                                // Builds a new APKMedia whose local path is derived from the URL,
                                // and whose id is the download library's id for that URL and path.
                                downloadApps(new APKMedia(FileDownloadUtils.generateId(downloadUrl.getUrl(), Utility.createPath(downloadUrl.getUrl(), 1021)), downloadUrl.getVersionCode(), downloadUrl.getUrl(), Utility.createPath(downloadUrl.getUrl(), 1021), downloadUrl.isDoUninstall()));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Utility.report(e);
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed. The stream is closed in
     * the finally block even when parsing returns early.
     */
    private APKMedia getXmlVersion() {

        XmlPullParserFactory factory = null;
        XmlPullParser parser;
        String link = Constants.rootPath + "version.xml";
        File file = new File(link);
        try {
            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            BufferedInputStream br2;
            br2 = new BufferedInputStream(new FileInputStream(file));
            try {
                // Namespace processing is off, so tag names are compared as plain strings.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(br2, null);

                return parseXMLApk(parser);
            } finally {
                br2.close();
            }
        } catch (XmlPullParserException e) {
            Utility.report(e);
        } catch (IOException e) {
            Utility.report(e);
        }
        return null;
    }


    /**
     * Walks the document to its end and fills one APKMedia from elements named url, versionCode,
     * size, validable, packageName and doUninstall, each taking its "value" attribute. Other
     * elements are ignored.
     */
    public APKMedia parseXMLApk(XmlPullParser parser) {
        APKMedia media = new APKMedia();
        try {

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        break;

                    case XmlPullParser.END_TAG:
                        // Fields are read when the parser reports an element's END_TAG; START_TAG
                        // events are passed over.
                        name = parser.getName();

                        if (name.equals("url")) {
                            media.setUrl(parser.getAttributeValue(null, "value"));

                        } else if (name.equals("versionCode")) {
                            media.setVersionCode(Integer.parseInt(parser.getAttributeValue(null, "value")));

                        } else if (name.equals("size")) {
                            media.setSize(Long.parseLong(parser.getAttributeValue(null, "value")));

                        } else if (name.equals("validable")) {
                            int validable = Integer.parseInt(parser.getAttributeValue(null, "value").toString());
                            // Any positive number counts as true, so "1" or "2" set the flag, and
                            // "0" or a negative value clears it.
                            if (validable > 0)
                                media.setValidable(true);
                            else
                                media.setValidable(false);
                        } else if (name.equals("packageName")) {
                            media.setPackageName(parser.getAttributeValue(null, "value"));
                        } else if (name.equals("doUninstall")) {
                            int doUninstall = Integer.parseInt(parser.getAttributeValue(null, "value").toString());
                            if (doUninstall > 0)
                                media.setDoUninstall(true);
                            else
                                media.setDoUninstall(false);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // A parse or number-format failure is reported, and the partly filled media is still
            // returned, so callers may get an object with unset fields.
            Utility.report(e);
        }
        return media;
    }

    /**
     * Cancel only closes the prompt; accept hands the APK to the system installer.
     */
    public void installUpdateDialog(final File file) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The APK is shared through a content URI instead of a file path, which Android
                // 7.0 and later require for files passed to other apps.
                Uri fileUri = FileProvider.getUriForFile(context.getApplicationContext(), AUTHORITY, file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                // Read permission lets the installer open the content URI, and NEW_TASK is needed
                // when context is not an activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Prevents an ActivityNotFoundException when nothing on the device can handle the
                // intent.
                if (Util.intentIsAvailable(context, intent)) {
                    context.startActivity(intent);
                }
            }
        };

        TextView textView = new TextView(context);
        textView.setTextColor(textView.getResources().getColor(R.color.dark1));
        textView.setTypeface(Application.primaryTypeFace);
        textView.setText(R.string.install_new_version);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 0, 5, 0);
        textView.setHeight(textView.getResources().getDimensionPixelSize(
                R.dimen.activation_alert_height));
        new AlertDialog.Builder(context)
                .setView(textView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.hint_accept, positiveListener)
                .show();
    }

    /**
     * Returns the downloaded file only when it exists and its version code is above the installed
     * one; otherwise it returns null. When the file exists but is not newer and doUninstall is
     * set, it opens the system uninstall screen for the app's package instead. A failed lookup of
     * the installed package is reported and gives null.
     */
    public File checkAndOpenInstallation(APKMedia apkMedia) {
        PackageManager manager = null;
        PackageInfo info = null;
        File file = null;
        try {
            manager = context.getPackageManager();
            info = manager.getPackageInfo("com.sibvas.hodhod", 0);
            int application_version_code = info.versionCode;
            if (apkMedia != null) {
                file = new File(apkMedia.getPath());
                if (file.exists()) {
                    int new_version_code = apkMedia.getVersionCode();
                    if (new_version_code > application_version_code) {
                        return file;
                    }
                    if (apkMedia.isDoUninstall()) {
                        if (Util.isPackageExisted(context, "com.sibvas.hodhod")) {
                            Uri packageUri = Uri.parse("package:com.sibvas.hodhod");
                            Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
                            context.startActivity(uninstallIntent);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Utility.report(e);
        }
        return null;
    }

    /**
     * An inner class, so it can reach the helper's context and checkAndStartDownload. Its string
     * result tells onPostExecute whether the download succeeded.
     */
    public class AppUpdateTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... sUrl) {
            try {
                // Deletes any earlier copy before downloading, so a failed download leaves no old
                // manifest behind.
                Util.deleteFile(Constants.rootPath + "version.xml");
                URL url = null;
                // Flavor 2 reads its manifest from its own folder on the server; all other flavors
                // share the default path.
                if (AppConfig.getFlavor() == 2) {
                    //for Niaz
                    url = new URL(Constants.webServiceRoot + "static/apk/niaz/version.xml");
                } else {
                    //for others
                    url = new URL(Constants.webServiceRoot + "static/apk/version.xml");
                }
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                try {
                    c.connect();
                    File root = Environment.getExternalStorageDirectory();
                    File file = new File(Constants.rootPath+"version" + ".xml");
                    FileOutputStream fos = new FileOutputStream(file);
                    InputStream is = null;
                    try {
                        is = c.getInputStream();
                        byte[] buffer = new byte[1024];
                        int len1 = 0;
                        // Copies the response in 1 KiB chunks until read reports the end of the
                        // stream.
                        while ((len1 = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, len1);
                        }
                    } finally {
                        // The nested finally blocks close the output file even if closing the
                        // input stream throws.
                        try {
                            if (is != null)
                                is.close();
                        } finally {
                            fos.close();
                        }
                    }
                    return "success";
                } finally {
                    c.disconnect();
                }
            } catch (MalformedURLException e) {
                Utility.report(e);
                return "error";

            } catch (IOException e) {
                Utility.report(e);
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Only a successful download leads to parsing, and any exception from the check is
                // reported instead of crashing the UI thread.
                if (result.equals("success")) {
                    checkAndStartDownload();
                }
            } catch (Exception e) {
                Utility.report(e);
            }
        }
    }

    /**
     * Returns i divided by j as a fraction, or 0 when either value is zero or negative. For
     * example, 300 and 1200 give 0.25, while 300 and -1 give 0.
     */
    private float getDivdision(int i, int j) {
        float f = 0;
        if (i > 0 && j > 0) {
            f = (((float) i) / (float) j);
        }
        return f;
    }
}
