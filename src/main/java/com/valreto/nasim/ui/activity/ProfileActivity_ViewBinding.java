/*
 * Connects ProfileActivity to its layout by filling five view fields and attaching click listeners
 * that forward to the activity's handlers, then undoes both in unbind. The views profile_image,
 * profile_image_box and profile_image_edit go to onChangeProfileImageClicked, buy_subs to
 * onBuySubsClicked, and save to onSaveClicked. The view fields here keep the clicked views so
 * unbind can remove their listeners, and unbind may run only once.
 */
package com.valreto.nasim.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * The clickable views are held here only so unbind can detach their listeners.
     */
    private View view2131296861;

    private View view2131296360;

    private View view2131296913;

    private View view2131296862;

    private View view2131296863;

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // The profile image is both a bound field and a click target, so it is looked up once and
        // then cast. A missing or mistyped view throws with the given description.
        view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onChangeProfileImageClicked'");
        target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
        view2131296861 = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileImageClicked(p0);
            }
        });
        target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.fullName = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.buy_subs, "field 'buySubsBtn' and method 'onBuySubsClicked'");
        target.buySubsBtn = Utils.castView(view, R.id.buy_subs, "field 'buySubsBtn'", Button.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuySubsClicked(p0);
            }
        });
        // save and the two image containers only take clicks, so the activity has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_image_box, "method 'onChangeProfileImageClicked'");
        view2131296862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileImageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_image_edit, "method 'onChangeProfileImageClicked'");
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileImageClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second call fails at the check above; then the fields and
        // listeners are dropped so the views no longer reach the activity.
        this.target = null;

        target.profileImage = null;
        target.frameBox = null;
        target.username = null;
        target.fullName = null;
        target.buySubsBtn = null;

        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131296862.setOnClickListener(null);
        view2131296862 = null;
        view2131296863.setOnClickListener(null);
        view2131296863 = null;
    }
}
