/*
 * Hosts an X5 WebView that shows a bundled HTML page and gives it a JavaScript bridge named
 * "Android". Through the bridge the page can show or hide a host bar, share, open notes, web pages
 * or the VIP screen, and start payments. onCreateView registers a broadcast receiver, configures
 * the WebView and bridge, then loads the page. When loading reaches 100%, the token, VIP flag,
 * staff ids and client IP are read into fields that payWei later sends. Alipay results come back
 * through mHandler. WeChat results arrive as "pay"/"one" broadcasts and are acted on only while
 * the application type is "one", which payWei sets just before starting the payment.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.master.framework.util.PayResult;
import com.master.framework.util.WetchPayUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.h5.DetailsWebActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AlipyPayUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.PayStatusActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;
import com.obnerio.ZYZSAPP.com.vip.bean.VIPPayRequestBean;
import com.obnerio.ZYZSAPP.com.vip.bean.VIPPayResponseBean;
import com.obnerio.ZYZSAPP.com.vip.utils.IPUtil;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SmartReadingFragment extends RwBaseFragment {
    /**
     * Anchor view handed to ShareUtil.showNewShare. It stays null unless setParentView is called.
     */
    private View parentView;
    WebView webView;
    /**
     * Bundled asset page with a hash route. loadNewUrl reloads exactly this address, so each
     * reload returns the page to that route.
     */
    private String url = "file:///android_asset/index.html#/index/stReading";
    private Unbinder unbinder;
    /**
     * Set through setListener. The bridge's showBar and hideBar do nothing while it is null.
     */
    private UpdateUi updateUi;
    private SharedPreferenceUtil spUtils;
    /**
     * Holds "Y" or "N" once the page has loaded, derived from the stored VIP preference.
     */
    private  String isVip;
    private  String token;
    private  String staffCode;
    private  String staffId;
    private MyBroadcastReceiver receiver;
    /**
     * Order id from the latest weiPay call. The receiver reads it when the WeChat result broadcast
     * arrives, so a newer weiPay call replaces the id that gets reported.
     */
    private  String weiOrd;
    private String clientIp;
    /**
     * out_trade_no from the latest aliPay call, passed on to PayStatusActivity when mHandler sees
     * a successful result.
     */
    private String aliOrd;

    /**
     * Values of Message.what that mHandler distinguishes: 1 carries a pay result string in obj,
     * and 2 carries a check result that is shown as a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /**
     * Callback the host supplies so it can react when the page asks to show or hide its bar.
     */
    public interface UpdateUi {
        void show();

        void hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. Settings and the "Android" bridge are set up in setDefault before
        // initWebView calls loadNewUrl, so the first page load already sees them.
        View inflate = inflater.inflate(R.layout.test_tenxun, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        setDefault();
        initWebView();
        return inflate;
    }

    private void initView() {
        spUtils = SharedPreferenceUtil.getInstance(getActivity());
        // The null check keeps one receiver registration per fragment instance even if the view is
        // created again. This matches the single unregister in onDestroy.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("pay");
            intentFilter.addAction("one");
            // On Android 13 and later the receiver is registered as not exported, so only
            // broadcasts from within the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, intentFilter);
            }
        }
    }

    private void initWebView() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                KLog.e("开始", newProgress+"");
                // Runs every time progress reports 100, including reloads through loadNewUrl, so
                // these fields are refreshed on each completed load.
                if (newProgress == 100) {
                    //此处webView加载成功
                    KLog.e("页面加载完成","");
                    token = spUtils.getToken();
                    isVip = spUtils.getIfVIP();
                    staffId=spUtils.getStaffId();
                    staffCode=spUtils.getStaffCode();
                    // Only the exact string "0" gives "N". For example, "1", an empty string or
                    // null all give "Y".
                    if ("0".equals(isVip)) {
                        isVip = "N";
                    } else {
                        isVip = "Y";
                    }
                    // The client IP is captured here for payWei's request.
                    clientIp = IPUtil.getIPAddress(getActivity());
                    Log.e("==staffCode", staffCode);
                    Log.e("页面加载完成==staffCode", staffCode);
                }
                super.onProgressChanged(webView, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        loadNewUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setDefault() {
        WebSettings settings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        // Removes any bridge objects registered under these names before the app's own interface
        // is added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true); // 支持文件读取
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用,
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 8); // 缓存上限8MB
        String appCacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // Page loads bypass the HTTP cache. DOM storage and the database configured below still
        // keep their data under the app cache directory.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置WebView的缓存模式：不使用缓存

        settings.setDatabaseEnabled(true);
        String databasePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setDatabasePath(databasePath);

        //打开WebView中的JS调用
        webView.addJavascriptInterface(new WebInterface(), "Android");
    }

    /**
     * The null check covers calls from setUserVisibleHint that arrive before onCreateView has run.
     */
    public void loadNewUrl() {
        if (webView != null && !StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void goBack() {
        webView.canGoBack();
        webView.goBack();
    }

    public WebView getWebView() {
        return webView;
    }

    public void setListener(UpdateUi updateUi) {
        this.updateUi = updateUi;
    }

    /**
     * Bridge methods are invoked off the UI thread. Methods that touch views or the WebView
     * therefore post their work with runOnUiThread.
     */
    class WebInterface {
        public WebInterface() {
        }

        @JavascriptInterface
        public void showBar() {
            Log.e("Android", "智慧show");
            if (updateUi != null) {
                updateUi.show();
            }
        }

        @JavascriptInterface
        public void hideBar() {
            Log.e("Android", "智慧ide");
            if (updateUi != null) {
                updateUi.hide();
            }
        }

        @JavascriptInterface
        public void shareClick(String json) {
            Log.e("Android", "分享" + json);
            // The gdsName and description keys must be present, or the get(...).toString() calls
            // inside the runnables throw NullPointerException.
            final JSONObject jsonObject = JSONObject.parseObject(json);
            String url = jsonObject.get("url").toString();
            // Takes everything after the first '#'. For example, "p#u9" gives indexOf 1, a start
            // of 2 and the result "u9". A url without '#' makes substring(0, -1) throw
            // StringIndexOutOfBoundsException.
            final String userIdJiequ = url.substring(url.substring(0, url.indexOf("#")).length() + 1, url.length());
            // When ImageUrl is missing, the share dialog gets an empty image string instead.
            if (jsonObject.get("ImageUrl") != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareUtil.showNewShare(getActivity(), parentView, jsonObject.get("gdsName").toString(), jsonObject.get("description").toString(), jsonObject.get("ImageUrl").toString(), userIdJiequ);
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareUtil.showNewShare(getActivity(), parentView, jsonObject.get("gdsName").toString(), jsonObject.get("description").toString(), "", userIdJiequ);
                    }
                });
            }

        }

        @JavascriptInterface
        public void shareNote(String json) {
            Log.e("Android", "笔记" + json);
            JSONObject jsonObject = JSONObject.parseObject(json);
            // Opens the note screen with the item's name and id as extras.
            Intent intent = new Intent(getActivity(), PostilActivity.class);
            intent.putExtra("title", jsonObject.get("gdsName").toString());
            intent.putExtra("id", jsonObject.get("gdsId").toString());
            startActivity(intent);
        }

        @JavascriptInterface
        public void isBack() {
            // canGoBack is read on the UI thread because the WebView must be accessed from that
            // thread. The result is only logged.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("back", webView.canGoBack()+"");
                }
            });
        }

        @JavascriptInterface
        public void weiPay(String json) {
            Log.e("数据", json);
            JSONObject jsonObject = JSONObject.parseObject(json);
            // Stored in a field so the receiver can report this order when the WeChat result
            // broadcast comes back.
            weiOrd = jsonObject.get("joinOrdId").toString();
            JSONObject formData = jsonObject.getJSONObject("formData");
            String prepayid = formData.get("prepayid").toString();
            String partnerid = formData.get("partnerid").toString();
            Log.e("数据微信订单", weiOrd);
            // payWei uses the staffId and clientIp captured at page load. Before the page first
            // reaches 100%, both are still null.
            payWei(weiOrd);
        }

        @JavascriptInterface
        public void aliPay(String json) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            String cerPassword = jsonObject.get("cerPassword").toString();
            JSONObject formData = jsonObject.getJSONObject("formData");
            // Saved for mHandler, which passes it to PayStatusActivity on success.
            aliOrd = formData.get("out_trade_no").toString();

            String string = formData.toJSONString();
            // formData is flattened to a map and rebuilt as a quoted key=value order string by
            // getOrderInfo.
            String orderInfo = getOrderInfo(AppUtils.getMap(string));
            // mHandler is passed in. Its handleMessage expects what == SDK_PAY_FLAG with the raw
            // result string in obj.
            AlipyPayUtil.alipyPay(orderInfo, cerPassword, getActivity(), mHandler);
        }

        @JavascriptInterface
        public void openWeb(String url) {
            Intent intent = new Intent(getActivity(), DetailsWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openVip(String json) {
            // The json argument is not read. The type is set to "three", so WeChat result
            // broadcasts are ignored until payWei sets it back to "one". The VIP screen is opened
            // with request code 2.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RWSApplication.getApplication().setType("three");
                    Intent intent = new Intent(getActivity(), VipActivity.class);
                    startActivityForResult(intent, 2);
                }
            });
        }

    }

    /**
     * Joins fixed keys as key="value" pairs with '&', wrapping each map value in quotes. For
     * example, partner p1 and seller_id s1 start the string as partner="p1"&seller_id="s1". A
     * missing key is written as "null". The service, payment type, charset, timeout and return_url
     * parts are constants.
     */
    public String getOrderInfo(Map<String, Object> map) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\""+map.get("partner")+"\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\""+map.get("seller_id")+"\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\""+map.get("out_trade_no")+"\"";

        // 商品名称
        orderInfo += "&subject=" + "\""+map.get("subject")+"\"";

        // 商品详情
        orderInfo += "&body=" + "\""+map.get("subject")+"\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\""+map.get("total_fee")+"\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\""+map.get("notify_url")+"\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&return_url=\"payactivity\"";

        return orderInfo;

    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string into its result and status parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        PayStatusActivity.toPayStatusActivity(getActivity(), aliOrd, "9010");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(),
                                    "支付结果确认中", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object was sent along with the check message.
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Posts the order id, pay way "9008", staffId and clientIp as request "payvip002". The
     * subscription is kept in mDisposable.
     */
    private void payWei(final String orderId) {
        VIPPayRequestBean bean = new VIPPayRequestBean();
        bean.setOrderId(orderId);
        bean.setPayWay("9008");
        bean.setStaffId(staffId);
        bean.setClientIp(clientIp);
        mHttpHelper.executePost("payvip002", bean, VIPPayResponseBean.class, new HttpServer<VIPPayResponseBean>() {
            @Override
            public void onSubscribe(Disposable dis) {
                mDisposable = dis;
            }

            @Override
            public void onSucess(VIPPayResponseBean bean) {
                if (bean.getSuccess().equals("ok")) {
                    Map<String, String> stringMap = bean.getFormData();
                    String prepayid = stringMap.get("prepayid");//预支付会话标识(微信)
                    String partnerid = stringMap.get("partnerid");//商户号（微信）
                    // The type must be "one" before payment starts, because MyBroadcastReceiver
                    // ignores results under any other type.
                    RWSApplication.getApplication().setType("one");
                    WetchPayUtil.pay(getActivity(), prepayid, bean.getWxAppId(), partnerid, bean.getWxApiKey());
                } else {
                    // A response whose success value is not "ok" ends with a toast and no payment.
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String message) {
                // Transport or server failures show the message text unchanged.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Acts only while the application type is "one". PAYCODE "0" and "-1" both open the status
     * screen with weiOrd and "9009". "-2", any other value or a missing extra does nothing.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RWSApplication.getApplication().getType().equals("one")) {
                String code = intent.getStringExtra("PAYCODE");
                if ("0".equals(code)) {
                    PayStatusActivity.toPayStatusActivity(getActivity(), weiOrd, "9009");
                } else if ("-1".equals(code)) {
                    PayStatusActivity.toPayStatusActivity(getActivity(), weiOrd, "9009");
                } else if ("-2".equals(code)) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView and unregisters the receiver registered in initView. Unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        webView.destroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause to the WebView so the page pauses with it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView's page together with the fragment.
        webView.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("TAG", "getUserVisibleHint() == "+getUserVisibleHint());

        // Each time the fragment becomes visible, the page reloads from url and goes back to its
        // starting route. Calls made before the view exists are skipped by loadNewUrl's null
        // check.
        if (getUserVisibleHint()){
            loadNewUrl();
        }
    }
}
