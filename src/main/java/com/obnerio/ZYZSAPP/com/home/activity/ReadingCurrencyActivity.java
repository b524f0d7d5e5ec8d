/*
 * Hosts the #/readTheCurrency route of the bundled index.html in a WebView and carries out the
 * WeChat and Alipay payments the page asks for. onCreate binds views, configures the WebView,
 * exposes WebInterface to JavaScript as "Android" and loads the page. Each time loading reaches
 * 100%, the token, VIP flag, staff fields and IP are read again from SharedPreferenceUtil. A
 * WeChat request goes through payWei to the "payvip002" backend call and then to WetchPayUtil, and
 * its outcome arrives as an EventBus MessageEvent. An Alipay request is turned into an order
 * string, and its outcome arrives through mHandler; a success on either path opens
 * PayStatusActivity with the stored order id and finishes.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.master.framework.util.PayResult;
import com.master.framework.util.WetchPayUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.event.MessageEvent;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.AlipyPayUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.PayStatusActivity;
import com.obnerio.ZYZSAPP.com.vip.bean.VIPPayRequestBean;
import com.obnerio.ZYZSAPP.com.vip.bean.VIPPayResponseBean;
import com.obnerio.ZYZSAPP.com.vip.utils.IPUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingCurrencyActivity extends RwBaseActivity {

    /**
     * Message what codes read by mHandler: SDK_PAY_FLAG carries a pay result string in msg.obj,
     * and SDK_CHECK_FLAG carries a value that is only shown in a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @BindView(R.id.h5_search_web_view)
    WebView webView;
    @BindView(R.id.h5_search_web_progress_bar)
    ProgressBar progressBar;
    /**
     * Built in onCreate; the part after # is the route handed to the page inside index.html.
     */
    private String url;
    private View parentView;
    /**
     * Refreshed from SharedPreferenceUtil whenever the page finishes loading; after that isVip
     * holds "N" or "Y", not the stored flag.
     */
    private String isVip, staffId, staffCode, token;
    private String clientIp;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private String realMoney;
    /**
     * Order id from the last weiPay call; onMessageEvent passes it to PayStatusActivity, so it
     * must be set before the WeChat result event arrives.
     */
    private String weiOrd;
    /**
     * out_trade_no of the last Alipay order, used by mHandler when the status is 9000.
     */
    private String aliOrd;
    private String orderId;
    private String payWay;
    private String categoryId, categoryName;

    /**
     * Starts the activity with an intent that carries no extras.
     */
    public static void toReadingCurrencyActivity(Context context, boolean isBook, String orderId, String bookImgUrl) {
        Intent intent = new Intent(context, ReadingCurrencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_search_activity, "");
        setTitleLayoutGone();
        // Binding must come before setDefault and initWebView, because both use the webView field
        // that it fills.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so WeChat results reach onMessageEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);
        initView();
        Intent intent=getIntent();
        categoryId=intent.getStringExtra("category_id");
        categoryName=intent.getStringExtra("category_name");
        // A local asset page; the route fragment is appended to the file URL.
        url = "file:///android_asset/index.html" + "#/readTheCurrency";
        setDefault();
        initWebView();
        // Assigned after the load starts. The progress callback that reads it runs on the main
        // thread only after onCreate returns, so it is set by then.
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        staffId = sharedPreferenceUtil.getStaffId();
        clientIp = IPUtil.getIPAddress(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Acts only after payWei has set the application type to "two". Codes 0 and -1 both open
        // PayStatusActivity with the WeChat order id and close this page; -2 and any other code
        // leave the page open.
        if (RWSApplication.getApplication().getType().equals("two")) {
            if (event.type.equals("two")) {
                String msg = event.code;
                //支付成功
                if ("0".equals(msg)) {
                    PayStatusActivity.toPayStatusActivity(ReadingCurrencyActivity.this, weiOrd, "9009");
                    finish();
                    //支付失败
                } else if ("-1".equals(msg)) {
                    PayStatusActivity.toPayStatusActivity(ReadingCurrencyActivity.this, weiOrd, "9009");
                    finish();
                    //取消支付
                } else if ("-2".equals(msg)) {
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so EventBus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    //设置webView
    private void setDefault() {
        WebSettings setting = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // 移除系统注入的js接口
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 启用JavaScript
        setting.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 将图片调整到适合webview的大小
        setting.setUseWideViewPort(true);
        //支持内容重新布局
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDisplayZoomControls(false);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(true);

        setting.setSupportZoom(true); // 支持缩放
        setting.setUseWideViewPort(true);

        setting.setLoadWithOverviewMode(true);

        setting.setDomStorageEnabled(true);

        // App cache limit of 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB), kept in the app's cache
        // directory.
        setting.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCachePath);

        setting.setAllowFileAccess(true); // 设置允许访问文件数据

        // 设置H5页面的缓存
        setting.setAppCacheEnabled(true);
        // Cached resources are used whenever present, even if expired, so the network is contacted
        // only for resources the cache lacks.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setDatabaseEnabled(true);

        // 设置渲染优先级
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置H5页面的数据库目录
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        // Web databases share the cache directory with the app cache.
        setting.setDatabasePath(dir);


        // 注入js接口
        webView.addJavascriptInterface(new WebInterface(), "Android");
    }

    /**
     * The thread body is executed with run(), not start(), so the reflective registration and
     * loadUrl happen synchronously on the calling main thread.
     */
    private void initWebView() {
        // 页面加载完成后刷新用户信息
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every progress update but acts only at 100, so user data is reread each
                // time loading finishes. A stored flag of "0" becomes "N", and anything else,
                // including a missing value, becomes "Y".
                if (newProgress == 100) {
                    token = sharedPreferenceUtil.getToken();
                    isVip = sharedPreferenceUtil.getIfVIP();
                    staffId = sharedPreferenceUtil.getStaffId();
                    staffCode = sharedPreferenceUtil.getStaffCode();
                    if ("0".equals(isVip)) {//--0:普通用户：N，--1:VIP用户：Y
                        isVip = "N";
                    } else {
                        isVip = "Y";
                    }
                    clientIp = IPUtil.getIPAddress(ReadingCurrencyActivity.this);
                    Log.e("==staffCode", staffCode);
                    Log.e("页面加载完成==staffCode", staffCode);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // 通过反射注入js接口，然后加载页面
        new Thread() {

            public void run() {
                // Builds the name addJavascriptInterface and calls it by reflection with a new
                // WebInterface under "Android". Any reflection failure is only printed, and the
                // page is still loaded.
                String methodName = String.format("%s%s%s%s%s%s%s", "add", "Ja", "va", "scr", "ipt", "Inter", "face");

                Method method;
                try {
                    method = webView.getClass().getMethod(methodName, new Class[]{Object.class, String.class});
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
                // Loads only after the bridge calls above, so the page's first scripts can already
                // reach Android.
                webView.loadUrl(url);
            }

        }.run();
    }

    class WebInterface {

        @JavascriptInterface
        public void back() {//返回
            ReadingCurrencyActivity.this.finish();
        }

        @JavascriptInterface
        public void weiPay(String weiOr) { //微信支付
            Log.e("数据", weiOr);
            // Expects JSON with joinOrdId and a formData object holding prepayid and partnerid; a
            // missing key makes toString throw NullPointerException. The order id is kept in
            // weiOrd and passed to payWei, which gets the WeChat parameters from the backend.
            JSONObject object = JSONObject.parseObject(weiOr);
            weiOrd = object.get("joinOrdId").toString();
            JSONObject formData = object.getJSONObject("formData");
            String prepayid = formData.get("prepayid").toString();
            String partnerid = formData.get("partnerid").toString();
            Log.e("数据微信订单", weiOrd);
            payWei(weiOrd);
        }

        @JavascriptInterface
        public void aliPay(String aliPay) {//支付宝支付
            // Expects cerPassword at the top level and the Alipay fields, including out_trade_no,
            // inside formData. formData is serialised again and turned into a map so getOrderInfo
            // can build the order string.
            JSONObject object = JSONObject.parseObject(aliPay);
            String cerPassword = object.get("cerPassword").toString();
            JSONObject formData = object.getJSONObject("formData");
            aliOrd = formData.get("out_trade_no").toString();
            String ss = formData.toJSONString();
            Map<String, Object> map = AppUtils.getMap(ss);
            String s = getOrderInfo(map);
            // mHandler is passed along; its SDK_PAY_FLAG branch reads Alipay result strings and
            // uses aliOrd.
            AlipyPayUtil.alipyPay(s, cerPassword, ReadingCurrencyActivity.this, mHandler);
        }
    }

    //按返回键触发的方法,跳转返回上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and closes the activity only when there
        // is no page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * uses the main looper and may touch views and start activities.
     */
    public Handler mHandler = new Handler() {
        //主要接受子线程的回传数据，对控件进行操作
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status 9000 opens PayStatusActivity with the Alipay order id and closes the
                    // page; 8000 only shows a toast and keeps the page; any other status does
                    // nothing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        PayStatusActivity.toPayStatusActivity(ReadingCurrencyActivity.this, aliOrd, "9010");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(ReadingCurrencyActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case SDK_CHECK_FLAG: {
                    Toast.makeText(ReadingCurrencyActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Builds key="value" pairs joined by &. For example, partner P and seller_id S give
     * partner="P"&seller_id="S"&..., and a missing key prints as "null" through string
     * concatenation. body repeats the subject value, and the last five pairs are fixed constants.
     */
    public String getOrderInfo(Map<String, Object> map) {
        String orderInfo = "partner=" + "\"" + map.get("partner") + "\"";
        orderInfo += "&seller_id=" + "\"" + map.get("seller_id") + "\"";
        orderInfo += "&out_trade_no=" + "\"" + map.get("out_trade_no") + "\"";
        orderInfo += "&subject=" + "\"" + map.get("subject") + "\"";
        orderInfo += "&body=" + "\"" + map.get("subject") + "\"";
        orderInfo += "&total_fee=" + "\"" + map.get("total_fee") + "\"";
        orderInfo += "&notify_url=" + "\"" + map.get("notify_url") + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"payactivity\"";
        return orderInfo;
    }

    /**
     * Asks the backend ("payvip002") for WeChat prepay data for the order, using the staffId and
     * clientIp last read from preferences.
     */
    private void payWei(String or) {
        final VIPPayRequestBean vipPayRequestBean = new VIPPayRequestBean();
        vipPayRequestBean.setOrderId(or);
        vipPayRequestBean.setPayWay("9012");
        vipPayRequestBean.setStaffId(staffId);
        vipPayRequestBean.setClientIp(clientIp);
        mHttpHelper.executePost("payvip002", vipPayRequestBean, VIPPayResponseBean.class, new HttpServer<VIPPayResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the inherited mDisposable, replacing any earlier
                // one.
                mDisposable = d;
            }

            @Override
            public void onSucess(VIPPayResponseBean bean) {
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    // Setting the application type to "two" arms onMessageEvent, which ignores
                    // events unless it sees this type.
                    RWSApplication.getApplication().setType("two");
                    Map<String, String> formData = bean.getFormData();
                    String prepayid = formData.get("prepayid");
                    String partnerid = formData.get("partnerid");
                    // The outcome is not returned here; onMessageEvent handles it when a
                    // MessageEvent of type "two" arrives.
                    WetchPayUtil.pay(ReadingCurrencyActivity.this, prepayid, bean.getWxAppId(), partnerid, bean.getWxApiKey());
                } else {
                    Toast.makeText(ReadingCurrencyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String errorMessage) {
                // Request errors only show the message, and the page stays open for another try.
                Toast.makeText(ReadingCurrencyActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
