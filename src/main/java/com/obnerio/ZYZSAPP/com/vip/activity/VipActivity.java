/*
 * Runs the VIP member center screen: it fills the header from locally stored login data, styles
 * the price and agreement labels, and routes taps to PayActivity, ApplyProbationActivity,
 * MemberCodeActivity, AgreementActivity and other detail screens. onCreate calls initView before
 * initListener because the listeners attach to views that initView looks up. It then starts two
 * independent network requests: isExamine fetches the audit status and initUserData fetches the
 * VIP state. Both change llVipExamine's visibility, so whichever answers last decides it.
 * Returning from a screen started with request code 12 re-queries the audit status and polls the
 * user data once a second for ten ticks, while request code 1 with result code 1 closes the
 * screen.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.DateUtil;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.bean.ExamineResponseBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * VIP会员中心
 */
public class VipActivity extends RwBaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private ImageView mShare;
    private ImageView mHeader;
    private ImageView mVip;
    private TextView mName;
    private TextView mOpening;
    private TextView mAgreement;
    private TextView mUser;
    private TextView mProtocol;
    /**
     * m12 to m88 show the four plan texts with the price highlighted in initView; r12 to r88 are
     * the matching action labels that initUserData switches between "开通" and "续费".
     */
    private TextView m12;
    private TextView m30;
    private TextView m50;
    private TextView m88;
    private TextView r12;
    private TextView r30;
    private TextView r50;
    private TextView r88;
    /**
     * Shown or hidden by both isExamine and initUserData, so its final visibility depends on which
     * response arrives last.
     */
    private LinearLayout llVipExamine;
    private TextView mExamine;

    private TextView mMessage;
    private TextView mEquipment;
    private TextView mProblem;

    private TextView mMedicine;
    private TextView mPrescription;
    private TextView mAcupoint;
    private TextView mModern;
    private TextView mTreatment;

    private TextView mVideo;
    private TextView mAncient;
    private TextView mBooks;

    /**
     * l12 to l88 are the clickable rows of the four plans; each one launches PayActivity with its
     * own "money" code.
     */
    private LinearLayout l12;
    private LinearLayout l30;
    private LinearLayout l50;
    private LinearLayout l88;
    /**
     * Looks up the same id as llVipExamine, so both fields reference one view: clicks are
     * registered through this field and visibility is set through the other.
     */
    private LinearLayout lExamine;
    private LinearLayout lActivation;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private RequestOptions mRequestOptions;
    /**
     * Handle of the polling started by setTimeView; it is kept so that onDestroy can stop the
     * ticks.
     */
    private Disposable countdownDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip, "VIP会员中心");
        // The base title bar is hidden because this layout has its own back and share icons
        // (iv_vip_back, iv_vip_share).
        rl_title.setVisibility(View.GONE);
        initView();
        initListener();
        isExamine();
        initUserData();
    }

    @Override
    protected void initView() {
        mBack = (ImageView) findViewById(R.id.iv_vip_back);
        mShare = (ImageView) findViewById(R.id.iv_vip_share);
        mHeader = (ImageView) findViewById(R.id.iv_vip_header);
        mVip = (ImageView) findViewById(R.id.iv_vip_icon);
        mName = (TextView) findViewById(R.id.tv_vip_name);
        mOpening = (TextView) findViewById(R.id.tv_vip_opening);
        mAgreement = (TextView) findViewById(R.id.tv_vip_agreement);
        mUser = (TextView) findViewById(R.id.tv_vip_user_protocol);
        mProtocol = (TextView) findViewById(R.id.tv_vip_protocol);
        m12 = (TextView) findViewById(R.id.tv_vip_pay_12);
        m30 = (TextView) findViewById(R.id.tv_vip_pay_30);
        m50 = (TextView) findViewById(R.id.tv_vip_pay_50);
        m88 = (TextView) findViewById(R.id.tv_vip_pay_88);
        r12 = (TextView) findViewById(R.id.tv_vip_renew_12);
        r30 = (TextView) findViewById(R.id.tv_vip_renew_30);
        r50 = (TextView) findViewById(R.id.tv_vip_renew_50);
        r88 = (TextView) findViewById(R.id.tv_vip_renew_88);
        llVipExamine = (LinearLayout) findViewById(R.id.ll_vip_examine);
        mExamine = (TextView) findViewById(R.id.tv_vip_examine);
        mMessage = (TextView) findViewById(R.id.tv_vip_message);
        mEquipment = (TextView) findViewById(R.id.tv_vip_equipment);
        mProblem = (TextView) findViewById(R.id.tv_vip_problem);
        mMedicine = (TextView) findViewById(R.id.tv_vip_medicine);
        mPrescription = (TextView) findViewById(R.id.tv_vip_prescription);
        mAcupoint = (TextView) findViewById(R.id.tv_vip_acupoint);
        mModern = (TextView) findViewById(R.id.tv_vip_modern);
        mTreatment = (TextView) findViewById(R.id.tv_vip_treatment);
        mVideo = (TextView) findViewById(R.id.tv_vip_video);
        mAncient = (TextView) findViewById(R.id.tv_vip_ancient);
        mBooks = (TextView) findViewById(R.id.tv_vip_books);
        l12 = (LinearLayout) findViewById(R.id.ll_vip_pay_12);
        l30 = (LinearLayout) findViewById(R.id.ll_vip_pay_30);
        l50 = (LinearLayout) findViewById(R.id.ll_vip_pay_50);
        l88 = (LinearLayout) findViewById(R.id.ll_vip_pay_88);
        lExamine = (LinearLayout) findViewById(R.id.ll_vip_examine);
        lActivation = (LinearLayout) findViewById(R.id.ll_vip_activation);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);

        // Avatar options: caching is off both on disk and in memory, so the avatar is fetched from
        // its URL on every load, and avatar_icon is used as both the placeholder and the error
        // image.
        mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff")))
                .placeholder(R.drawable.avatar_icon)
                .error(R.drawable.avatar_icon)
                .skipMemoryCache(true);
        // Name fallback chain: nickname, then spare name, then "新用户", where an empty string counts
        // as missing at each step. A logged-out user gets the default avatar and "请登录".
        if (sharedPreferenceUtil.getIsLogin()) {
            if ("".equals(sharedPreferenceUtil.getNickName())) {
                if ("".equals(sharedPreferenceUtil.getSpareName())) {
                    mName.setText("新用户");
                } else {
                    mName.setText(sharedPreferenceUtil.getSpareName());
                }
            } else {
                mName.setText(sharedPreferenceUtil.getNickName());
            }
            Glide.with(this).load(sharedPreferenceUtil.getCustUrl()).apply(mRequestOptions).into(mHeader);
        } else {
            Glide.with(this).load(R.drawable.avatar_icon).apply(mRequestOptions).into(mHeader);
            mName.setText("请登录");
        }
        // The span from 0 to 4 colors the four characters before ">" red and leaves the arrow in
        // the default color.
        SpannableStringBuilder ssb = new SpannableStringBuilder("免责声明>");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#E54B3C"));
        ssb.setSpan(fcs, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(ssb);

        SpannableStringBuilder sp = new SpannableStringBuilder("用户协议>");
        ForegroundColorSpan fp = new ForegroundColorSpan(Color.parseColor("#E54B3C"));
        sp.setSpan(fp, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUser.setText(sp);

        // Here the span from 0 to 6 covers all six characters, so the whole link text is red.
        SpannableStringBuilder spp = new SpannableStringBuilder("会员服务协议");
        ForegroundColorSpan fpa = new ForegroundColorSpan(Color.parseColor("#E54B3C"));
        spp.setSpan(fpa, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocol.setText(spp);

        // In "1个月12元" the characters 1, 个 and 月 take indices 0 to 2, so the span from 3 to 5
        // covers exactly "12" and only the price is highlighted.
        SpannableStringBuilder s12 = new SpannableStringBuilder("1个月12元");
        ForegroundColorSpan fg12 = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
        s12.setSpan(fg12, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m12.setText(s12);

        SpannableStringBuilder s30 = new SpannableStringBuilder("3个月30元");
        ForegroundColorSpan fg30 = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
        s30.setSpan(fg30, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m30.setText(s30);

        SpannableStringBuilder s50 = new SpannableStringBuilder("6个月50元");
        ForegroundColorSpan fg50 = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
        s50.setSpan(fg50, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m50.setText(s50);

        // "12个月88元" has a two-digit month count, so the span shifts to 4..6 so that it still
        // covers just "88".
        SpannableStringBuilder s88 = new SpannableStringBuilder("12个月88元");
        ForegroundColorSpan fg88 = new ForegroundColorSpan(Color.parseColor("#FBBF2F"));
        s88.setSpan(fg88, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m88.setText(s88);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mAgreement.setOnClickListener(this);
        mUser.setOnClickListener(this);
        mProtocol.setOnClickListener(this);
        l12.setOnClickListener(this);
        l30.setOnClickListener(this);
        l50.setOnClickListener(this);
        l88.setOnClickListener(this);
        lExamine.setOnClickListener(this);
        lActivation.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mEquipment.setOnClickListener(this);
        mProblem.setOnClickListener(this);

        mMedicine.setOnClickListener(this);
        mPrescription.setOnClickListener(this);
        mAcupoint.setOnClickListener(this);
        mModern.setOnClickListener(this);
        mTreatment.setOnClickListener(this);

        mVideo.setOnClickListener(this);
        mAncient.setOnClickListener(this);
        mBooks.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch except back is guarded by NoDoubleClickUtils.isDoubleClick, so a second tap
        // in quick succession is ignored and the target does not open twice.
        switch (v.getId()) {
            case R.id.iv_vip_back:
                finish();
                break;
            case R.id.iv_vip_share:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ShareUtil.showNewShare(this, iv_title_down);
                }
                break;
            // The three agreement links open the same AgreementActivity and differ only in the
            // articleId extra they pass.
            case R.id.tv_vip_agreement:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    vipStartActivity(AgreementActivity.class, "101");
                }
                break;
            case R.id.tv_vip_user_protocol:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    vipStartActivity(AgreementActivity.class, "202");
                }
                break;
            case R.id.tv_vip_protocol:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    vipStartActivity(AgreementActivity.class, "303");
                }
                break;
            // Each plan row sets the application-wide type to "four" before it launches
            // PayActivity with its own "money" code. All four use request code 12, so
            // onActivityResult treats them the same way.
            case R.id.ll_vip_pay_12:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RWSApplication.getApplication().setType("four");
                    Intent intent12 = new Intent(this, PayActivity.class);
                    intent12.putExtra("money", "02");
                    startActivityForResult(intent12, 12);
                }
                break;
            case R.id.ll_vip_pay_30:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RWSApplication.getApplication().setType("four");
                    Intent intent30 = new Intent(this, PayActivity.class);
                    intent30.putExtra("money", "03");
                    startActivityForResult(intent30, 12);
                }
                break;
            case R.id.ll_vip_pay_50:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RWSApplication.getApplication().setType("four");
                    Intent intent50 = new Intent(this, PayActivity.class);
                    intent50.putExtra("money", "04");
                    startActivityForResult(intent50, 12);
                }
                break;
            case R.id.ll_vip_pay_88:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RWSApplication.getApplication().setType("four");
                    Intent intent88 = new Intent(this, PayActivity.class);
                    intent88.putExtra("money", "05");
                    startActivityForResult(intent88, 12);
                }
                break;
            // The application screen also uses request code 12, so returning from it triggers the
            // same refresh as returning from payment.
            case R.id.ll_vip_examine:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent applyIntent = new Intent(this, ApplyProbationActivity.class);
                    startActivityForResult(applyIntent, 12);
                }
                break;
            // Activation uses request code 1 and passes type "1"; onActivityResult closes this
            // screen only when MemberCodeActivity answers with result code 1.
            case R.id.ll_vip_activation:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, MemberCodeActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.tv_vip_message:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    vipStartActivity(RecordHistoryActivity.class);
                }
                break;
            case R.id.tv_vip_equipment:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    vipStartActivity(DeviceManagerActivity.class);
                }
                break;
            case R.id.tv_vip_problem:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    vipStartActivity(CommonProblemActivity.class);
                }
                break;
        }
    }

    /**
     * 判断是否审核资质
     */
    private void isExamine() {
        final BaseRequestBean bean = new BaseRequestBean();
        // Posts an empty BaseRequestBean to "staff205". onSubscribe stores the Disposable in the
        // inherited mDisposable field, which initUserData also writes, so that field holds
        // whichever request subscribed last.
        mHttpHelper.executePost("staff205", bean, ExamineResponseBean.class, new HttpServer<ExamineResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(ExamineResponseBean bean) {
                // Only an "ok" reply changes the UI. Status "0" shows the row with "审核中" and "1"
                // shows it with "已审核". Any other value hides just the status text with INVISIBLE,
                // which keeps its space, and leaves the row's visibility as it was.
                if (bean.getSuccess().equals("ok")) {
                    String examine = bean.getAuditStatus();
                    if ("0".equals(examine)) {
                        llVipExamine.setVisibility(View.VISIBLE);
                        mExamine.setVisibility(View.VISIBLE);
                        mExamine.setText("审核中");
                    } else if ("1".equals(examine)) {
                        llVipExamine.setVisibility(View.VISIBLE);
                        mExamine.setVisibility(View.VISIBLE);
                        mExamine.setText("已审核");
                    } else {
                        mExamine.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }

    /**
     * Starts the given screen with no extras; the overload below adds an "articleId" extra for the
     * agreement links.
     */
    private <T> void vipStartActivity(Class<T> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    private <T> void vipStartActivity(Class<T> clz, String type) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("articleId", type);
        startActivity(intent);
    }

    private void initUserData() {
        SettingRequestBean bean = new SettingRequestBean();
        // Fetches the VIP state from "staff003" through loginExecutePost. Its HttpServerNew
        // callback writes the same shared mDisposable as isExamine.
        mHttpHelper.loginExecutePost("staff003", bean, SettingResponseBean.class,
                new HttpServerNew<SettingResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onSuccess(SettingResponseBean bean) {
                        String success = bean.getSuccess();
                        if ("ok".equals(success)) {
                            // The four VIP values are saved to SharedPreferenceUtil before the UI
                            // is touched, so they are stored whichever branch follows.
                            sharedPreferenceUtil.setIfVIP(bean.getIfVip());
                            sharedPreferenceUtil.setVIPStartTime(bean.getVipStartTime());
                            sharedPreferenceUtil.setVIPEndTime(bean.getVipEndTime());
                            sharedPreferenceUtil.setVIPDays(bean.getVipDays());
                            // With ifVip "1", an end-time stamp formatted by DateUtil.stampToDate
                            // and vipDays "30" give "<date>到期，剩余30天". The examine row is hidden,
                            // the labels read "续费" and the yellow icon is shown. Any other value
                            // shows "未开通VIP会员", the "开通" labels and the grey icon, and makes the
                            // examine row visible again.
                            if ("1".equals(bean.getIfVip())) {
                                llVipExamine.setVisibility(View.GONE);
                                mOpening.setText(DateUtil.stampToDate(bean.getVipEndTime()) + "到期，剩余" + bean.getVipDays() + "天");
                                r12.setText("续费");
                                r30.setText("续费");
                                r50.setText("续费");
                                r88.setText("续费");
                                mVip.setImageResource(R.drawable.vip_yellow_membercenter);
                            } else {
                                llVipExamine.setVisibility(View.VISIBLE);
                                mOpening.setText("未开通VIP会员");
                                r12.setText("开通");
                                r30.setText("开通");
                                r50.setText("开通");
                                r88.setText("开通");
                                mVip.setImageResource(R.drawable.vip_gray_membercenter);
                            }
                        } else if ("fail".equals(success)) {

                        }
                    }

                    @Override
                    public void ondFail(String err) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked for request 12: returning from payment or application
        // always refreshes, because the new state is read back from the server and not from the
        // result intent.
        if (requestCode == 12) {
            isExamine();
            // Besides the single audit query, initUserData is repeated ten times by setTimeView,
            // so a VIP change that the server reports within about nine seconds still reaches the
            // header and labels.
            setTimeView(10);
        } else if (requestCode == 1) {
            if (resultCode == 1) {
                finish();
            }
        }
    }

    private void setTimeView(long time) {
        // intervalRange(0, time, 0, 1, SECONDS) emits the values 0 to time-1, the first at once
        // and then one per second. With time 10 that makes ten initUserData calls over nine
        // seconds. The ticks are observed on the main thread, so the requests start and their
        // views update from the UI thread.
        countdownDisposable = Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        initUserData();
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because countdownDisposable is only set after a request-code-12
        // result.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
