/*
 * Shows an ad page in a WebView under the layout's own title bar. The base title layout is hidden
 * and ButterKnife binds the views. Then url and title are read from the intent, initView writes
 * the title, the listeners are attached, the settings are applied and the page is loaded. The back
 * control and the back key both step through the WebView history first, and the close control
 * always finishes. Links the page follows load in the same WebView, and the progress bar tracks
 * loading.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * Shows the page of a home banner ad. Extras: "todo" ("url"), "url" the ad page and "title" shown
 * in the page's own title bar, where back steps through the page history and close leaves.
 */
public class ADBannerActivity extends RwBaseActivity {
    ProgressBar progressBar;
    WebView webView;
    TextView tvSend;
    TextView tv_ad_title;
    LinearLayout ll_back_left;
    LinearLayout ll_finish_left;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_banner, "");
        // The base title bar is hidden because this layout carries its own title, back and close
        // controls.
        setTitleLayoutGone();
        ButterKnife.bind(this);
        // The extras are read before initView, which shows title, and before initWebView, which
        // loads url.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initView();
        initListener();
        setDefault();
        initWebView();
    }

    @Override
    protected void initView() {
        tv_ad_title.setText(title);
    }

    @Override
    protected void initListener() {
        ll_back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page history and leaves the activity only when none is
                // left, the same as onKeyDown does for the back key.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        ll_finish_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setDefault() {
        WebSettings settings = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Unlike DetailsWebActivity, zoom is left at the WebView's defaults here.
        settings.setDomStorageEnabled(true);
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link keeps it in this WebView instead of
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar once loading is complete. Any lower value updates the bar and
                // shows it again for the next load.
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
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key pops the WebView history while there is any. Otherwise it goes to the base
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
