/*
 * Shows a bundled web page in a WebView and hands device details and the stored token to the page
 * once loading finishes. It also posts the same device details to the server on start. onCreate
 * binds views, wires two click targets for the search and book detail screens, applies WebSettings
 * in setDefault and then starts loading in initWebView. The token read in initView is shared with
 * the progress callback that calls into the page.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.home.bean.BorwseRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.BorwseResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

public class InternationalActivity extends RwBaseActivity {

    @BindView(R.id.inter_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.inter_search_view)
    RelativeLayout rlSearch;
    @BindView(R.id.inter_web_view)
    WebView webView;
    @BindView(R.id.bt)
    Button bt;

    private SharedPreferenceUtil spUtils;
    /**
     * Read once in initView and reused on every page-finished callback.
     */
    private String token;
    /**
     * Local asset page; the part after '#' selects the route the page shows.
     */
    private String url = "file:///android_asset/index.html#/international";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international, "国际");
        // Binding must come first, since initView, initListener, setDefault and initWebView all
        // use bound views.
        ButterKnife.bind(this);
        setRightButtonGone();
        // initView must run before initWebView so token is set before the page can finish loading.
        initView();
        initListener();
        // Settings such as JavaScript must be applied before initWebView calls loadUrl, or the
        // first load would run with the defaults.
        setDefault();
        initWebView();
        postData();
    }

    /**
     * Sends platform "Android", device model, app version, system version and IP in a single
     * request.
     */
    private void postData() {
        BorwseRequestBean require = new BorwseRequestBean();
        require.setApp("Android");
        require.setDeviceInfo(AppUtils.getSystemModel());
        require.setAppVer(AppUtils.getVersionName(this));
        require.setSystemInfo(AppUtils.getSystemVersion());
        require.setIp(IpGetUtils.getIP(this));
        mHttpHelper.executePost("browse001", require, BorwseResponseBean.class, new HttpServer<BorwseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored in the shared base-class field mDisposable.
                mDisposable = d;
            }

            @Override
            public void onSucess(BorwseResponseBean response) {
                String msg = response.getSuccess();
                if ("ok".equals(msg)) {

                } else if ("fail".equals(msg)) {

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected void initView() {
        spUtils = SharedPreferenceUtil.getInstance(this);
        token = spUtils.getToken();
    }

    @Override
    protected void initListener() {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(InternationalActivity.this, EBookDetailActivity.class));
                }
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(InternationalActivity.this, SearchActivity.class));
                }
            }
        });
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides and the page's getInternational function is called with six
                // quoted strings: platform, model, system version, app version, IP and token.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    webView.loadUrl("javascript:getInternational('Android','" +AppUtils.getSystemModel() +"','" +AppUtils.getSystemVersion()+"','"+AppUtils.getVersionName(InternationalActivity.this)+"','"+IpGetUtils.getIP(InternationalActivity.this)+"','"+token+"')");
                } else {
                    progressBar.setProgress(newProgress);//设置进度值
                    // Shows the bar again if a new load starts after an earlier one had hidden it.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE); //开始加载网页时显示进度条
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }

    private void setDefault() {
        WebSettings webSettings = webView.getSettings();
        // Removes three JavaScript interfaces some older WebView versions add on their own, so
        // page script cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);

        //缩放操作
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;

        // Default zoom by screen density: 240 goes to FAR, 160 to MEDIUM, and 120 to CLOSE. XHIGH
        // and TV go to FAR, and any other value, such as 480, falls back to MEDIUM.
        if (densityDpi == 240) { //DENSITY_HIGH
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) { //DENSITY_MEDIUM
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {  //DENSITY_LOW
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH ) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV ) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // This later call replaces the SINGLE_COLUMN set above, so NARROW_COLUMNS is the layout in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    }

}
