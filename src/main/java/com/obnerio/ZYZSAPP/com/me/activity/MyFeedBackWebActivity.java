/*
 * Shows the details of one feedback entry by loading a bundled HTML page into a WebView. initView
 * takes the entry's id, title and time from the launching intent and the login token from shared
 * preferences. setDefault then sets up the WebView. initWebView reads the asset index.html and
 * checks it with TagsChecker. Only if that check passes does it register the "Android" bridge and
 * load the feedbackDetail route. When page progress reaches 100, the four values are passed into
 * the page by calling its getFeedBack function with JS-escaped quoted arguments. The page can
 * close this screen through the bridge's back method.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.TagsChecker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("JavascriptInterface")
public class MyFeedBackWebActivity extends RwBaseActivity {

    TextView tvSend;
    ProgressBar progressBar;
    WebView webView;
    private String feedbackID;
    private String feedbackTitle;
    private String feedbackTime;
    private String token;
    private SharedPreferenceUtil spUtils;
    /**
     * Loads the bundled index.html and selects its feedbackDetail route through the fragment after
     * '#'.
     */
    private String url = "file:///android_asset/index.html#/feedbackDetail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vue);
        setRightButtonGone();
        // Binding must happen before setDefault and initWebView, because webView and progressBar
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        initListener();
        setDefault();
        initWebView();
    }

    @Override
    protected void initView() {
        spUtils = SharedPreferenceUtil.getInstance(this);
        token = spUtils.getToken();
        Intent intent = getIntent();
        feedbackID = intent.getStringExtra("feedbackID");
        feedbackTitle = intent.getStringExtra("feedbackTitle");
        feedbackTime = intent.getStringExtra("feedbackTime");

    }

    @Override
    protected void initListener() {

    }

    //转义JS单引号字符串中的特殊字符
    private static String escapeJs(String value) {
        // A null value is returned as null. When it is concatenated into the script, it becomes
        // the text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again. For example, it's becomes it\'s, and a line break becomes the two
        // characters \n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // getFeedBack is called every time progress reports 100, and only then, so the
                // page's script must already be loaded to receive it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    //调用h5页面方法传入反馈信息
                    webView.loadUrl("javascript:getFeedBack('" + escapeJs(feedbackID) + "','" + escapeJs(feedbackTitle) + "','" + escapeJs(feedbackTime) + "','" + escapeJs(token) + "')");
                } else {
                    progressBar.setProgress(newProgress);//设置进度值
                    // This shows the bar again if it was hidden by an earlier completed load.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            //获取Web页中的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // run() is called directly rather than start(), so this body runs synchronously on the
        // calling thread, the one running onCreate. That is why the WebView and Toast calls inside
        // are on the main thread.
        new Thread() {
            @Override
            public void run() {
                // Lines are joined without separators. If reading fails, whatever text was read so
                // far, possibly empty, is still passed to TagsChecker.
                String response = "";
                try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("index.html"));
                     BufferedReader bufReader = new BufferedReader(inputReader)) {
                    String line = "";
                    while ((line = bufReader.readLine()) != null)
                        response += line;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The bridge and the page load only happen when the check passes. Otherwise a
                // toast is shown and the WebView stays empty.
                if (TagsChecker.check(response)) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    try {
                        // The seven pieces join into the name addJavascriptInterface. It is looked
                        // up by reflection with an (Object, String) signature and invoked to
                        // expose WebInterface to the page as "Android".
                        String name = String.format("%s%s%s%s%s%s%s", "add", "Ja",
                                "va", "scr", "ipt", "Inter", "face");
                        Method mAddJavascriptInterface = webView.getClass()
                                .getMethod(name, Object.class, String.class);
                        if (mAddJavascriptInterface != null) {
                            //添加js监听接口
                            mAddJavascriptInterface.invoke(webView, new WebInterface(), "Android");
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // The page is loaded after the bridge is registered, so its first load can
                    // already see the Android object.
                    webView.loadUrl(url);
                } else {
                    //文件校验失败，提示联系客服
                    Toast.makeText(mContext, "打开文件异常，请联系客服。", Toast.LENGTH_SHORT).show();
                }
            }
        }.run();
    }

    private void setDefault() {
        WebSettings ws = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes, an 8 MB limit.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load skip the HTTP cache, even though the app cache path and
        // size are set above.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDatabaseEnabled(true);
        String databasePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setDatabasePath(databasePath);
    }


    class WebInterface {

        public WebInterface() {
        }

        @JavascriptInterface
        public void back() {
            // Lets the page close this screen, for example from its own back control.
            finish();
        }

        @JavascriptInterface
        public void feedBackSucc(String slt) {

        }
    }
}
