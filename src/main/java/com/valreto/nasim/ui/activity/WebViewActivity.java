/*
 * Shows one page in a WebView, which is either a local file or a page fetched from the web
 * service, with a progress wheel until the content is visible. Callers build the launch Intent
 * with newInstance, and onCreate reads its path and type extras back. Type 1 loads the file
 * directly; any other type starts DownloadSiteTask. That task fetches and parses the page off the
 * main thread with Jsoup. Back on the main thread, it either loads the HTML into the WebView or
 * leaves through onBackPressed.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WebViewActivity extends DrawerActivity {
    @BindView(R.id.browser)
    protected WebView webview;
    @BindView(R.id.progress_wheel)
    protected ProgressWheel progressWheel;
    private String path;
    private int type;

    /**
     * These extra keys must match the ones read in onCreate.
     */
    public static Intent newInstance(Context context, int type, String path) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return WebViewActivity.this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Only a wholly missing extras bundle is rejected. A missing type reads as 0 and so takes
        // the download branch, and a missing path reads as null.
        if (bundle == null)
            throw new IllegalArgumentException("arguments not passed");
        path = bundle.getString("path");
        type = bundle.getInt("type");

        this.setTitleToolbar("");

        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webview.getSettings().setDomStorageEnabled(true);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);

        // The wheel stays visible and the WebView hidden until one of the two load branches swaps
        // them.
        progressWheel.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);

        // The scale is a percentage, so pages open at twice their size.
        webview.setInitialScale(200);
        webview.requestFocus();
        // type 1: local file, otherwise the page is downloaded from the web service
        if (type == 1) {
            webview.loadUrl("file:///" + path);
            webview.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
        } else {
            new DownloadSiteTask().execute(Constants.webServiceRoot + path);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    private class DownloadSiteTask extends AsyncTask<String, Void, Document> {

        @Override
        protected Document doInBackground(String... path) {

            String url = path[0];
            Document doc = null;

            try {
                // Any failure, whether network or parse, is reported and leaves doc null, which
                // onPostExecute treats as a failed load.
                doc = Jsoup.connect(url).get();
            } catch (Exception e) {
                Utility.report(e);
            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document result) {
            try {
                // A null result means the fetch failed, so the activity calls onBackPressed
                // instead of showing an empty page.
                if (result != null) {
                    String html = result.toString();

                    // The document is loaded as a string, with its original URL as the base for relative links.
                    webview.loadDataWithBaseURL(result.location(), html, "text/html", "utf-8", null);
                    webview.setInitialScale(200);
                    webview.setVisibility(View.VISIBLE);
                    progressWheel.setVisibility(View.GONE);

                } else
                    onBackPressed();
            } catch (Exception e) {
                Utility.report(e);
            }

        }
    }
}
