/*
 * Shows a bundled H5 page in a WebView and exposes a WebInterface object to its JavaScript as
 * "Android", through which the page closes the screen or starts WeChat or Alipay payments. weiPay
 * saves the order id, asks the server for WeChat pay parameters in payWei and launches WeChat pay.
 * That result arrives as a broadcast handled by MyBroadcastReceiver. aliPay saves the order id,
 * builds an order string with getOrderInfo and hands it to AlipyPayUtil together with mHandler,
 * whose SDK_PAY_FLAG case reads the Alipay status. The fields weiOrd and aliOrd carry the order id
 * from the request to the result screen, and the receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.master.framework.util.PayResult;
import com.master.framework.util.WetchPayUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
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

/*
积分页面：加载本地 H5 页面，并通过 JS 接口发起微信/支付宝支付
* */
public class CoinActivity extends RwBaseActivity {
    WebView webView;
    ProgressBar progressBar;
    /*页面地址*/
    private String url;
    /**
     * Read from the launch intent; toCoinActivity puts no extras, so this is null when started
     * that way.
     */
    private String categoryId;
    private String categoryName;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * token, isVip and staffCode are refreshed from preferences each time the page finishes
     * loading.
     */
    private String token;
    private String isVip;
    private String staffId;
    private String staffCode;
    private String orderId;
    private String realMoney;
    private String payWay;
    /**
     * Order id of the latest WeChat payment, set by weiPay and shown on the pay status screen when
     * the result broadcast arrives.
     */
    private String weiOrd;
    /**
     * Order id of the latest Alipay payment, taken from out_trade_no in aliPay and used when
     * SDK_PAY_FLAG reports success.
     */
    private String aliOrd;


    /**
     * 微信支付结果的广播
     */
    private MyBroadcastReceiver receiver;

    /**
     * Reacts only while the application type is "five", which payWei sets just before launching
     * WeChat pay. PAYCODE "0" and "-1" both open the pay status screen with code "9009", and "-2"
     * does nothing.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RWSApplication.getApplication().getType().equals("five")) {
                String paycode = intent.getStringExtra("PAYCODE");
                if ("0".equals(paycode)) {
                    PayStatusActivity.toPayStatusActivity(CoinActivity.this, weiOrd, "9009");
                } else if ("-1".equals(paycode)) {
                    PayStatusActivity.toPayStatusActivity(CoinActivity.this, weiOrd, "9009");
                } else if ("-2".equals(paycode)) {
                }
            }
        }
    }

    /**
     * Values of Message.what that mHandler distinguishes.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private String clientIp;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayStatusActivity.toPayStatusActivity(CoinActivity.this, aliOrd, "9010");
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(CoinActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                // Shows whatever object was sent with the message.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(CoinActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_search_activity, "");
        setTitleLayoutGone();
        // Must follow setContentView so CoinActivity_ViewBinding can find webView and progressBar;
        // setDefault and initWebView below use webView.
        ButterKnife.bind(this);
        initView();
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        // Local asset page; the part after # selects the in-page route.
        url = "file:///android_asset/index.html#/integral";
        // Settings and the bridge are applied before initWebView loads the URL.
        setDefault();
        initWebView();
        // Assigned after loadUrl, but page progress callbacks are delivered on the main thread
        // after onCreate returns, so onProgressChanged sees it set.
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        staffId = sharedPreferenceUtil.getStaffId();
        clientIp = IPUtil.getIPAddress(this);
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            //实例化过滤器并设置要过滤的广播
            IntentFilter intentFilter = new IntentFilter("pay");
            intentFilter.addAction("one");
            //注册广播
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Starts the screen with no extras.
     */
    public static void toCoinActivity(Context context) {
        Intent intent = new Intent(context, CoinActivity.class);
        context.startActivity(intent);
    }

