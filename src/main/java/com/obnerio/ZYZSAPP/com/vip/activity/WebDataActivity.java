/*
 * Shows a value passed in the intent either as a loaded web page or as plain text. onCreate sets
 * the layout, binds the two views with ButterKnife and then calls initView, which configures the
 * WebView in setDefault and picks the mode from the "type" extra.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

public class WebDataActivity extends RwBaseActivity {


    @BindView(R.id.web_data_view)
    WebView webView;

    @BindView(R.id.web_view_text)
    TextView textView;

    private String url;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_data_activity, "扫描结果");
        // Binding must come before initView, because webView and textView stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条在WebView内侧显示
        setDefault();
    }

    private void setDefault() {
        // WebView加载web资源
        webSettings = webView.getSettings();

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);

        Intent intent = getIntent();
        // Type "1" loads the "url" extra as a page. Any other type shows the same "url" string as
        // plain text and hides the WebView.
        if (intent.getStringExtra("type").equals("1")) {
            webView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            url = intent.getStringExtra("url");
            webView.loadUrl(url);
        } else {
            textView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            textView.setText(intent.getStringExtra("url"));
        }


    }

    @Override
    protected void initListener() {

    }

}
