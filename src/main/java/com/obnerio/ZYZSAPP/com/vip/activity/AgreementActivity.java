/*
 * Shows one agreement in a WebView from the bundled assets. It loads the local index.html at the
 * agreement route with the articleId extra, shows load progress, and copies the page's own title
 * into the title bar.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * 协议页：按 articleId（101 免责声明、202 服务协议、303 会员协议、505 隐私政策、606 联系我们）
 * 打开本地页面的协议路由。
 */
public class AgreementActivity extends RwBaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title starts empty because onReceivedTitle fills it in once the page reports its
        // title.
        setContentView(R.layout.activity_base_vue, "");
        initView();
        initListener();
        // A missing articleId extra is concatenated as the text "null" in the URL.
        webView.loadUrl("file:///android_asset/index.html#/agreement?articleId=" + getIntent().getStringExtra("articleId"));
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.base_web_view);
        progressBar = (ProgressBar) findViewById(R.id.base_progress_bar);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initListener() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again if progress falls, for example when the
                // WebView starts loading another page.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
    }
}
