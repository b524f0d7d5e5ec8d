/*
 * Shows a bundled HTML page in a WebView and links it to the native app in both directions.
 * onCreateView binds the views, then setDefault applies the settings and registers the "Android"
 * bridge, then initWebView adds the clients and loads the start page; that order makes the bridge
 * available to the first page. When a load first reaches 100, the token, VIP and staff values read
 * from preferences are passed into the page through javascript: calls. Bridge methods called by
 * the page open the share sheet, the note, VIP, login and web screens, or tell the host through
 * UpdateUi to show or hide its bar. Video full screen moves the WebView out of its layout into
 * videoView and back again.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.common.activity.LoginActivity;
import com.obnerio.ZYZSAPP.com.h5.DetailsWebActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.VipDialogUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

public class MainH5Fragment extends RwBaseFragment {

    private Unbinder unbinder;
    /**
     * Listener given by the host through setListener; showBar and hideBar do nothing while it is
     * null.
     */
    private UpdateUi updateUi;

    @BindView(R.id.detail_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.detail_web_view)
    WebView webView;
    @BindView(R.id.video_content)
    FrameLayout flParent;
    @BindView(R.id.video_view)
    FrameLayout videoView;

    /**
     * Start page inside the APK assets; its prefix is what isAppPage checks, so links under it
     * stay in this WebView, and loadNewUrl reloads this same address.
     */
    private String url = "file:///android_asset/index.html#/index/homePage";

    /**
     * These four values are reread from preferences each time a load reaches 100 and passed to the
     * page's getType function by BuriedPoint.
     */
    private String token;
    private String isVip;
    private String staffId;
    private String staffCode;
    /**
     * Set to the video view while the WebView is detached for full screen; onHideCustomView uses
     * null to tell that nothing needs restoring.
     */
    private View customView;
    /**
     * Anchor for ShareUtil.showNewShare; it stays null unless setParentView is called before the
     * page shares.
     */
    private View parentView;
    /**
     * Counts loads that reached 100 over the fragment's life, so BuriedPoint runs only for the
     * first one and later loads do not send the values again.
     */
    private int getTypeFlag = 0;
    private SharedPreferenceUtil spUtils;

    public void setParentView(View v) {
        parentView = v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_test, container, false);
        // ButterKnife must bind first so webView and the other fields are non-null for the three
        // setup calls that follow.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setDefault();
        initWebView();
        return view;
    }

    private void initView() {
        spUtils = SharedPreferenceUtil.getInstance(getActivity());
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边。
                        // Asset pages load in this WebView; any other address, such as an https
                        // link, opens DetailsWebActivity with the address as the "url" extra.
                        // Returning true means the WebView never loads that request itself.
                        if (isAppPage(url)) {
                            view.loadUrl(url);
                        } else {
                            Intent intent = new Intent(getActivity(), DetailsWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                        return true;
                    }
                }
        );

        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        Log.e("加载页面耗时========", "onProgressChanged: "+newProgress+"time:"+System.currentTimeMillis());
                        // Preferences are read again on each completed load, so a login or VIP
                        // change shows up after the next load; any value other than "0", null
                        // included, becomes "Y".
                        if (newProgress == 100) {
                            token = spUtils.getToken();
                            isVip = spUtils.getIfVIP();
                            staffId = spUtils.getStaffId();
                            staffCode = spUtils.getStaffCode();
                            if ("0".equals(isVip)) {
                                isVip = "N";
                            } else {
                                isVip = "Y";
                            }
                            getTypeFlag++;
                            if (getTypeFlag == 1) {
                                    BuriedPoint();
                            }
                        }
                        super.onProgressChanged(view, newProgress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }

                    //视频需要全屏功能
                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
                        // The WebView is removed from its parent while the video view fills
                        // videoView; onHideCustomView reverses this by adding the WebView back to
                        // flParent.
                        ViewGroup vg = (ViewGroup) webView.getParent();
                        vg.removeView(webView);
                        videoView.addView(view);
                        videoView.setVisibility(View.VISIBLE);
                        customView = view;
                        setFullScreen();
                    }

                    @Override
                    public void onHideCustomView() {
                        // Without this check, a hide with no matching show would add the WebView
                        // to flParent a second time, and Android does not allow a view to have two
                        // parents.
                        if (customView == null) {
                            return;
                        }
                        videoView.removeAllViews();
                        flParent.addView(webView);
                        videoView.setVisibility(View.GONE);
                        customView = null;
                        quitFullScreen();
                    }

                });
        webView.loadUrl(url);
    }

    private boolean isAppPage(String pageUrl) {
        return pageUrl != null && pageUrl.startsWith("file:///android_asset/");
    }

    private void BuriedPoint() {
        // The new thread only posts the work to the UI thread, where WebView calls must run; the
        // URL check skips the calls when the current page is not an asset page.
        new Thread(() -> {
            getActivity().runOnUiThread(() -> {
                if (!isAppPage(webView.getUrl())) {
                    return;
                }
                // Each value becomes a single-quoted JS string argument, so a null field reaches
                // the page as the text 'null'.
                webView.loadUrl("javascript:getType('Android','" +
                        AppUtils.getSystemVersion() + "','" +
                        IpGetUtils.getIP(getActivity()) + "','" +
                        staffId + "','" +
                        staffCode + "','" +
                        token + "','" +
                        isVip + "')");
                String common = AppUtils.getCommonReq();
                Log.i("commonReq=====", common);
                // The common value is inserted without quotes, so it has to be a valid JS
                // expression, such as a JSON object literal.
                webView.loadUrl("javascript:getInfoType(" + common + ")");
            });
        }).start();
    }

    /**
     * 设置成全屏
     */
    private void setFullScreen() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */
    private void quitFullScreen() {
        // Clears FLAG_FULLSCREEN through the window attributes and also clears
        // FLAG_LAYOUT_NO_LIMITS, which undoes setFullScreen.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    /**
     * Registered as window.Android in setDefault. The WebView calls these methods on a background
     * thread, so the UI work below is posted with runOnUiThread.
     */
    class WebInterface {

        public WebInterface() {

        }

        @JavascriptInterface
        public void showBar() {
            Log.e("Android", "show");
            if (updateUi != null) {
                updateUi.show();
            }
        }

        @JavascriptInterface
        public void hideBar() {
            Log.e("Android", "hide");
            if (updateUi != null) {
                updateUi.hide();
            }
        }

        @JavascriptInterface
        public void shareClick(String data) {
            Log.e("Android", "分享" + data);
            JSONObject jsonObject = JSONObject.parseObject(data);
            String link = jsonObject.get("url").toString();
            String prefix = link.substring(0, link.indexOf("#"));
            String path = link.substring(prefix.length() + 1, link.length());
            // When ImageUrl is absent, an empty string is passed as the image; gdsName and
            // description are read in both cases.
            if (jsonObject.get("ImageUrl") != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareUtil.showNewShare(getActivity(), parentView, jsonObject.get("gdsName").toString(), jsonObject.get("description").toString(), jsonObject.get("ImageUrl").toString(), path);
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareUtil.showNewShare(getActivity(), parentView, jsonObject.get("gdsName").toString(), jsonObject.get("description").toString(), "", path);
                    }
                });
            }
        }

        @JavascriptInterface
        public void shareNote(String data) {
            Log.e("Android", "笔记" + data);
            // Opens PostilActivity with the item's gdsName as "title" and gdsId as "id".
            JSONObject jsonObject = JSONObject.parseObject(data);
            Intent intent = new Intent(getActivity(), PostilActivity.class);
            intent.putExtra("title", jsonObject.get("gdsName").toString());
            intent.putExtra("id", jsonObject.get("gdsId").toString());
            startActivity(intent);
        }

        @JavascriptInterface
        public void isBack() {
            // Only logs the back-navigation state, read on the UI thread as WebView requires.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("back", webView.canGoBack() + "");
                }
            });
        }

        @JavascriptInterface
        public void openVip(String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The application-wide type is set before VipActivity starts, and the result
                    // comes back with request code 2.
                    RWSApplication.getApplication().setType("three");
                    Intent intent = new Intent(getActivity(), VipActivity.class);
                    startActivityForResult(intent, 2);
                }
            });
        }

        @JavascriptInterface
        public void openWeb(String url) {
            Intent intent = new Intent(getActivity(), DetailsWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void getVip(String data) {
            Log.e("TAG", "调起vip=========: " + data);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The data argument is only logged; the same dialog shows whatever the page
                    // sends.
                    VipDialogUtil.showDialog(getActivity());
                }
            });
        }

        @JavascriptInterface
        public void goLogin() {
            Log.e("TAG", "调起登录=========: ");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the fragment so the page follows its
        // lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint({"WrongConstant", "SetJavaScriptEnabled"})
    private void setDefault() {
        WebSettings settings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");//屏蔽远程代码执行漏洞
        webView.removeJavascriptInterface("accessibilityTraversal");//屏蔽远程代码执行漏洞
        settings.setJavaScriptEnabled(true); // 设置使用够执行JS脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        settings.setDisplayZoomControls(false);//缩放按钮显示隐藏
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setBuiltInZoomControls(true); // 可以缩放
        settings.setSupportZoom(true); // 支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true); //设置开启本地Dom存储开启
        settings.setAppCacheMaxSize(8 * 1024 * 1024);//缓存最多可以有8M
        settings.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath()); //缓存路径
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setAppCacheEnabled(true);//支持缓存,打开
        // LOAD_NO_CACHE makes each load skip the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置本地缓存 不用缓存
        settings.setDatabaseEnabled(true);//开启数据库缓存
        settings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());   //设置数据库缓存路径
        // Added here, before initWebView calls loadUrl, so the first page already finds
        // window.Android.
        webView.addJavascriptInterface(new WebInterface(), "Android");
    }


    public void loadNewUrl() {
        // A reload adds to getTypeFlag but does not run BuriedPoint again.
        webView.loadUrl(url);
    }

    public void goBack() {
        webView.canGoBack();
        webView.goBack();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Implemented by the host to show or hide its own bar. Its methods are called on the bridge's
     * background thread, not the UI thread, so an implementation must post any view changes
     * itself.
     */
    public interface UpdateUi {
        void show();

        void hide();
    }

    public void setListener(UpdateUi updateUi) {
        this.updateUi = updateUi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView cannot be used after destroy, so loadNewUrl, goBack and the view returned by
        // getWebView must not be used after this point.
        webView.destroy();
    }
}
