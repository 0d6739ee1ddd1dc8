/*
 * Runs the start screen. Once the listed permissions are granted, it loads startup data into the
 * shared caches through several asynchronous requests. When a user profile exists, it also checks
 * the user's subscription. It then opens MainActivity or IntroActivity and closes itself. Each
 * finished step calls runMainActivity, which counts steps in stateLevel and starts the next screen
 * once the count reaches CHANGE_LEVEL; off stops a second start. Data already cached is counted at
 * once instead of requested. The subscription result can arrive as an EventBus event, so the
 * activity registers on resume and unregisters on destroy.
 */
package com.valreto.nasim.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.valreto.AppConfig;
import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.StoreCache;
import com.valreto.nasim.platform.irancell.FinishSubsListener;
import com.valreto.nasim.platform.irancell.Irancell;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.ErrorResponse;
import com.valreto.nasim.platform.networking.NetworkUtil;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.DrawerCategoryListResponse;
import com.valreto.nasim.platform.networking.response.IslamicOffsetResponse;
import com.valreto.nasim.platform.networking.response.PostListResponse10;
import com.valreto.nasim.platform.networking.response.ProductCategoryListResponse;
import com.valreto.nasim.platform.networking.response.SharingLinkResponse;
import com.valreto.nasim.platform.networking.response.SliderListResponse;
import com.valreto.nasim.platform.networking.response.SubscribeStatusResponse;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.service.ApplicationService;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements FinishSubsListener {

    /**
     * Set to true by dayPassedReceiver when a local "day-passed" broadcast arrives, and never
     * reset in this class.
     */
    public boolean dayIsPassed = false;
    /**
     * Number of finished startup steps: runMainActivity adds one per call, and doRestOfJobs1 adds
     * the steps it can skip because their data is already cached.
     */
    int stateLevel = 0;
    /**
     * Step count that triggers the launch: 12 without a user, raised to 13 by doRestOfJobs1 when a
     * user exists, for the extra subscription step. Example on an empty cache with a user: product
     * categories 1, sliders 1, drawer categories 6, last competition 1, sharing link 1, and
     * app-rate competition 2 (requested once directly and once after the last competition loads),
     * plus subscription 1, gives 13.
     */
    int CHANGE_LEVEL = 12;
    /**
     * Set once the next screen has been started, so later step completions neither start it again
     * nor call finish a second time.
     */
    boolean off = false;
    /**
     * Set once the startup steps have begun, so a later resume does not start them again.
     */
    private boolean jobsStarted = false;

    private Utils utils;
    private UpdateUtils updateUtils;

    private ProfileCache profileCache;
    private AppCache appCache;
    private StoreCache storeCache;

    /**
     * Created in onCreate only for app flavors 1 and 3 and null otherwise; each use in this class
     * checks for null first.
     */
    private Irancell irancell;

    /**
     * Registered for the local "day-passed" action in initCalender and unregistered in onDestroy.
     */
    private BroadcastReceiver dayPassedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dayIsPassed = true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets irancell see the result first; the superclass handles it only when there is no
        // irancell or when irancell returns true.
        if (irancell == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (irancell.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases irancell and removes both the EventBus and the broadcast registrations made
        // during onResume, so neither keeps delivering to a destroyed activity.
        if (irancell != null) irancell.dispose();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dayPassedReceiver);

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (AppConfig.getFlavor() == 1 || AppConfig.getFlavor() == 3)
            irancell = new Irancell(this);
    }

    /**
     * The subscription step, reached only when a user exists. A user flavor of 12 asks irancell,
     * passing this activity as listener, so the answer comes back through buyProcessFinished.
     * Otherwise, a cached positive status counts the step at once, and a negative one asks the
     * server; the answer is handled as a SubscribeStatusResponse event in getResultOfSubscribe.
     */
    private void getSubscribeStatus() {
        if (12 == profileCache.getUser().getFlavor()) {

            if (irancell != null)
                irancell.checkUserHasSubscribed(this);

        } else {
            if (profileCache.getMciSubscribeStatus()) {
                NetworkUtil.setUserSubStatus(true);
                runMainActivity();

            } else {
                RetroClient.getApi().getUserSubsStatus("com.sibvas.hodhod")
                        .enqueue(new CustomCB<SubscribeStatusResponse>());
            }
        }
    }

    @Override
    public void buyProcessFinished(boolean subscribe) {
        // Either outcome counts the step, but only a true result marks the user as subscribed.
        if (subscribe) NetworkUtil.setUserSubStatus(true);
        runMainActivity();
    }

    @Subscribe
    public void getResultOfSubscribe(SubscribeStatusResponse r) {
        // A failure while reading the response is reported and swallowed, so the step below is
        // still counted.
        try {
            if (r.isOnline() || r.isResult()) NetworkUtil.setUserSubStatus(true);

        } catch (Exception e) {
            Utility.report(e);
        }

        runMainActivity();
    }

    /**
     * Runs on every onResume: it sets the app language, starts ApplicationService when it is not
     * already running, runs an update with true, and listens for the "day-passed" broadcast.
     */
    private void initCalender() {
        utils = Utils.getInstance(getApplicationContext());
        utils.changeAppLanguage(this);
        utils.loadLanguageResource();

        updateUtils = UpdateUtils.getInstance(getApplicationContext());
        if (!Utils.getInstance(SplashActivity.this).isServiceRunning(ApplicationService.class))
            startService(new Intent(getBaseContext(), ApplicationService.class));
        updateUtils.update(true);

        // Unregistering first keeps a single registration when onResume runs more than once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dayPassedReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(dayPassedReceiver, new IntentFilter("day-passed"));
    }

    /**
     * Starts every startup step once per attempt. Each cached part is counted straight away, and
     * each missing part is requested and counted when its response arrives. The last competition,
     * sharing link and app-rate competition are requested on every attempt.
     */
    private void doRestOfJobs1() {
        if (jobsStarted) return;
        jobsStarted = true;
        if (profileCache.getUser() != null) {
            // One extra step is needed for the subscription check posted below.
            CHANGE_LEVEL = 13;

            NetworkUtil.setUserId(String.valueOf(profileCache.getUser().getId()));
            NetworkUtil.setUsername(profileCache.getUser().getUsername());
            NetworkUtil.setTicket(profileCache.getUser().getTicket());
            // Begins as not subscribed; only the subscription step can set it to true before
            // runMainActivity picks the next screen.
            NetworkUtil.setUserSubStatus(false);

            final SplashActivity activity = this;
            // The subscription check runs 1500 ms later through a Handler on this thread.
            new Handler().postDelayed(
                    activity::getSubscribeStatus,
                    1500);
        }

        // Requests categories with parent -1, offset 0 and count 1000, but only when none are
        // cached.
        if (0 == storeCache.getProductCategory().size())
            callGetPCategoriesApi(-1, 0, 1000);
        else stateLevel++;

        if (0 == appCache.getConfigListModel().size())
            callGetSlidersApi();
        else stateLevel++;

        // Requests drawer categories only when all six types are empty; if any one type holds
        // data, all six steps are counted as done. Assumes the map already holds a list under each
        // key from 1 through 6.
        if (
                0 == appCache.getDCategoryMap().get(1).size() &&
                        0 == appCache.getDCategoryMap().get(2).size() &&
                        0 == appCache.getDCategoryMap().get(3).size() &&
                        0 == appCache.getDCategoryMap().get(4).size() &&
                        0 == appCache.getDCategoryMap().get(5).size() &&
                        0 == appCache.getDCategoryMap().get(6).size())
            callGetCategoriesApi(1);
        else stateLevel += 6; // one step per drawer category type

        getLastCompt();
        getSharingLink();
        getAppRateCompt();
    }

    /**
     * Shared failure path for every request here, including responses with a null body, which are
     * turned into exceptions that carry the response message. The failed step is never counted, so
     * this attempt cannot open the next screen; because jobsStarted is cleared, the next onResume
     * also zeroes stateLevel and off before counting again.
     */
    public void onFailures(Throwable t) {
        // The next resume starts the steps again.
        jobsStarted = false;
        Utility.report(t);
        EventBus.getDefault().post(new ErrorResponse(t.getMessage()));
        Toast.makeText(Utility.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void callGetPCategoriesApi(int pId, int offset, int count) {

        RetroClient.getApi().getProductCategories(String.valueOf(pId), String.valueOf(offset), String.valueOf(count))
                .enqueue(new Callback<ProductCategoryListResponse>() {
                    @Override
                    public void onResponse(Call<ProductCategoryListResponse> call, Response<ProductCategoryListResponse> response) {
                        if (response.body() == null) { onFailures(new Exception(response.message())); return; }
                        // Appends the returned categories to the cached list rather than replacing
                        // it, then counts one step.
                        storeCache.getProductCategory().addAll(response.body().getCategories());
                        runMainActivity();
                    }

                    @Override
                    public void onFailure(Call<ProductCategoryListResponse> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    private void getLastCompt() {
        RetroClient.getApi().getLastCompetitions()
                .enqueue(new Callback<PostListResponse10>() {
                    @Override
                    public void onResponse(Call<PostListResponse10> call, Response<PostListResponse10> response) {
                        if (response.body() == null) { onFailures(new Exception(response.message())); return; }
                        // Keeps the first post as the current competition, or null when the list
                        // is null or empty.
                        appCache.setCurrentCompetition(
                                (response.body().getPosts() != null && response.body().getPosts().size() > 0) ?
                                        response.body().getPosts().get(0) : null);
                        // Requests the app-rate competition a second time; its response counts one
                        // more step, and CHANGE_LEVEL includes that step.
                        getAppRateCompt();
                        runMainActivity();
                    }

                    @Override
                    public void onFailure(Call<PostListResponse10> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    private void getSharingLink() {
        RetroClient.getApi().getSharingLink()
                .enqueue(new Callback<SharingLinkResponse>() {
                    @Override
                    public void onResponse(Call<SharingLinkResponse> call, Response<SharingLinkResponse> response) {
                        if (response.body() == null) { onFailures(new Exception(response.message())); return; }
                        appCache.setSharingLink(response.body().getSharingLink());
                        runMainActivity();
                    }

                    @Override
                    public void onFailure(Call<SharingLinkResponse> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    /**
     * Refreshes the Islamic date offset on every resume. It is not a counted step, but a failure
     * still goes through onFailures and clears jobsStarted.
     */
    private void getIslamicOffset() {
        RetroClient.getApi().getIslamicOffset()
                .enqueue(new Callback<IslamicOffsetResponse>() {
                    @Override
                    public void onResponse(Call<IslamicOffsetResponse> call, Response<IslamicOffsetResponse> r) {
                        // Stores the offset as a string only when every level of the response is
                        // present; otherwise nothing changes. utils is set by initCalender later
                        // in the same onResume, before this callback can run.
                        if (r != null && r.body() != null)
                            if (r.body().getOffset() != null)
                                if (r.body().getOffset().getOffset() != null)
                                    utils.updatePrefIsIslamicOffeset(r.body().getOffset().getOffset().toString());

                    }

                    @Override
                    public void onFailure(Call<IslamicOffsetResponse> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    private void getAppRateCompt() {
        RetroClient.getApi().getAppRateCompetitions()
                .enqueue(new Callback<PostListResponse10>() {
                    @Override
                    public void onResponse(Call<PostListResponse10> call, Response<PostListResponse10> response) {
                        if (response.body() == null) { onFailures(new Exception(response.message())); return; }
                        appCache.setCurrentAppRateCompetition(
                                (response.body().getPosts() != null && response.body().getPosts().size() > 0) ?
                                        response.body().getPosts().get(0) : null);
                        runMainActivity();
                    }

                    @Override
                    public void onFailure(Call<PostListResponse10> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    /**
     * Loads the drawer category types one after another. Each response stores its list under key
     * k, requests k + 1 until k reaches 6, and counts one step, so types 1 through 6 give six
     * steps.
     */
    private void callGetCategoriesApi(int k) {

        RetroClient.getApi().getCategories(String.valueOf(k))
                .enqueue(new Callback<DrawerCategoryListResponse>() {

                    @Override
                    public void onResponse(Call<DrawerCategoryListResponse> call, Response<DrawerCategoryListResponse> response) {
                        if (response.body() == null) { onFailures(new Exception(response.message())); return; }
                        appCache.getDCategoryMap().put(k, response.body().getCategories());

                        if (k != 6) callGetCategoriesApi(k + 1);
                        runMainActivity();
                    }

                    @Override
                    public void onFailure(Call<DrawerCategoryListResponse> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    private void callGetSlidersApi() {
        RetroClient.getApi().getSliders("com.sibvas.hodhod")
                .enqueue(new Callback<SliderListResponse>() {

                    @Override
                    public void onResponse(Call<SliderListResponse> call, Response<SliderListResponse> response) {
                        if (response.body() == null) { onFailures(new Exception(response.message())); return; }
                        appCache.setConfigModel(response.body().getSliders());
                        runMainActivity();
                    }

                    @Override
                    public void onFailure(Call<SliderListResponse> call, Throwable t) {
                        onFailures(t);
                    }
                });
    }

    /**
     * Counts one finished step. When the count first reaches CHANGE_LEVEL, it hands
     * Util.saveExtraToNextPage an intent for MainActivity if a user exists and is marked
     * subscribed, or for IntroActivity otherwise, and then finishes this activity.
     */
    private void runMainActivity() {
        stateLevel++;
        if (stateLevel >= CHANGE_LEVEL && !off) {
            off = true;
            Util.saveExtraToNextPage(this,
                    (profileCache.getUser() != null && NetworkUtil.isUserSubStatus()) ?
                            new Intent(this, MainActivity.class) :
                            new Intent(this, IntroActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
        // Checked first because onResume can run several times while this activity lives, and the
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        getIslamicOffset();

        // The counter and the launch guard restart only until the steps have begun, so a later
        // resume does not count them again.
        if (!jobsStarted) {
            stateLevel = 0;
            off = false;
        }

        // Fetched before the permission check because doRestOfJobs1 and the response callbacks
        // read these caches.
        profileCache = ProfileCache.getInstance(this);
        appCache = AppCache.getInstance();
        storeCache = StoreCache.getInstance();

        // Checks the four permissions on the current thread. The startup steps begin only when all
        // of them are granted; otherwise the splash closes.
        Dexter.withActivity(SplashActivity.this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.ACCESS_NETWORK_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted())
                            doRestOfJobs1();
                        else
                            SplashActivity.this.finish();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                }).onSameThread().check();

        initCalender();
    }
}
