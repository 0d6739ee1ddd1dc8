/*
 * Confirms a phone subscription with a code that the user types or that SmsReceiver delivers, then
 * loads the user's profile and moves on to the main activity. A click that has passed
 * validateFields sends the code with the cached subscription id. The @Subscribe handlers take the
 * confirmation result and then the user-point result, and fill the host IntroActivity's profile
 * cache. The resend button requests a new subscription, stores the returned id and starts a
 * 60-second countdown driven by mHandler and mUpdateTimeTask. Events reach the handlers only
 * between onResume, which registers with the default EventBus, and onPause, which unregisters.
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
import com.valreto.nasim.platform.model.UserViewPoint;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.NetworkUtil;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.PurchaceRequest;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse12;
import com.valreto.nasim.platform.networking.response.Subscribe2SaveResponse;
import com.valreto.nasim.platform.networking.response.UserPointResponse;
import com.valreto.nasim.platform.utility.NameValidator;
import com.valreto.nasim.platform.utility.SmsReceiver;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.IntroActivity;
import com.valreto.nasim.ui.listener.LocationIndexChangedListener;
import com.valreto.nasim.ui.listener.UserChangeEvent;
import com.sibvas.hodhod.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivatePhoneFragment extends Fragment implements SmsReceiver.SmsListener, LocationIndexChangedListener {


    AppCompatTextView codeErrorTv;
    AppCompatEditText codeEt;
    AppCompatButton activateBtn;
    AppCompatButton resendBtn;
    /**
     * Inverted flag: true means the code is invalid. It starts true, so onActivateClicked sends
     * nothing until validateFields has accepted the text.
     */
    private boolean validateState = true;
    private IntroActivity mListener;
    /**
     * Countdown value shown on the resend button. It is reset to 60 when a countdown ends, so the
     * next resend starts fresh.
     */
    private int seconds = 60;
    private final Handler mHandler = new Handler();
    /**
     * One countdown tick shows the current value and then decrements it. From 60 the button shows
     * 60, 59, ... 00, which is 61 ticks about a second apart. After 00 the value drops to -1, is
     * reset to 60, and the button gets its hint text back and is enabled again.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (seconds < 10) {
                // Pads single digits to two characters, so 7 is shown as "07".
                String secondsFormat = "0" + seconds;
                resendBtn.setText(String.valueOf(secondsFormat));
            } else {
                resendBtn.setText(String.valueOf(seconds));
            }


            seconds -= 1;

            if (seconds < 0) {
                seconds = 60;
                resendBtn.setText(R.string.hint_resend);
                resendBtn.setEnabled(true);
            } else {
                delayResend();
            }
        }
    };


    public ActivatePhoneFragment() {
    }

    /**
     * Disables resend and schedules the next tick one second later. Removing pending callbacks
     * first keeps a single tick chain, so a second call does not make the countdown run twice as
     * fast.
     */
    private void delayResend() {
        resendBtn.setEnabled(false);
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 1000);
    }

    public static ActivatePhoneFragment newInstance() {
        return new ActivatePhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_activate_phone, container, false);
        // Registers this fragment as the SMS listener, so getActiveCode can fill in a received
        // code.
        SmsReceiver.registerListener(this);
        activateBtn = root.findViewById(R.id.activateBtn);
        resendBtn = root.findViewById(R.id.resendBtn);
        codeEt = root.findViewById(R.id.codeEt);
        codeErrorTv = root.findViewById(R.id.codeErrorTv);

        activateBtn.setOnClickListener(v -> onActivateClicked());

        resendBtn.setOnClickListener(v -> resendActivate());
        // Revalidates after every edit, which keeps validateState in step with the field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateFields();
            }
        };
        codeEt.addTextChangedListener(textWatcher);

        return root;
    }

    /**
     * Requests the full user points for the fixed package name; setUser handles the
     * UserPointResponse event.
     */
    private void getUser() {
        RetroClient.getApi().getFullUserPoints("com.sibvas.hodhod")
                .enqueue(new CustomCB<UserPointResponse>());
    }


    /**
     * Builds a User from the returned view point, stores it in the profile cache and opens the
     * main activity 100 ms later. With no view point nothing is stored and no navigation happens,
     * but the UserChangeEvent is posted in both cases.
     */
    @Subscribe
    public void setUser(UserPointResponse userPointResponse) {

        User user = new User();

        UserViewPoint userViewPoint = userPointResponse.getUserPoint();

        if (userViewPoint != null) {
            user.setAllCredit(userViewPoint.getAllCredit());
            user.setMediaId(userViewPoint.mediaId().intValue());
            user.setFullName(userViewPoint.getFullName());
            user.setUsername(userViewPoint.getUsername());
            user.setNumber(userViewPoint.getNumber());
            user.setId(userViewPoint.getId());
            user.setTicket(userViewPoint.getTicket());

            mListener.getProfileCache().setUser(user);

            new Handler().postDelayed(() -> mListener.runMainActivity(), 100);
        }

        EventBus.getDefault().post(new UserChangeEvent() {
        });
    }


    /**
     * Hides the keyboard, then sends the code only if the last validation passed. The code is sent
     * as typed, while validateFields checked the trimmed text.
     */
    public void onActivateClicked() {
        Util.hideKeyboard(mListener);
        if (!validateState) {
            String activeCode = codeEt.getText().toString();
            RetroClient.getApi().SubscribeConfirm(mListener.getProfileCache().getSubscriptionIDS(), AppConfig.getPackageName(), activeCode)
                    .enqueue(new CustomCB<ActivateBaseResponse12>(mListener.getFrameBox()));
        }
    }

    /**
     * When the result reports an online subscription, marks the user as subscribed in NetworkUtil
     * and in the profile cache, then fetches the user. Otherwise it shows the invalid-code message
     * and the screen stays as it is.
     */
    @Subscribe
    public void isActivate(ActivateBaseResponse12 activateBaseResponse) {
        if (activateBaseResponse.isOnlineSubscription()) {
            NetworkUtil.setUserSubStatus(true);
            mListener.getProfileCache().setMciSubscribeStatus(true);
            getUser();
        } else {
            mListener.showMessage(getString(R.string.error_valid_code1));
        }
    }

    /**
     * Asks for a new activation code by saving a fresh subscription request stamped with the
     * current time in milliseconds and a unique token from Util.
     */
    private void resendActivate() {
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
                .SubscribeSave2(purchaceRequest)
                .enqueue(new CustomCB<Subscribe2SaveResponse>(mListener.getFrameBox()));
    }

    /**
     * A positive response with a non-empty subscribe value is stored as the subscription id in the
     * profile cache, confirmed with a message, and starts the countdown. The countdown therefore
     * runs only after a successful resend. A null, negative or empty response shows the parse
     * error and starts no countdown.
     */
    @Subscribe
    public void saveSubscribeResponse(Subscribe2SaveResponse subscribeSaveResponse) {
        if (subscribeSaveResponse != null && subscribeSaveResponse.isResponse() && Utility.isNotEmpty(subscribeSaveResponse.getSubscribe())) {
            mListener.getProfileCache().setSubscriptionID(subscribeSaveResponse.getSubscribe());
            mListener.showMessage(getString(R.string.resend_active_code));
            delayResend();
        } else {
            mListener.showMessage(getString(R.string.error_in_parse));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means this fragment does not handle
        // responses that arrive while it is paused.
        EventBus.getDefault().register(this);
        if (mListener != null) {
            mListener.setLocationChangedListener(this);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails at once, because every handler reaches the activity through
        // mListener.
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

    /**
     * While NameValidator rejects the trimmed code, shows the error and blocks activation.
     * Otherwise hides the error but keeps its space (INVISIBLE).
     */
    private void validateFields() {
        String code = codeEt.getText().toString().trim();

        if (!NameValidator.isValid(code)) {
            codeErrorTv.setText(getString(R.string.error_valid_code));
            codeErrorTv.setVisibility(View.VISIBLE);
            validateState = true;
        } else {
            codeErrorTv.setVisibility(View.INVISIBLE);
            validateState = false;
        }
    }


    @Override
    public void locationChanged() {
        // Paging on the view pager is turned off only when the host reports location 3; other
        // values leave it unchanged.
        if (mListener != null && mListener.getLocation() == 3) {
            mListener.getViewPager().setPagingEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick, so the countdown stops touching resendBtn once the fragment is
        // destroyed.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
    }

    @Override
    public void getActiveCode(String activeCode) {
        codeEt.setText(activeCode);
        onActivateClicked();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
