package com.valreto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.ghaza_namaz.NamazGhazaDatabase;
import com.valreto.nasim.platform.db.notification.NotificationDatabase;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.utility.AppUpdateHelper;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.activity.SplashActivity;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;
import com.valreto.quran.platform.QuranCache;

import hodhod.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The host's side of a run: the backend replacement on a free port, the permissions a user
 * grants, the main looper kept turning while the app waits on the network, and the screens the
 * app opens.
 */
public final class AppHost {

    private static BackendServer server;
    /** The application of the run whose singletons were last cleared. */
    private static Application freshFor;

    private AppHost() {
    }

    /**
     * The app's singletons keep the context of the test that made them, but each test has an
     * application and data folder of its own: a test starts with none of them.
     */
    private static void freshSingletons() {
        ReflectionHelpers.setStaticField(QuranCache.class, "cache", null);
        ReflectionHelpers.setStaticField(Utils.class, "instance", null);
        ReflectionHelpers.setStaticField(UpdateUtils.class, "myInstance", null);
        ReflectionHelpers.setStaticField(ProfileCache.class, "cache", null);
        ReflectionHelpers.setStaticField(AppUpdateHelper.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(NamazGhazaDatabase.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DownloadDatabase.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NotificationDatabase.class, "sInstance", null);
        // screens of an earlier run stay resumed, and so subscribed: a run starts with a bus of its own
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // FileDownloader's message station, one for the JVM, sends no batch of callbacks while one
        // is listed as in delivery; a batch whose message went with an earlier run's main looper
        // would stop every later callback: a run starts with none, as a new process does
        FileDownloadMessageStation station = FileDownloadMessageStation.getImpl();
        synchronized (ReflectionHelpers.getField(station, "queueLock")) {
            ((Collection<?>) ReflectionHelpers.getField(station, "disposingList")).clear();
            ((Collection<?>) ReflectionHelpers.getField(station, "waitingQueue")).clear();
        }
        // as Application.onCreate does in a new process: the Quran databases go to this data folder
        QuranCache.getInstance(RuntimeEnvironment.getApplication(), -1);
    }

    /** Starts the backend replacement once for this JVM and points the app at it. */
    public static BackendServer server() throws Exception {
        if (RuntimeEnvironment.getApplication() != freshFor) {
            freshFor = RuntimeEnvironment.getApplication();
            freshSingletons();
        }
        if (server == null)
            server = BackendServer.start(new File("stubs/server"), 0);
        Constants.webServiceRoot = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        return server;
    }

    /**
     * Signs a user in on the server and stores the user as subscribed: the subscription gate is
     * passed by this code of the tests alone.
     */
    public static User subscribedUser(String number) throws Exception {
        JSONObject json = ask("users/SignIn", "username", number).getJSONArray("users").getJSONObject(0);
        User user = new User();
        user.setId(json.getLong("id"));
        user.setTicket(json.getString("ticket"));
        user.setUsername(number);
        user.setNumber(number);
        user.setFullName(json.getString("fullName"));
        user.setMediaId(json.getInt("mediaId"));
        ProfileCache profileCache = ProfileCache.getInstance(RuntimeEnvironment.getApplication());
        profileCache.setUser(user);
        profileCache.setMciSubscribeStatus(true);
        return user;
    }

    /**
     * Binds FileDownloader's service for this run, as the system does. FileDownloader's
     * singletons outlive a run: the service of an earlier run is let go, and as the service lives
     * in this process, not in a process of its own, its messages go on to the app's side.
     */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler"), "service", null);
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
    }

    /** The server's answer to a call, with the given headers as name, value pairs. */
    public static JSONObject ask(String path, String... headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        for (int i = 0; i < headers.length; i += 2)
            connection.setRequestProperty(headers[i], headers[i + 1]);
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the work off the main thread, which Room refuses, and returns its result. */
    public static <T> T inBackground(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts the device at the place, as its GPS would report it. */
    public static void placeDevice(double latitude, double longitude) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    /** Starts the app for a subscribed user and returns its main screen once home has loaded. */
    public static MainActivity openMain(String number) throws Exception {
        subscribedUser(number);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        if (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName()))
            throw new AssertionError("the start opened " + next);
        MainActivity main = open(next);
        waitFor(() -> find(main.getWindow().getDecorView(), "تصویر روز") != null);
        return main;
    }

    /** Runs the main looper until the condition holds, at most twenty seconds (a busy CI machine). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 20000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Waits until the screen's requests are answered: none shows its progress overlay. */
    public static boolean settled(Activity activity) throws InterruptedException {
        return waitFor(() -> !loading(activity.getWindow().getDecorView()));
    }

    private static boolean loading(View view) {
        if (view.getId() == com.sibvas.hodhod.R.id.frameBoxLayout && view.getVisibility() == View.VISIBLE) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (loading(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** The next screen the app started, or null once the wait runs out. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // the splash chains a dozen calls to the server before it opens the main screen
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 30000);
        return next[0];
    }

    /** The last start of the service the app asked for, or null. */
    public static Intent startedService(Class<?> service) {
        Intent start;
        do start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (start != null && !start.getComponent().getClassName().equals(service.getName()));
        return start;
    }

    /** Selects the tab of the title, as a tap does. */
    public static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a screen shows, one a line, once its pending work has run. */
    public static String texts(Activity activity) throws InterruptedException {
        waitFor(() -> false, 300);
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a screen shows right now. */
    public static String textsNow(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a part of a screen shows right now. */
    public static String textsNow(View view) {
        return texts(view);
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    public static void click(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        View view = found[0];
        if (view == null) throw new AssertionError("no \"" + text + "\" on the screen");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown text view of the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
