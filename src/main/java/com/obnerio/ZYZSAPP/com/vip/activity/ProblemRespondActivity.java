/*
 * Shows a local web page of common questions and feeds it the login token and an optional channel
 * id. onCreate binds the views, reads the token and the "channelId" query parameter of the
 * launching URI, configures the WebView, then loads the page. When loading reaches 100 percent,
 * the page's getProblomRes function is called with both values, each escaped for a single-quoted
 * script string.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

public class ProblemRespondActivity extends RwBaseActivity {

    private String token;
    private SharedPreferenceUtil spUtils;
    private String articleId;
    /**
     * A file inside the app's assets; the part after "#" selects the route within the page.
     */
    private String url = "file:///android_asset/index.html#/problomres";

    @BindView(R.id.base_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.base_web_view)
    WebView webView;
    @BindView(R.id.base_tv_send)
    TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vue, "常见问题");
        setRightButtonGone();
        // The views must be bound before setDefault and initWebView, which use them.
        ButterKnife.bind(this);
        initView();
        initListener();
        // Settings are applied before initWebView calls loadUrl, so the page loads with scripts
        // already enabled.
        setDefault();
        initWebView();

    }

    @Override
    protected void initView() {
        spUtils = SharedPreferenceUtil.getInstance(this);
        token = spUtils.getToken();
        Uri data = this.getIntent().getData();
        if (data != null) {
            // Without a launch URI, articleId stays null, and escapeJs passes it on as "null".
            articleId = data.getQueryParameter("channelId");
        }
    }

    @Override
    protected void initListener() {
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the bar is hidden and the script call is made, so it runs against
                // a loaded page.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.loadUrl("javascript:getProblomRes('" + escapeJs(articleId) + "','" + escapeJs(token) + "')");
                } else {
                    progressBar.setProgress(newProgress);//设置进度值
                    // A new load after a finished one shows the hidden bar again.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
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

    // 转义后放入单引号括起的JS字符串，null仍写作"null"
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added by later replacements are not
        // doubled again. For example, it's becomes it\'s, and a newline becomes the two characters
        // \n. A % becomes \x25, which the script reads as a percent sign.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("%", "\\x25")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }


    private void setDefault() {
        WebSettings mWebSettings = webView.getSettings();

        // Removes these three JavaScript interface names from the WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");


        mWebSettings.setJavaScriptEnabled(true); // 支持JS
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        //设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setAllowFileAccess(true); // 允许访问文件
        mWebSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        mWebSettings.setSupportZoom(true); // 支持缩放
        //自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // 240 dpi gets FAR, 160 MEDIUM and 120 CLOSE; DENSITY_XHIGH and DENSITY_TV also get FAR,
        // and any other density gets MEDIUM.
        if (mDensity == 240) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // This replaces the SINGLE_COLUMN layout set above, since the last setting wins.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }


}
