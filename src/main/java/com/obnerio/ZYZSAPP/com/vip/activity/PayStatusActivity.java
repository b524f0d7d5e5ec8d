/*
 * Shows a payment result in a WebView. The static starter puts order and code into the Intent,
 * initView reads them back, and the local paystatus route loads. When progress reaches 100, the
 * page's getPayStatus is called with both values.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * 支付结果：页面 #/paystatus 显示订单号和支付方式（9009 微信，9010 支付宝）
 */
public class PayStatusActivity extends RwBaseActivity {

    @BindView(R.id.h5_search_web_view)
    WebView webView;
    @BindView(R.id.h5_search_web_progress_bar)
    ProgressBar progressBar;

    private String order;
    private String code;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so context should be an Activity.
     */
    public static void toPayStatusActivity(Context context, String order, String code) {
        Intent intent = new Intent(context, PayStatusActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_status, "支付结果");
        // ButterKnife.bind has to run before initView, which uses webView and progressBar.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        order = getIntent().getStringExtra("order");
        code = getIntent().getStringExtra("code");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The call waits for 100 so the page's script has loaded first. For example, order
                // "A1" with code "9009" runs javascript:getPayStatus('A1','9009').
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.loadUrl("javascript:getPayStatus('" + order + "','" + code + "')");
                } else {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The hash route picks the payment result view inside the single bundled index.html.
        webView.loadUrl("file:///android_asset/index.html#/paystatus");
    }

    @Override
    protected void initListener() {
    }
}
