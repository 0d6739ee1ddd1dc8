/*
 * Retrofit callback that can show a full-screen spinning progress overlay while a request is
 * pending, then routes the outcome. A non-null body whose resultCode is "200" is posted on the
 * EventBus for subscribers. Any other code shows a toast, preferring the server's error message
 * and otherwise a string mapped from the code. A null body or a failed call posts an ErrorResponse
 * and shows a toast. Every user-facing step uses Utility.getActivity(), so an activity must be
 * available when the callback runs.
 */
package com.valreto.nasim.platform.networking;

import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.widget.Toaster;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomCB<T> implements Callback<T> {

    /**
     * These stay null when the no-argument constructor is used, and dismissProgress then does
     * nothing.
     */
    private FrameLayout frameBoxLayout;
    private ProgressWheel progressWheel;
    Response<T> temp = null;

    /**
     * No overlay: the callback only routes results.
     */
    public CustomCB() {

    }

    /**
     * The overlay frame is added as this layout's last child, so it draws over earlier children.
     */
    public CustomCB(RelativeLayout layout) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        layout.addView(getProgressWheelFrame());
    }

    /**
     * Casts to RelativeLayout, so any other View type throws ClassCastException here.
     */
    public CustomCB(View view) {
        this((RelativeLayout) view);
    }

    public CustomCB(FrameLayout viewGroup) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        viewGroup.addView(getProgressWheelFrame());
    }

    public CustomCB(DrawerLayout layout) {
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(getProgressWheelFrame());
    }

    /**
     * On first use, inflates the progress layout and sizes the frame to the whole display in
     * pixels, for example 1080 by 1920. Later calls only make it visible again. Either way the
     * wheel starts spinning.
     */
    private FrameLayout getProgressWheelFrame() {

        if (frameBoxLayout == null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Utility.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            View progressWheelLayout = Utility.getActivity().getLayoutInflater().inflate(
                    R.layout.materialish_progressbar, null);
            frameBoxLayout = (FrameLayout) progressWheelLayout.findViewById(R.id.frameBoxLayout);
            progressWheel = (ProgressWheel) progressWheelLayout.findViewById(R.id.progress_wheel);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.width  = displayMetrics.widthPixels;
            layoutParams2.height = displayMetrics.heightPixels;

            frameBoxLayout.setLayoutParams(layoutParams2);
        } else
            frameBoxLayout.setVisibility(View.VISIBLE);

        progressWheel.spin();

        return frameBoxLayout;
    }

    /**
     * The body is routed before the overlay is removed.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        manipulateBaseResponse(response);
        dismissProgress();
    }


    /**
     * Hides the overlay, reports the throwable, posts an ErrorResponse with its message and then
     * shows that message as a short toast.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissProgress();
        Utility.report(t);
        EventBus.getDefault().post(new ErrorResponse(t.getMessage()));
        Toast.makeText(Utility.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Examples: code "202" with no error message shows error_record_not_exist, and "500" falls
     * back to error_in_connection. Code "201" with error message "x" shows "x". A code that is not
     * numeric and has no message throws NumberFormatException, which the catch reports without
     * showing a toast.
     */
    private void manipulateBaseResponse(Response<T> response) {
        try {
            // A null body from an HTTP error shows the connection error and posts an ErrorResponse.
            if (response.body() == null) {
                String message = Utility.getActivity().getString(R.string.error_in_connection);
                EventBus.getDefault().post(new ErrorResponse(message));
                Toaster.toast(Utility.getActivity(), message, Toast.LENGTH_LONG);
                return;
            }
            // A body that is not a BaseResponse, or a null resultCode, throws here. It lands in
            // the catch, gets reported, and shows no toast.
            BaseResponse temp2 = (BaseResponse) response.body();

            // A non-empty server message takes priority over the code-based strings.
            if (!temp2.getResultCode().equals("200") && temp2.getError() != null && temp2.getError().getMessage() != null && !temp2.getError().getMessage().equals(""))
                Toaster.toast(Utility.getActivity(), temp2.getError().getMessage(), Toast.LENGTH_LONG);
            else if (!temp2.getResultCode().equals("200")) {
                String temp = Utility.getActivity().getString(R.string.error_in_connection);
                switch (Integer.parseInt(temp2.getResultCode())) {
                    case 200:
                        break;
                    case 201:
                        temp = Utility.getActivity().getString(R.string.error_not_fit);
                        break;
                    case 202:
                        temp = Utility.getActivity().getString(R.string.error_record_not_exist);
                        break;
                    case 203:
                        temp = Utility.getActivity().getString(R.string.error_insert_faild);
                        break;
                    case 204:
                        temp = Utility.getActivity().getString(R.string.error_read_file);
                        break;
                    // Code 404 maps to the wrong-phone text.
                    case 404:
                        temp = Utility.getActivity().getString(R.string.wrong_phone);
                        break;
                    case 206:
                        temp = Utility.getActivity().getString(R.string.error_record_exist);
                        break;
                    case 300:
                        temp = Utility.getActivity().getString(R.string.error_not_valid_request);
                        break;
                    case 205:
                        temp = Utility.getActivity().getString(R.string.error_not_login);
                        break;
                }
                Toaster.toast(Utility.getActivity(), temp, Toast.LENGTH_LONG);
            } else if (response.body() != null)
                EventBus.getDefault().post((response.body()));
        } catch (Exception e) {
            Utility.report(e);
        }
    }

    /**
     * Stops the wheel and detaches the frame from its parent, so the finished overlay stays out of
     * the view tree.
     */
    private void dismissProgress() {
        if (progressWheel != null) {
            progressWheel.stopSpinning();
            frameBoxLayout.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) frameBoxLayout.getParent();
            if (parent != null)
                parent.removeView(frameBoxLayout);
        }
    }
}
