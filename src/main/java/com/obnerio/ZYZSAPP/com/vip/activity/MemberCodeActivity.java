/*
 * Hosts a WebView screen for member activation that loads a bundled page or a caller-given URL,
 * and lets that page call back into the activity through a JavaScript bridge named "Android".
 * onCreate picks the URL from the "type" extra, binds the views, configures the WebView and then
 * registers the bridge and loads the page. The bridge can close the screen with result 1, open the
 * camera-based code scanner after a CAMERA permission check, or refresh the stored VIP status from
 * the server. A scanner that returns result 1 also closes this screen with result 1.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.master.framework.util.CommonUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.code.CodeActivity;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import permissions.dispatcher.PermissionRequest;

public class MemberCodeActivity extends RwBaseActivity {

    ProgressBar progressBar;
    WebView webView;//web页面 controller
    TextView tvSend;
    private String url;
    private SharedPreferenceUtil spUtils;
    private String token;
    private String staffName;
    private String staffCode;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vue);
        setRightButtonGone();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The "type" extra must be present, since the equals calls below run on it directly.
        type=intent.getStringExtra("type");
        if(type.equals("1")){
            url = "file:///android_asset/index.html#/activate";
        }else if(type.equals("2")){
            String getUrl=intent.getStringExtra("url");
            String kongge=getUrl.substring(0,getUrl.indexOf("?"));
            String qingqiu = getUrl.substring(kongge.length()+1,getUrl.length());
            url = "file:///android_asset/index.html#/activate?"+qingqiu;
        }else {
            url = intent.getStringExtra("url");
        }
        // ButterKnife.bind has already filled webView and progressBar, which setDefault and
        // initWebView use; calling them before the bind would hit null fields.
        initView();
        initListener();
        setDefault();
        initWebView();
    }

    @Override
    protected void initView() {
        // Reads the token, staff name and staff code from shared preferences into fields; spUtils
        // is also needed later by initData to store the VIP status.
        spUtils=SharedPreferenceUtil.getInstance(this);
        token=spUtils.getToken();
        staffName=spUtils.getSpareName();
        staffCode=spUtils.getStaffCode();
    }

    /**
     * Sets up progress reporting, registers the bridge and starts the load, so it must run after
     * setDefault has enabled JavaScript.
     */
    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value updates it and shows it again if a
                // previous load had already hidden it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        // run() is called directly rather than start(), so this body runs on the calling UI thread
        // and the bridge is registered before loadUrl.
        new Thread() {
            public void run() {
                try {
                    // 通过反射调用 addJavascriptInterface
                    String strip = String.format("%s%s%s%s%s%s%s", "add",
                            "Ja", "va", "scr", "ipt", "Inter", "face");
                    // Looks up the public method with an (Object, String) signature whose name is
                    // joined from the pieces above.
                    Method method = webView.getClass().getMethod(strip,
                            Object.class, String.class);
                    // 注册转发对象
                    if (method != null) {
                        method.invoke(webView, new MemberCodeActivity.WebInterface(),"Android");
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
                webView.loadUrl(url);
            }
        }.run();
    }

    /**
     * Turns on JavaScript, DOM storage and file access that the bundled asset page needs, and
     * removes three named JavaScript interfaces from the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setDefault() {
        WebSettings webSettings = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 设置web 强制铺满
        webSettings.setLoadWithOverviewMode(true);
        // 开启本地DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 最大缓存
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplicationContext()
                .getCacheDir()
                .getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each page load come from the source rather than from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(dir);
    }


    /**
     * Target of the permissions dispatcher; by the time it is called CAMERA is granted, so
     * checkPermission takes the branch that opens the scanner.
     */
    void showToastStorageAndLocation() {
        checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a grant given through the system dialog resumes the scanner
        // launch.
        MemberCodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Shown when the system says a rationale is due; "允许" lets the request go on to the system
     * prompt and "拒绝" drops it.
     */
    void showWhy(final PermissionRequest request){
        new AlertDialog.Builder(this)
                .setMessage("拍照需要手机的照相机权限。")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }
    private static final String CAMERA = Manifest.permission.CAMERA;

    private void checkPermission(){
        Boolean permission= CommonUtil.checkPermissions(this,CAMERA);
        // Without CAMERA the dispatcher asks for it and later returns through
        // showToastStorageAndLocation; with it, CodeActivity opens with type "code" and request
        // code 1, which onActivityResult checks.
        if (!permission){
            MemberCodeActivityPermissionsDispatcher.showToastStorageAndLocationWithCheck(this);
        }else {
            Intent intent = new Intent(this, CodeActivity.class);
            intent.putExtra("type", "code");
            startActivityForResult(intent, 1);
        }
    }
    //更新个人信息
    private void initData() {
        // Sends an empty request for action "staff003" and, on an "ok" reply, saves the VIP flag
        // and VIP start and end times; the loading dialog closes on every reply and on failure.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        showLoadingDialog();
        mHttpHelper.executePost("staff003", baseRequestBean, SettingResponseBean.class, new HttpServer<SettingResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in the base class field so it can be disposed elsewhere.
                mDisposable = d;
            }

            @Override
            public void onSucess(SettingResponseBean response) {
                closeLoadingDialog();
                String success = response.getSuccess();
                if ("ok".equals(success)) {//返回状态为正常
                    spUtils.setIfVIP(response.getIfVip());
                    spUtils.setVIPStartTime(response.getVipStartTime());
                    spUtils.setVIPEndTime(response.getVipEndTime());
                } else if ("fail".equals(success)) {//返回失败标识
                } else {//其他异常情况
                }
            }

            @Override
            public void onFailed(String onErrorMsg) {
                closeLoadingDialog();
            }
        });
    }
    @Override
    protected void initListener() {

    }
    /**
     * Its methods are called by page JavaScript through the "Android" object; WebView calls them
     * on a thread other than the UI thread.
     */
    class WebInterface {
        public WebInterface() {
        }

        @JavascriptInterface
        public void back() {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }
        @JavascriptInterface
        public void toMine() {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }

        @JavascriptInterface
        public void toQRcode(){
            checkPermission();
        }

        @JavascriptInterface
        public void activationSuccess(String phone){
            // initData shows a dialog, so it is posted to the UI thread instead of running on the
            // bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }//激活成功
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner (request 1) that ends with result 1 closes this screen, passing result 1
        // on to its own caller.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

}
