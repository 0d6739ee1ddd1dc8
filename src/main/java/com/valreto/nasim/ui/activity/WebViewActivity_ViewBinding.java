/*
 * Connects WebViewActivity's webview and progressWheel fields to the browser and progress_wheel
 * views of a given root, and nulls them again on unbind.
 */
package com.valreto.nasim.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // A missing ID or a view of another class makes the lookup throw, naming the field.
        target.webview = Utils.findRequiredViewAsType(source, R.id.browser, "field 'webview'", WebView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.progressWheel = null;
    }
}
