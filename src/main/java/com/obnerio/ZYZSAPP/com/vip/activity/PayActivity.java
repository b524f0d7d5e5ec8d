/*
 * Drives the VIP purchase screen: it requests an order and its payment methods from the server,
 * lets the user pick one, then starts the matching payment SDK. onCreate builds the views, then
 * calls getOrderId, whose response fills the shared list data and sets orderId and the default
 * payWay. The pay button sends those values to the server with the staff id and client IP, and the
 * returned form data is handed to Alipay or WeChat. A success reported through mHandler, or a
 * "pay" broadcast with code "0", calls initData, which stores the refreshed VIP status in
 * preferences and closes the page with result code 12.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.master.framework.util.PayResult;
import com.master.framework.util.WetchPayUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.AlipyPayUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.adapter.PayTypeAdapter;
import com.obnerio.ZYZSAPP.com.vip.bean.GetOrderIdRequestBean;
import com.obnerio.ZYZSAPP.com.vip.bean.GetOrderIdResponseBean;
import com.obnerio.ZYZSAPP.com.vip.bean.PayWayItem;
import com.obnerio.ZYZSAPP.com.vip.bean.VIPPayRequestBean;
import com.obnerio.ZYZSAPP.com.vip.bean.VIPPayResponseBean;
import com.obnerio.ZYZSAPP.com.vip.utils.IPUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * VIP支付页面
 */
public class PayActivity extends RwBaseActivity {
    /**
     * Holds the "money" intent extra, a code from "02" to "05" that picks the price label and is
     * sent as the card type when the order is requested.
     */
    private String cardType = "";
    private RecyclerView mRecycler;
    private PayTypeAdapter mAdapter;
    private TextView mPay;
    /**
     * Payment methods shown by the adapter, replaced on each order response; pay() treats entry 0
     * as Alipay and entry 1 as WeChat.
     */
    private List<PayWayItem> data = new ArrayList<>();

    /**
     * Index of the selected method; it starts at 0, so the first method is preselected after
     * loading.
     */
    private int lastPosition;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private TextView tv_pay_info;
    private TextView tv_pay_money;
    /**
     * Set from the order response; pay() sends it back so the server can match the payment to this
     * order.
     */
    private String orderId;
    private String realMoney;
    /**
     * Name of the chosen method, matched against the names in data to find which id and SDK to
     * use.
     */
    private String payWay;
    private String staffId;
    private String clientIp;

    /**
     * Registered once in initView and released in onDestroy.
     */
    private MyBroadcastReceiver receiver;

