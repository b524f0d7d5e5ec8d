/*
 * Shows one web page in a WebView. onCreate sets the layout, finds the progress bar and web view,
 * reads the "url" extra and applies the settings, and only then attaches the clients and loads the
 * page. The Chrome client drives the progress bar and copies each page title it receives into
 * tv_title. The view client keeps links the page follows in the same view. The back key walks the
 * WebView history before falling through to the base activity, and onDestroy destroys the WebView.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * Opens a link from an H5 page (extra "url") in its own WebView, with the page's title in the
 * title bar. Links inside the page stay in this WebView; back goes through the page history first.
 */
public class DetailsWebActivity extends RwBaseActivity {
    ProgressBar progressBar;
    WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_view, "");
        initView();
        initListener();
        // url has to be read before initWebView, which loads it.
        url = getIntent().getStringExtra("url");
        setDefault();
        initWebView();
    }

    @Override
    protected void initView() {
        progressBar = (ProgressBar) findViewById(R.id.base_progress_bar);
        webView = (WebView) findViewById(R.id.base_web_view);
    }

    @Override
    protected void initListener() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setDefault() {
        WebSettings settings = webView.getSettings();
        // These three named interfaces are removed before JavaScript is turned on, so page scripts
        // see none of them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps the navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value updates the bar and shows it again, so
                // a later navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the WebView reports replaces the shown title, so the title follows
                // navigation.
                tv_title.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the WebView history. Only when there is no earlier page does the key
        // reach the base activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the base teardown and must not be used afterwards.
        webView.destroy();
    }
}