    /**
     * Removes the three named JavaScript interfaces and enables JavaScript, file access, zoom, DOM
     * storage, app cache and database storage. Cache and database use the app cache directory, and
     * WebInterface is registered as "Android".
     */
    private void setDefault() {
        WebSettings settings = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setJavaScriptEnabled(true);
        // 允许 JS 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否使用宽视窗
        settings.setUseWideViewPort(true);
        // 单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false); // 不显示系统缩放控制
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 设置是否启用内置缩放控制
        settings.setBuiltInZoomControls(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 支持自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 8192 * 1024 = 8,388,608 bytes, an 8 MB app cache limit.
        settings.setAppCacheMaxSize(8192 * 1024);// 应用可以有缓存
        String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 打开缓存功能
        settings.setAppCacheEnabled(true);
        // Cached content is used even if expired, and the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启数据库存储
        settings.setDatabaseEnabled(true);
        // 提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        String databasePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setDatabasePath(databasePath);
        webView.addJavascriptInterface(new WebInterface(), "Android");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        // At 100% progress it reloads login data from preferences. isVip "0" becomes "N", and any
        // other value, null included, becomes "Y".
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {

                    token = sharedPreferenceUtil.getToken();
                    isVip = sharedPreferenceUtil.getIfVIP();
                    staffId = sharedPreferenceUtil.getStaffId();
                    staffCode = sharedPreferenceUtil.getStaffCode();
                    if ("0".equals(isVip)) {
                        isVip = "N";
                    } else {
                        isVip = "Y";
                    }
                    clientIp = IPUtil.getIPAddress(CoinActivity.this);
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
        // run() is called directly, so this body runs on the current main thread during onCreate
        // and no new thread is started.
        new Thread() {
            public void run() {
                try {
                    // 通过反射注册 JS 接口
                    @SuppressWarnings({"rawtypes", "unchecked"})
                    Method method = webView.getClass().getMethod(String.format("%s%s%s%s%s%s%s", "add", "Ja",
                                    "va", "scr", "ipt", "Inter", "face"),
                            new Class[]{Object.class, String.class});
                    if (method != null) {
                        method.invoke(webView, new WebInterface(), "Android");
                    }
                } catch (IllegalArgumentException e) {
                    // A reflection failure is only printed, and loading below still happens.
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                /*url*/
                webView.loadUrl(url);
            }

            ;
        }.run();

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    class WebInterface {
        public WebInterface() {

        }

        @JavascriptInterface
        public void back() {
            // Lets the page close this screen.
            finish();
        }

        @JavascriptInterface
        public void weiPay(String str) {
            Log.e("数据", str);
            JSONObject jsonObject = JSONObject.parseObject(str);
            weiOrd = jsonObject.get("joinOrdId").toString();
            JSONObject formData = jsonObject.getJSONObject("formData");
            String pay_prepayid = formData.get("prepayid").toString();
            String pay_partnerid = formData.get("partnerid").toString();
            Log.e("数据微信订单",weiOrd);
            payWei(weiOrd);
        }

        @JavascriptInterface
        public void aliPay(String str) {
            JSONObject jsonObject = JSONObject.parseObject(str);
            /*秘钥*/
            String cerPassword = jsonObject.get("cerPassword").toString();
            JSONObject formData = jsonObject.getJSONObject("formData");
            aliOrd = formData.get("out_trade_no").toString();
            String formDataString = formData.toJSONString();
            Map<String, Object> map = AppUtils.getMap(formDataString);
            String orderInfo = getOrderInfo(map);
            AlipyPayUtil.alipyPay(orderInfo, cerPassword, CoinActivity.this, mHandler);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView history, hash route changes included, and only when
        // there is none does default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * 微信支付
     */
    private void payWei(String orderId) {
        // Sends order id, pay way "9008", staff id and client IP to "payvip002". On success "ok"
        // it marks the app type "five" so MyBroadcastReceiver handles the result, then launches
        // WeChat pay with the server's prepayid, partnerid, app id and key.
        VIPPayRequestBean vipPayParamBean = new VIPPayRequestBean();
        vipPayParamBean.setOrderId(orderId);
        vipPayParamBean.setPayWay("9008");
        vipPayParamBean.setStaffId(staffId);
        vipPayParamBean.setClientIp(clientIp);
        mHttpHelper.executePost("payvip002", vipPayParamBean, VIPPayResponseBean.class, new HttpServer<VIPPayResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in the base class field mDisposable.
                mDisposable = d;
            }

            @Override
            public void onSucess(VIPPayResponseBean vipPayResponseBean) {
               /*微信支付*/
                if (vipPayResponseBean.getSuccess().equals("ok")) {
                    Map<String, String> formData = vipPayResponseBean.getFormData();
                    RWSApplication.getApplication().setType("five");
                    WetchPayUtil.pay(CoinActivity.this,
                            formData.get("prepayid"), vipPayResponseBean.getWxAppId(), formData.get("partnerid"), vipPayResponseBean.getWxApiKey());

                } else {
                    Toast.makeText(CoinActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String s) {
                // Shows the failure text from the request layer.
                Toast.makeText(CoinActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 字符串生成
     *
     * @param map 集合
     * @return 字符串
     */
    public String getOrderInfo(Map<String, Object> map) {
        // 合作者身份 ID
        String orderInfo = "partner=" + "\"" + map.get("partner") + "\"";
        // 卖家 PID
        orderInfo += "&seller_id=\"" + map.get("seller_id") + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=\"" + map.get("out_trade_no") + "\"";
        // 商品名称
        orderInfo += "&subject=\"" + map.get("subject") + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + map.get("subject") + "\"";// 商品名称
        // 商品金额
        orderInfo += "&total_fee=\"" + map.get("total_fee") + "\"";
        // 支付宝服务器上的异步接口地址.
        orderInfo += "&notify_url=\"" + map.get("notify_url") + "\"";
        // 接口名称，固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型，固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"" + "30m" + "\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"" + "payactivity" + "\"";

        // Builds key="value" pairs joined by &, in fixed order, with body repeating subject and
        // fixed service, payment_type, charset, 30m timeout and return_url. For partner P1 the
        // result starts partner="P1"&seller_id=..., and a missing key appears as the text null.
        return orderInfo;
    }

}
