package com.obnerio.ZYZSAPP.com.vip.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

/**
 * 登录设备管理：页面 #/device，加载完后调用 getDevice(token)
 */
public class DeviceManagerActivity extends RwBaseActivity {

    ProgressBar progressBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vue, "设备管理");
        progressBar = (ProgressBar) findViewById(R.id.base_progress_bar);
        webView = (WebView) findViewById(R.id.base_web_view);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        final String token = SharedPreferenceUtil.getInstance(this).getToken();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.loadUrl("javascript:getDevice('" + token + "')");
                } else {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl("file:///android_asset/index.html#/device");
    }

    @Override
    protected void initListener() {
    }
}
