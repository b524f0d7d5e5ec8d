/*
 * Base for token-driven member web pages. onCreate sets the layout with pageTitle, then initView
 * reads the saved token and loads index.html at pageRoute. When loading reaches 100, pageFunction
 * is called with the token. Subclasses switch pages by overriding those three methods.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

/**
 * VIP开通记录：页面 #/record，加载完后调用 getRecord(token)。
 * 申请试用、设备管理是同样的会员页面，只换标题、路由和页面函数。
 */
public class RecordHistoryActivity extends RwBaseActivity {

    ProgressBar progressBar;
    WebView webView;
    TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vue, pageTitle());
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // The token is read once here and captured by the client, so a token saved later is not
        // seen by this page.
        final String token = SharedPreferenceUtil.getInstance(this).getToken();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // With the default strings and token "t1", this runs
                    // javascript:getRecord('t1'). Waiting for 100 lets the page's script define
                    // the function first.
                    webView.loadUrl("javascript:" + pageFunction() + "('" + token + "')");
                } else {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl("file:///android_asset/index.html#/" + pageRoute());
    }

    @Override
    protected void initListener() {
    }

    /**
     * pageTitle is called during onCreate, before initView runs, so overrides should not rely on
     * state that initView sets up.
     */
    protected String pageTitle() {
        return "开通记录";
    }

    protected String pageRoute() {
        return "record";
    }

    protected String pageFunction() {
        return "getRecord";
    }
}
