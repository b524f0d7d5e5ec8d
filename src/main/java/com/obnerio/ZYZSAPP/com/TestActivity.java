/*
 * Shows a video detail page from the app's bundled HTML in a WebView, building its query from the
 * gds_id and gds_name extras. onCreate binds the views, configures the WebView, registers a
 * JavaScript bridge named Android and only then loads the page. The chrome client tracks load
 * progress, calls the page's getFrom once loading reaches 100, and swaps the WebView out for a
 * full-screen custom view and back. Page script calls back() to close the screen, shareClick to
 * open a share panel and openVip to start VipActivity.
 */
package com.obnerio.ZYZSAPP.com;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.master.framework.base.BaseActivity;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

public class TestActivity extends BaseActivity {

    /**
     * Container the WebView is re-added to when full-screen video ends.
     */
    FrameLayout flParent;

    ProgressBar progressBar;
    WebView webView;

    /**
     * Holds the view the page supplies for full-screen video; shown only while that view is
     * attached.
     */
    FrameLayout videoView;

    /**
     * Non-null only while a full-screen view is shown, which tells onHideCustomView whether there
     * is anything to undo.
     */
    private View customView;

    /**
     * Ends with '?' so onCreate can append the query string directly.
     */
    private String url = "file:///android_asset/index.html#/homepage/videoDetail?";

    private String gdsId = "";
    private String gdsName = "";

    /**
     * Starts the screen with the two extras that onCreate reads back; selectPosition is not put
     * into the intent.
     */
    public static void toThis(Context context, String gdsId, String gdsName,String selectPosition) {
        Intent intent = new Intent();
        intent.putExtra("gds_id", gdsId);
        intent.putExtra("gds_name", gdsName);
        intent.setClass(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_test);
        // Binding must happen before setDefault and initWebView, which dereference webView.
        ButterKnife.bind(this);

        gdsId = getIntent().getStringExtra("gds_id");
        gdsName = getIntent().getStringExtra("gds_name");
        // The name goes through StringUtil.RemoveSign before it is placed in the URL.
        gdsName = StringUtil.RemoveSign(gdsName);

        url = url + "id=" + gdsId + "&videoName=" + gdsName+"&form=1";

        // Settings and the Android bridge must be in place before initWebView loads the URL, or
        // the page's first script would run without JavaScript or the bridge.
        setDefault();

        initWebView();

    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // Once loading completes, passes "1" and an empty string to the page's getFrom
                    // function.
                    String murl = "javascript:getFrom('" + "1" + "','" + "" + "')";
                    webView.loadUrl(murl);
                } else {
                    progressBar.setProgress(newProgress);//设置进度值
                    // Brings the bar back if a later load starts after an earlier one hid it.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                videoView.addView(view);
                videoView.setVisibility(View.VISIBLE);
                customView = view;
                setFullScreen();

            }

            @Override
            public void onHideCustomView() {
                // Ignores a hide with no active custom view, so the WebView is not added to
                // flParent a second time.
                if (customView != null) {
                    videoView.removeAllViews();
                    flParent.addView(webView);
                    videoView.setVisibility(View.GONE);
                    customView = null;
                    quitFullScreen();
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        //设置为全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Undoes setFullScreen by clearing FLAG_FULLSCREEN in the window attributes, and also clears
     * FLAG_LAYOUT_NO_LIMITS.
     */
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 配置WebView
     */
    private void setDefault() {
        WebSettings wSet = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //根据sdk版本判断硬加速软加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);   //硬件加速 设置为View.LAYER_TYPE_SOFTWARE为禁用。
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        webView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条
        webView.removeJavascriptInterface("searchBoxJavaBridge_");//解决遍历枚举指定对象方法和属性的问题
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //调用javascript相关配置开始
        webView.getSettings().setJavaScriptEnabled(true);//设置webView能执行javascript脚本
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持js打开新窗口
        //其他配置开始
        wSet.setUseWideViewPort(true);//启用该设置可以让WebView支持HTML中的viewport元标签
        // Layout, zoom and overview settings make the page fit the screen width while still
        // allowing pinch zoom without on-screen buttons.
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setDisplayZoomControls(false);
        wSet.setAllowFileAccess(true); // 允许访问文件
        wSet.setBuiltInZoomControls(true); // 设置显示缩放按钮
        wSet.setSupportZoom(true); // 支持缩放
        wSet.setLoadWithOverviewMode(true);
        //开启本地DOM存储
        wSet.setDomStorageEnabled(true);
        //离线缓存
        wSet.setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache and the database below both live in the app's cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wSet.setAppCachePath(appCachePath);
        wSet.setAllowFileAccess(true);
        wSet.setAppCacheEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启数据库缓存
        wSet.setDatabaseEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        wSet.setDatabasePath(dir);
        //其他配置结束
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//webview加载网页时边黑的问题：
        webView.setDrawingCacheEnabled(true);
        //调用javascript相关配置结束
        //给webview加上js监听
        webView.addJavascriptInterface(new WebInterface(), "Android");
        //给webview加上js监听结束
    }

    //js调用一些方法
    class WebInterface {

        public WebInterface() {
        }

        //返回
        @android.webkit.JavascriptInterface
        public void back() {
            finish();
        }


        @android.webkit.JavascriptInterface
        public void shareClick(String jsonStr) {
            Log.e("Android", "分享" + jsonStr);
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            String str = jsonObject.get("url").toString();
            // Expects the url to contain '#': for "a/b#x=1" web1 is "a/b" and userIdJiequ is
            // "x=1", the part after the first '#'.
            String web1 = str.substring(0,str.indexOf("#"));
            String userIdJiequ = str.substring(web1.length()+1,str.length());
            // With ImageUrl present it is passed on; otherwise an empty image string is used.
            if (jsonObject.get("ImageUrl") != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            ShareUtil.showNewShare(TestActivity.this,flParent,jsonObject.get("gdsName").toString(),jsonObject.get("description").toString(),jsonObject.get("ImageUrl").toString(),userIdJiequ);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareUtil.showNewShare(TestActivity.this,flParent,jsonObject.get("gdsName").toString(),jsonObject.get("description").toString(),"",userIdJiequ);
                    }
                });
            }
        }


        //开通vip
        @android.webkit.JavascriptInterface
        public void openVip(String txid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sets the application-wide type to "three" before opening VipActivity with
                    // request code 2; txid is not used.
                    RWSApplication.getApplication().setType("three");
                    Intent intent = new Intent(TestActivity.this, VipActivity.class);
                    startActivityForResult(intent, 2);
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources when the screen closes.
        if (webView != null) {
            webView.destroy();
        }
    }
}
