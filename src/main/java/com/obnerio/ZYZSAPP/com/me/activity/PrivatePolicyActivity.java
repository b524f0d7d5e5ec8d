/*
 * Shows the privacy-policy route of the bundled web pages in a WebView with JavaScript enabled,
 * mirroring load progress in a progress bar. onCreate sets the layout and calls ButterKnife.bind.
 * It then runs initView, which turns on JavaScript, registers the bridge, installs the progress
 * client and only then loads the page; initListener adds nothing.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * Shows the privacy policy page of the bundled web pages; its "Android" bridge's back() closes
 * the screen.
 */
public class PrivatePolicyActivity extends RwBaseActivity {

    ProgressBar progressBar;
    WebView webView;
    TextView tvSend;

    /**
     * The part after # is read by the page itself, so the one asset file index.html serves this
     * screen and others by route.
     */
    private String url = "file:///android_asset/index.html#/privatePolicy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vue);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the page's scripts can call Android.back() from their first
        // run.
        webView.addJavascriptInterface(new WebInterface(), "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden only at exactly 100: 40 shows the bar, 100 hides it, and a later reload
                // at 10 shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }

    class WebInterface {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }
}
