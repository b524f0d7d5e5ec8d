/*
 * Shows an e-book's detail page by loading a bundled web page into a WebView and feeding it book,
 * device and login data through a JavaScript call. onCreate takes the book id and name from intent
 * extras or a link URI, configures the WebView, registers a bridge object named "Android" that can
 * open a VIP dialog or the login screen, loads the asset page and records the view through
 * interface browse001. Each time a page load reaches 100% and on every onResume, getBookDetail is
 * called with a freshly read token and VIP flag, with every argument passed through escapeJs.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.BorwseRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.BorwseResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.TagsChecker;
import com.obnerio.ZYZSAPP.com.utils.VipDialogUtil;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class EBookDetailActivity extends RwBaseActivity {

    @BindView(R.id.base_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.base_web_view)
    WebView webView;
    @BindView(R.id.base_tv_send)
    TextView tvSend;
    /**
     * VIP flag sent to the page, normalized to "Y" or "N" by both initView and onResume.
     */
    private String isVip;
    /**
     * Asset page with the route fragment epubdetail; it is loaded only after the asset check in
     * initWebView passes.
     */
    private String url = "file:///android_asset/index.html#/epubdetail";
    private String gdsName;
    private String gdsId;
    private SharedPreferenceUtil spUtils;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gdsId = intent.getStringExtra("gds_id");
        gdsName = intent.getStringExtra("gds_name");

        // A link URI overrides both extras even when it lacks a parameter: getQueryParameter then
        // returns null, so gdsId can become null here.
        Uri data_ = intent.getData();
        if (data_ != null) {
            gdsId = data_.getQueryParameter("gdsId");
            gdsName = data_.getQueryParameter("gdsName");
        }
        // Only the name gets a fallback, so the title text is never null; a null gdsId still
        // reaches escapeJs, which turns it into the text "null".
        if (gdsName == null) {
            gdsName = "";
        }
        setContentView(R.layout.activity_base_vue, StringUtil.Highlight(gdsName, R.color.main_color).toString());
        setRightButtonGone();
        ButterKnife.bind(this);
        initView();
        initListener();
        // setDefault must come before initWebView, which loads the url, so JavaScript and file
        // access are enabled before the first load; postData does not depend on the page and runs
        // last.
        setDefault();
        initWebView();
        postData();
    }

    /**
     * @brief 记录浏览记录
     * 接口browse001
     */
    private void postData() {
        // Records the view through browse001 with the book id and device details; the reply is
        // read but its outcome has no effect on the screen.
        BorwseRequestBean bean = new BorwseRequestBean();
        bean.setGdsId(gdsId);
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(this));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(this));
        mHttpHelper.executePost("browse001", bean, BorwseResponseBean.class, new HttpServer<BorwseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BorwseResponseBean data) {
                String result = data.getSuccess();
                if ("ok".equals(result)){
                    //成功
                }else {
                    //失败
                }
            }

            @Override
            public void onFailed(String e) {
            }
        });
    }

    @Override
    protected void initView() {
        spUtils = SharedPreferenceUtil.getInstance(this);
        // Token and VIP flag are read here for the first page load and read again in onResume, so
        // values changed while another screen was in front reach the page.
        token = spUtils.getToken();
        isVip = spUtils.getIfVIP();
        // "1" maps to "Y". Any other value, including null, maps to "N".
        if (!"1".equals(isVip)) {
            isVip = "N";
        } else {
            isVip = "Y";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        token = spUtils.getToken();
        isVip = spUtils.getIfVIP();
        if (!"1".equals(isVip)) {
            isVip = "N";
        } else {
            isVip = "Y";
        }
        // Calls the page function getBookDetail with eight single-quoted arguments: platform,
        // device model, OS version, app version, IP, book id, token and VIP flag. The same call is
        // made when loading reaches 100%, so the page also gets the data after a load.
        webView.loadUrl("javascript:getBookDetail('" + "Android" + "','" + escapeJs(AppUtils.getSystemModel()) + "','" + escapeJs(AppUtils.getSystemVersion()) + "','" + escapeJs(AppUtils.getVersionName(this)) + "','" + escapeJs(IpGetUtils.getIP(this)) + "','" + escapeJs(gdsId) + "','" + escapeJs(token) + "','" + escapeJs(isVip) + "')");
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ' ') {
                sb.append(c);
            } else {
                // Uses four lowercase hex digits per char; a character outside the BMP arrives as
                // two surrogate units, and each is escaped separately.
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the data pushed; otherwise progress is shown and
                // the bar made visible again if an earlier load hid it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    Log.e("TAG", "onProgressChanged: " + gdsId + isVip);
                    webView.loadUrl("javascript:getBookDetail('" + "Android" + "','" + escapeJs(AppUtils.getSystemModel()) + "','" + escapeJs(AppUtils.getSystemVersion()) + "','" + escapeJs(AppUtils.getVersionName(EBookDetailActivity.this)) + "','" + escapeJs(IpGetUtils.getIP(EBookDetailActivity.this)) + "','" + escapeJs(gdsId) + "','" + escapeJs(token) + "','" + escapeJs(isVip) + "')");
                } else {
                    progressBar.setProgress(newProgress);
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

        // The body runs through a direct run() call, so it executes synchronously on the thread
        // calling initWebView, the main thread in onCreate, where the WebView and Toast calls
        // below are made.
        new Thread() {
            @Override
            public void run() {
                // The asset is read line by line and the lines are joined without line breaks; if
                // reading throws, the exception is printed and whatever was read so far is
                // checked.
                String f = "";
                try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("index.html"));
                     BufferedReader bufReader = new BufferedReader(inputReader)) {
                    String line = "";
                    while ((line = bufReader.readLine()) != null)
                        f += line;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The bridge is registered and the page loaded only when TagsChecker.check accepts
                // the asset text; otherwise a toast is shown and the WebView stays empty.
                if (TagsChecker.check(f)) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");// 禁用漏洞接口
                    webView.removeJavascriptInterface("accessibility");// 禁用漏洞接口
                    webView.removeJavascriptInterface("accessibilityTraversal");// 禁用漏洞接口
                    try {
                        // Looks up WebView's addJavascriptInterface(Object, String) by reflection
                        // and registers a new WebInterface under the name Android, which page
                        // script reaches as a global object. Any failure is printed and the page
                        // still loads, without the bridge.
                        Method method = webView.getClass().getMethod(String.format("%s%s%s%s%s%s%s", "add", "Ja", "va", "scr", "ipt", "Inter", "face"), new Class[]{Object.class, String.class});
                        if (method != null)
                            method.invoke(webView, new WebInterface(), "Android");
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
                } else {
                    Toast.makeText(mContext, "打开文件异常，请联系客服。", Toast.LENGTH_SHORT).show();
                }
            }
        }.run();
    }

    class WebInterface {

        public WebInterface() {
        }

        @JavascriptInterface
        public void getVip(String userId) {
            Log.e("TAG", "调起vip=========: " + userId);
            // Bridge calls arrive off the main thread; the dialog is shown on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VipDialogUtil.showDialog(EBookDetailActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void goLogin() {
            Log.e("TAG", "调起登录=========: ");
            // The detail screen stays underneath the login screen, so returning to it runs
            // onResume and sends the updated token to the page.
            Intent intent = new Intent(EBookDetailActivity.this, LoginActivity.class);
            EBookDetailActivity.this.startActivity(intent);
        }
    }

    @Override
    protected void initListener() {
    }

    private void setDefault() {
        WebSettings webSettings = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");// 禁用漏洞接口
        webView.removeJavascriptInterface("accessibility");// 禁用漏洞接口
        webView.removeJavascriptInterface("accessibilityTraversal");// 禁用漏洞接口
        webSettings.setJavaScriptEnabled(true);// webview加载JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);// 隐藏缩放按钮
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放
        webSettings.setSupportZoom(true);// 支持缩放

        // Picks the default zoom from the screen density: 120 gives CLOSE, 213, 240 and 320 give
        // FAR, and 160 or any other value gives MEDIUM. Example: 480 dpi falls through to MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        if (densityDpi == 240) // hdpi
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        else if (densityDpi == 160) // mdpi
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        else if (densityDpi == 120) // ldpi
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        else if (densityDpi == 320) // xhdpi
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        else if (densityDpi == 213) // tvdpi
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        else
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        // This replaces the SINGLE_COLUMN set above, so NARROW_COLUMNS is the layout algorithm in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored search keyword when this screen is destroyed.
        spUtils.setKeyWord("");
    }
}
