/*
 * Signs a user in with a mobile number and sends them either straight to the main activity or to
 * the activation-code page. After validateFields accepts the number, a click takes one of two
 * paths. When the User's flavor is 12, a token from the activity's Irancell helper goes straight
 * into a sign-in without confirmation. Otherwise a plain sign-in is followed by a subscription
 * status check: an active status leads to sign-in without confirmation and the main activity, an
 * inactive one saves a new subscription and opens the activation page. Each response is handled by
 * a @Subscribe method while the fragment is resumed.
 */
package com.valreto.nasim.ui.fragment.intro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.AppConfig;
import com.valreto.nasim.platform.irancell.Purchases;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.NetworkUtil;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.PurchaceRequest;
import com.valreto.nasim.platform.networking.response.Subscribe1SaveResponse;
import com.valreto.nasim.platform.networking.response.SubscribeStatusResponse;
import com.valreto.nasim.platform.networking.response.UserRegResponse;
import com.valreto.nasim.platform.networking.response.UserRegResponse1;
import com.valreto.nasim.platform.networking.response.UserRegResponse2;
import com.valreto.nasim.platform.utility.MobileValidator;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.IntroActivity;
import com.valreto.nasim.ui.listener.LocationIndexChangedListener;
import com.sibvas.hodhod.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends Fragment implements LocationIndexChangedListener {
    AppCompatButton registerBtn;
    AppCompatEditText usernameEt;
    AppCompatTextView usernameErrorTv;
    /**
     * Inverted flag: true means the number is invalid. It starts true, so registering does nothing
     * until a valid number has been typed.
     */
    private boolean validateState = true;

    private IntroActivity mListener;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        registerBtn = root.findViewById(R.id.registerBtn);
        usernameEt = root.findViewById(R.id.usernameEt);
        usernameErrorTv = root.findViewById(R.id.usernameErrorTv);
        registerBtn.setOnClickListener(v -> onRegisterClicked());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecks the number after every edit.
                validateFields();
            }
        };
        usernameEt.addTextChangedListener(textWatcher);
        return root;
    }


    @Subscribe
    public void setUSerReg(UserRegResponse userRegResponse) {

        if (userRegResponse != null && userRegResponse.getUsers() != null && userRegResponse.getUsers().size() > 0) {
            NetworkUtil.setUserId(String.valueOf(userRegResponse.getUsers().get(0).getId()));
            NetworkUtil.setTicket(userRegResponse.getUsers().get(0).getTicket());
        }
        NetworkUtil.setUsername(usernameEt.getText().toString());
        mListener.onClickNext();
    }

    /**
     * The trimmed input becomes both the username and the number of a new User, whose flavor picks
     * the sign-in path.
     */
    private void onRegisterClicked() {
        Util.hideKeyboard(mListener);
        if (!validateState) {
            User user = new User();
            user.setUsername(usernameEt.getText().toString().trim());
            user.setNumber(user.getUsername());


            if (user.getFlavor() == 12) {
                // The Irancell flow reports back with a token. A null token ends the flow here,
                // with no request and no message.
                mListener.getIrancell().onSubsClicked(user.getUsername(), token -> {

                    if (token != null) {
                        RetroClient.getApi()
                                .SignInWithoutConfirm(user.getUsername(), AppConfig.getPackageName(), token)
                                .enqueue(new CustomCB<UserRegResponse2>(mListener.getFrameBox()));
                    }
                });
            } else {
                // Plain sign-in with no token; its UserRegResponse1 goes to signInResponse.
                RetroClient.getApi()
                        .SignIn(user.getUsername(), AppConfig.getPackageName())
                        .enqueue(new CustomCB<UserRegResponse1>(mListener.getFrameBox()));
            }

        }
    }

    @Subscribe
    public void signInResponse(UserRegResponse1 userRegResponse) {
        if (userRegResponse != null && userRegResponse.getUsers() != null && userRegResponse.getUsers().size() > 0) {
            mListener.setUser(userRegResponse.getUsers().get(0));
            NetworkUtil.setUserId(String.valueOf(userRegResponse.getUsers().get(0).getId()));
            NetworkUtil.setTicket(userRegResponse.getUsers().get(0).getTicket());
            checkUserStatusFirst();
        } else {
            mListener.showMessage(getString(R.string.error_in_parse));
        }
    }

    /**
     * Asks for the subscription status of the fixed package name; checkUserStatusFirstResponse
     * handles the answer.
     */
    private void checkUserStatusFirst() {
        RetroClient.getApi()
                .getUserSubsStatus("com.sibvas.hodhod")
                .enqueue(new CustomCB<SubscribeStatusResponse>(mListener.getFrameBox()));
    }

    @Subscribe
    public void checkUserStatusFirstResponse(SubscribeStatusResponse subscribeStatusResponse) {
        try {
            if (subscribeStatusResponse.isOnline() || subscribeStatusResponse.isResult()) {
                Purchases purchases = new Purchases("",
                        "",
                        AppConfig.getPackageName(),
                        AppConfig.getMciSKU(),
                        new Date().getTime(),
                        1,
                        "",
                        Util.getUniqueToken(),
                        "",
                        "",
                        false,
                        AppConfig.getMciServiceType());

                PurchaceRequest purchaceRequest = new PurchaceRequest(purchases);
                RetroClient.getApi()
                        .SignInWithoutConfirm(usernameEt.getText().toString().trim(), AppConfig.getPackageName(), purchaceRequest)
                        .enqueue(new CustomCB<UserRegResponse2>(mListener.getFrameBox()));

            } else {
                callSubscriptionForGetActiveCode();
            }
        } catch (Exception ex) {
            Utility.report(ex);
            mListener.showMessage(getString(R.string.error_in_parse));
        }
    }

    @Subscribe
    public void signInWithoutConfitmResponse(UserRegResponse2 userRegResponse) {
        if (userRegResponse != null && userRegResponse.getUsers() != null && userRegResponse.getUsers().size() > 0) {
            mListener.getProfileCache().setUser(userRegResponse.getUsers().get(0));
            NetworkUtil.setUserId(String.valueOf(userRegResponse.getUsers().get(0).getId()));
            NetworkUtil.setTicket(userRegResponse.getUsers().get(0).getTicket());
            NetworkUtil.setUserSubStatus(true);
            new Handler().postDelayed(() -> mListener.runMainActivity(), 100);
        } else {
            mListener.showMessage(getString(R.string.error_in_parse));
        }
    }

    /**
     * Builds the same kind of purchase request as the subscribed path, but with -1 where that one
     * has 1, and sends it to SubscribeSave1 instead of signing in.
     */
    private void callSubscriptionForGetActiveCode() {
        Purchases purchases = new Purchases("",
                "",
                AppConfig.getPackageName(),
                AppConfig.getMciSKU(),
                new Date().getTime(),
                -1,
                "",
                Util.getUniqueToken(),
                "",
                "",
                false,
                AppConfig.getMciServiceType());

        PurchaceRequest purchaceRequest = new PurchaceRequest(purchases);

        RetroClient.getApi()
                .SubscribeSave1(purchaceRequest)
                .enqueue(new CustomCB<Subscribe1SaveResponse>(mListener.getFrameBox()));
    }

    @Subscribe
    public void saveSubscribeResponse(Subscribe1SaveResponse subscribeSaveResponse) {
        if (subscribeSaveResponse != null && Utility.isNotEmpty(subscribeSaveResponse.getSubscribe())) {
            mListener.getProfileCache().setSubscriptionID(subscribeSaveResponse.getSubscribe());
            mListener.toActivatePhonePage();
        } else {
            mListener.showMessage(getString(R.string.error_in_parse));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so responses that arrive while paused are not delivered
        // to this fragment.
        EventBus.getDefault().register(this);
        if (mListener != null) {
            mListener.setLocationChangedListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than IntroActivity fails at once, since every step reaches the activity
        // through mListener.
        if (context instanceof IntroActivity) {
            mListener = (IntroActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void validateFields() {
        // The empty check uses the raw text and the mobile check uses the trimmed text. If either
        // fails, the error is shown and registering is blocked.
        if (Utility.isEmpty(usernameEt.getText().toString()) || !MobileValidator.validateMobile(usernameEt.getText().toString().trim())) {
            usernameErrorTv.setText(getString(R.string.error_valid_username));
            usernameErrorTv.setVisibility(View.VISIBLE);
            validateState = true;
        } else {
            usernameErrorTv.setVisibility(View.INVISIBLE);
            validateState = false;
        }
    }

    @Override
    public void locationChanged() {
        // Paging is turned off only when the host reports location 2.
        if (mListener != null && mListener.getLocation() == 2) {
            mListener.getViewPager().setPagingEnabled(false);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


}