    /**
     * Values of Message.what that mHandler dispatches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay, "订单支付");
        setRightButtonGone();
        // initListener must come after initView, because it attaches to mAdapter, which initView
        // creates.
        initView();
        initListener();
        getOrderId();
    }

    @Override
    protected void initView() {
        mPay = findViewById(R.id.tv_pay);
        tv_pay_info = findViewById(R.id.tv_pay_info);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        mRecycler = findViewById(R.id.rv_pay);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        cardType = getIntent().getStringExtra("money");
        // The null check keeps a single registration for the "pay" action, which onDestroy undoes.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter("pay");
            registerReceiver(receiver, filter);
        }
        staffId = sharedPreferenceUtil.getStaffId();
        clientIp = IPUtil.getIPAddress(this);
        mAdapter = new PayTypeAdapter(this, data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
        // Only the price is coloured: in "VIP会员1个月12元" the characters at indices 8 and 9 are "12",
        // so the span 8 to 10 covers them. Codes other than 02 to 05 leave the label unchanged.
        if (("02").equals(cardType)) {
            SpannableStringBuilder builder = new SpannableStringBuilder("VIP会员1个月12元");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
            builder.setSpan(span, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_info.setText(builder);
        }else if (("03").equals(cardType)) {
            SpannableStringBuilder builder = new SpannableStringBuilder("VIP会员3个月30元");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
            builder.setSpan(span, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_info.setText(builder);
        }else if (("04").equals(cardType)) {
            SpannableStringBuilder builder = new SpannableStringBuilder("VIP会员6个月50元");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
            builder.setSpan(span, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_info.setText(builder);
        }else if (("05").equals(cardType)) {
            SpannableStringBuilder builder = new SpannableStringBuilder("VIP会员12个月88元");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
            // The month count has two digits here, so the price "88" moves one place right, to the
            // span 9 to 11.
            builder.setSpan(span, 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_info.setText(builder);
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new CustomTounchListener() {

            @Override
            public void click(View v, int position) {
                // Moves the selection flag from the old row to the tapped one, redraws the list,
                // and remembers the method name for pay().
                PayWayItem video = data.get(position);
                data.get(lastPosition).setSelect(false);
                data.get(position).setSelect(true);
                lastPosition = position;
                mAdapter.notifyDataSetChanged();
                payWay = video.getPayWayName();
            }
        });
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * 获得订单号
     */
    private void getOrderId() {
        GetOrderIdRequestBean getOrderIdRequestBean = new GetOrderIdRequestBean();
        getOrderIdRequestBean.setCardType(cardType);
        getOrderIdRequestBean.setAppVer(AppUtils.getVersionName(this));
        showLoadingDialog();
        // Each request stores its Disposable in the base field mDisposable, replacing the one from
        // any earlier request.
        mHttpHelper.executePost("payvip005", getOrderIdRequestBean, GetOrderIdResponseBean.class, new HttpServer<GetOrderIdResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(GetOrderIdResponseBean response) {

                String success = response.getSuccess();
                closeLoadingDialog();
                // The loading dialog is closed whatever the answer; a "fail" answer changes
                // nothing on screen.
                if (success.equals("ok")) {
                    data.clear();
                    // Only the first entry of the way list supplies the methods shown.
                    data.addAll(response.getWayList().get(0).getPayWayList());
                    mAdapter.notifyDataSetChanged();
                    // Marks the row at lastPosition (0 on first load) as selected, which agrees
                    // with payWay defaulting to entry 0 below.
                    data.get(lastPosition).setSelect(true);
                    orderId = response.getOrderId();
                    realMoney = response.getRealMoney();
                    payWay = data.get(0).getPayWayName();
                    // The amount arrives in hundredths: "1200" is shown as 12.0. An empty string
                    // skips the update.
                    if (!"".equals(realMoney)) {
                        double money = Double.parseDouble(realMoney) / 100;
                        tv_pay_money.setText(money + "");//金额
                    }
                } else if (success.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 支付
     */
    private void pay() {
        showLoadingDialog();
        VIPPayRequestBean vipPayRequestBean = new VIPPayRequestBean();
        vipPayRequestBean.setOrderId(orderId);
        // Turns the chosen name into the method id the server expects; if the name matches neither
        // entry, no pay way is set.
        if (data.get(0).getPayWayName().equals(payWay)) {//支付宝
            vipPayRequestBean.setPayWay(data.get(0).getId());
        } else if (data.get(1).getPayWayName().equals(payWay)) {//微信
            vipPayRequestBean.setPayWay(data.get(1).getId());
        }
        vipPayRequestBean.setStaffId(staffId);
        vipPayRequestBean.setClientIp(clientIp);
        mHttpHelper.executePost("payvip002", vipPayRequestBean, VIPPayResponseBean.class, new HttpServer<VIPPayResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(VIPPayResponseBean response) {
                closeLoadingDialog();
                String success = response.getSuccess();
                if (success.equals("ok")) {//正常返回支付参数
                    if (data.get(0).getPayWayName().equals(payWay)) {//支付宝
                        // Alipay path: the form data is flattened into an order string, and the
                        // cerPassword and mHandler go to AlipyPayUtil with it.
                        String orderInfo = getOrderInfo(response.getFormData());
                        String keys = response.getCerPassword();
                        AlipyPayUtil.alipyPay(orderInfo, keys, PayActivity.this, mHandler);

                    } else if (data.get(1).getPayWayName().equals(payWay)) {//微信
                        Map<String, String> spMap = response.getFormData();
                        // WeChat path: prepayid and partnerid come from the form data, while the
                        // app id and API key come from top-level response fields.
                        WetchPayUtil.pay(PayActivity.this, spMap.get("prepayid"), response.getWxAppId(), spMap.get("partnerid"), response.getWxApiKey());
                    }
                } else {
                    Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
                Toast.makeText(PayActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // java代码拼接 在本activity中
    public String getOrderInfo(Map<String, String> spMap) {
        // Builds key="value" pairs joined by "&"; a key missing from the map is written as "null"
        // by string concatenation. body takes the subject value, and the trailing fields are
        // fixed.
        String orderInfo = "partner=" + "\"" + spMap.get("partner") + "\"";
        orderInfo += "&seller_id=" + "\"" + spMap.get("seller_id") + "\"";
        orderInfo += "&out_trade_no=" + "\"" + spMap.get("out_trade_no") + "\"";
        orderInfo += "&subject=" + "\"" + spMap.get("subject") + "\"";
        orderInfo += "&body=" + "\"" + spMap.get("subject") + "\"";
        orderInfo += "&total_fee=" + "\"" + spMap.get("total_fee") + "\"";
        orderInfo += "&notify_url=" + "\"" + spMap.get("notify_url") + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"payactivity\"";
        return orderInfo;
    }

    /**
     * Passed to AlipyPayUtil in pay(); it receives the Alipay result as a string in msg.obj.
     */
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string so the status code can be tested.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success initData refreshes the VIP state and finishes the activity.
                        initData();
                        Toast.makeText(PayActivity.this, "您已成功购买中医助手VIP特权，赶快体验吧", Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // For "8000" the page stays open and nothing is refreshed.
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows msg.obj as it arrives, through string concatenation.
                    Toast.makeText(PayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取信息
     */
    private void initData() {
        // Shared end of both payment paths: it fetches the staff settings again after a successful
        // payment.
        SettingRequestBean setting = new SettingRequestBean();
        showLoadingDialog();
        mHttpHelper.executePost("staff003", setting, SettingResponseBean.class, new HttpServer<SettingResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;

            }

            @Override
            public void onSucess(SettingResponseBean response) {
                String success = response.getSuccess();
                closeLoadingDialog();
                // Only an "ok" answer saves the VIP flag and dates and closes the page; otherwise
                // the user stays here.
                if ("ok".equals(success)) {
                    sharedPreferenceUtil.setIfVIP(response.getIfVip());
                    sharedPreferenceUtil.setVIPStartTime(response.getVipStartTime());
                    sharedPreferenceUtil.setVIPEndTime(response.getVipEndTime());
                    Intent intent = new Intent();
                    // Result code 12 tells the calling screen that the VIP state has changed.
                    setResult(12, intent);
                    finish();
                } else if ("fail".equals(success)) {
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 广播接收者
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Payment codes are handled only when the application type is "four"; otherwise the
            // broadcast is ignored.
            String type = RWSApplication.getApplication().getType();
            if (type.equals("four")) {
                // "0" refreshes the VIP state as the Alipay success does, "-1" and "-2" show a
                // failure toast, and any other code is ignored.
                String payCode = intent.getStringExtra("PAYCODE");
                if ("0".equals(payCode)) {//支付成功
                    initData();
                    Toast.makeText(PayActivity.this, "您已成功购买中医助手VIP特权，赶快体验吧", Toast.LENGTH_SHORT).show();
                } else if ("-1".equals(payCode)) {//支付失败
                    Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                } else if ("-2".equals(payCode)) {
                    Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and clears the field, so it is released only once.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
