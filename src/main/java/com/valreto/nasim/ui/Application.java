/*
 * Process-wide application object that sets up crash reporting, analytics, messaging, a background
 * download service, emoji, fonts, the Quran cache and the file downloader when the process starts.
 * It also holds state that other code reads statically. The database and repository getters hand
 * out singletons built from the application context and the executors created in onCreate, so they
 * assume onCreate has already run. onCreate also fixes the storage root in Constants.rootPath and
 * the typeface that tag spans draw with. The two factory methods supply data sources for media
 * playback.
 */
package com.valreto.nasim.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valreto.AppConfig;
import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;
import com.valreto.nasim.platform.db.downloader.repository.MediaTaskRepository;
import com.valreto.nasim.platform.db.downloader.repository.MediaTasksRepository;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.db.ghaza_namaz.NamazGhazaDatabase;
import com.valreto.nasim.platform.db.notification.NotificationDatabase;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.UncaughtExHandler;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.quran.platform.QuranCache;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sibvas.hodhod.R;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.jhoobin.jhub.CharkhoneSdkApp;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Application extends MultiDexApplication {
    /**
     * Shared by every database getter and assigned in onCreate.
     */
    private static AppExecutors mAppExecutors;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static handle to the running instance, set early in onCreate.
     */
    public static Application me;
    /**
     * Per-process list returned by getModelList, created empty in onCreate.
     */
    private List<MediaTaskModel> modelList;

    /**
     * Loaded from assets in onCreate and read by ClickableForegroundColorSpan each time it draws.
     */
    public static Typeface primaryTypeFace;

    public static DownloadDatabase getDownloadDatabase(Context context) {
        // Passing the application context keeps the singleton from holding on to an Activity.
        return DownloadDatabase.getInstance(context.getApplicationContext(), mAppExecutors);
    }

    public static MediaTasksRepository getMediaTasksRepository(Context context) {
        return MediaTasksRepository.getInstance(getDownloadDatabase(context.getApplicationContext()));
    }

    public static MediaTaskRepository getMediaTaskRepository(Context context, String id) {
        return MediaTaskRepository.getInstance(getDownloadDatabase(context.getApplicationContext()), id);
    }


    public static NamazGhazaDatabase getNamazGhazaDatabase(Context context) {
        return NamazGhazaDatabase.getInstance(context.getApplicationContext(), mAppExecutors);
    }

    public static NotificationDatabase getNotifDataBase(Context context) {
        return NotificationDatabase.getInstance(context.getApplicationContext(), mAppExecutors);
    }

    /**
     * Unlike the other overload, this one passes the given context through as it is rather than
     * its application context.
     */
    public static NotificationDatabase getNotifDataBase(Context context, boolean random) {
        return NotificationDatabase.getInstance(context, mAppExecutors);
    }


    public static List<MediaTaskModel> getModelList(Context context) {
        // Casts the application context to this class and returns its list, so every caller sees
        // the same list within the process.
        return ((Application) context.getApplicationContext()).modelList;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any class in them is used.
        MultiDex.install(this);
    }

    public String[] getSecrets() {
        // Read from resources and handed to the SDK in onCreate.
        return getResources().getStringArray(R.array.secrets);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("hodhod");
        modelList = new ArrayList<>();

        me = this;

        // Any thread without its own handler sends uncaught exceptions to UncaughtExHandler.
        Thread.setDefaultUncaughtExceptionHandler(UncaughtExHandler.getInstance());

        Fabric.with(new Fabric.Builder(this).kits(new Crashlytics()).debuggable(false).build());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The service is started only when it is not already running. A failure to start is passed
        // to Utility.report and does not stop the rest of the setup.
        if (!UtilFunctions.isServiceRunning(DownloaderService.class.getName(), this)) {
            try {
                Intent intent = new Intent(this, DownloaderService.class);
                startService(intent);
            } catch (Exception e) {
                Utility.report(e);
            }
        }

        // Only builds whose flavour is 1 or 3 initialise this SDK, using the secrets array.
        if (AppConfig.getFlavor() == 1 || AppConfig.getFlavor() == 3) {
            CharkhoneSdkApp.initSdk(this, getSecrets());
        }
        mAppExecutors = new AppExecutors();

        EmojiManager.install(new EmojiOneProvider());

        QuranCache.getInstance(this, -1);

        // This must load before any tag span draws, because spans derive their bold face from it.
        primaryTypeFace = Typeface.createFromAsset(this.getAssets(), "fonts/" + "iransans.ttf");

        // Calligraphy uses the same font file as the default for inflated views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/" + "iransans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Turns off the downloader library's internal logging.
        FileDownloadLog.NEED_LOG = false;

        // The external storage path plus the English app name, ending in '/' so callers can append
        // file names directly.
        Constants.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name_english) + "/";
        // AppUpdateHelper and the downloads write into this folder and expect it to exist.
        new File(Constants.rootPath).mkdirs();

        // Downloads given no explicit path are saved under the same root.
        FileDownloadUtils.setDefaultSaveRootPath(Constants.rootPath);

        // Downloads use a 15 s connect timeout and bypass any system proxy.
        FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15000)
                        .proxy(Proxy.NO_PROXY))));
    }

    /**
     * Returns a {@link DataSource.Factory}.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory serves local, asset and content URIs itself and hands network
        // URIs to the HTTP factory below. Both share the bandwidth meter.
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Returns a {@link HttpDataSource.Factory}.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Sends "APP" as the user agent on every request.
        return new DefaultHttpDataSourceFactory("APP", bandwidthMeter);
    }

    public boolean useExtensionRenderers() {
        return "nasim".equals("withExtensions");
    }

}
