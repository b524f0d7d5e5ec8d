/*
 * Shows the user's personal center (name, avatar, VIP state, reading-currency balance, points and
 * unread message badge) and sends taps on its entries to other screens. Server replies flow in
 * through several posts on mHttpHelper plus a message-count call on HomeDataManager. The profile
 * reply is written into SharedPreferenceUtil, and setHeadIcon and setVipInfo read their values
 * back from there, so the preferences are the state shared between fetching and drawing. Refreshes
 * run in onResume and whenever the fragment becomes visible once its view exists. The scan entry
 * goes through a camera permission flow driven by PermissionsDispatcher: an explanation dialog,
 * then the request, then either the scanner or a dialog that opens the settings page.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.CommonUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.code.CodeActivity;
import com.obnerio.ZYZSAPP.com.common.bean.JifenBean;
import com.obnerio.ZYZSAPP.com.common.bean.ReadingCurrencyBean;
import com.obnerio.ZYZSAPP.com.common.bean.ReadingCurrencyResponeseBean;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.home.activity.CoinActivity;
import com.obnerio.ZYZSAPP.com.home.activity.CollectionActivity;
import com.obnerio.ZYZSAPP.com.home.activity.ReadingCurrencyActivity;
import com.obnerio.ZYZSAPP.com.home.bean.GetMessageCountResponseBean;
import com.obnerio.ZYZSAPP.com.home.data.HomeDataManager;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.GoToAppMessagePage;
import com.obnerio.ZYZSAPP.com.me.activity.AnnotationActivity;
import com.obnerio.ZYZSAPP.com.me.activity.CommentActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MessageActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyFeedBackActivity;
import com.obnerio.ZYZSAPP.com.me.activity.SettingActivityNew;
import com.obnerio.ZYZSAPP.com.me.activity.UserEditActivity;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.DateUtil;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.CommonProblemActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;
import com.obnerio.ZYZSAPP.com.widget.VipDaysView;

import io.reactivex.disposables.Disposable;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MineFragment extends RwBaseFragment {

    /**
     * Annotation values must be compile-time constants, so the permission names are kept as static
     * final strings rather than read at runtime.
     */
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    @BindView(R.id.iv_mine_setting)
    ImageView iv_mine_setting;
    @BindView(R.id.iv_mine_msg)
    ImageView iv_mine_msg;
    @BindView(R.id.rv_personal_info)
    RelativeLayout rv_personal_info;//个人信息条目
    @BindView(R.id.iv_info_go)
    ImageView iv_info_go;//进入个人信息页的右箭头
    @BindView(R.id.rl_mine_vip)
    RelativeLayout rl_mine_vip;//VIP
    @BindView(R.id.rv_account)
    RelativeLayout rv_account;//我的余额
    @BindView(R.id.rv_coin)
    RelativeLayout rv_coin;//优惠券

    @BindView(R.id.tv_bj)
    TextView tv_bj;//我的标注
    @BindView(R.id.tv_pl)
    TextView tv_pl;//我的评论
    @BindView(R.id.tv_sc)
    TextView tv_sc;//我的收藏

    @BindView(R.id.rv_help)
    RelativeLayout rv_help;//帮助
    @BindView(R.id.rv_share)
    RelativeLayout rv_share;//分享

    @BindView(R.id.iv_mine_icon)
    ImageView iv_mine_icon;//头像

    @BindView(R.id.tv_mine_viper)
    TextView tv_mine_viper;//会员类型

    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;//消息数量
    /**
     * Besides showing the VIP action label set in setVipInfo, this view is also passed as the
     * anchor for the share popup.
     */
    @BindView(R.id.tv_mine_vip)
    TextView mVipGo;
    @BindView(R.id.iv_vip)
    ImageView mVipIcon;
    @BindView(R.id.tv_days_remaining)
    TextView mVipInfo;
    @BindView(R.id.tv_mine_vip_days_remaining)
    TextView tv_vip_days_remaining; //vip剩余多少天
    /**
     * The pie chart is fed remaining days and total days from the stored VIP dates and then
     * redrawn by refreshView.
     */
    @BindView(R.id.VipDaysFanView)
    VipDaysView iv_vip_day; //vip饼状图

    @BindView(R.id.txt_money)
    TextView txtMoney; //阅读币

    @BindView(R.id.txt_jf)
    TextView txtJifen; //积分

    @BindView(R.id.code)
    ImageView imgCode;//扫一扫

    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;//人员名称，如果未登录显示请登录，登录后显示个人中的昵称或姓名或获取的第三方昵称

    /**
     * Held from onCreateView so onDestroyView can release the bindings made for that view.
     */
    private Unbinder unbinder;

    /**
     * Assigned in initView, which runs inside onCreateView before any request is made; later
     * callers rely on it already being set.
     */
    private SharedPreferenceUtil mSharedPreferenceUtil;

    /**
     * Rebuilt on every setHeadIcon call, so it holds no state between avatar loads.
     */
    private RequestOptions mRequestOptions;
    private static final String TAG = "MineFragment";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A ViewPager-style host may call this before the view exists; the getView() check ensures the
     * bindings and the preference helper are ready. This is also the only path that refreshes the
     * points value through getJifen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("TAG","getUserVisibleHint() == "+getUserVisibleHint());
        if(getUserVisibleHint() && getView() != null) {
            initData();
            getReadMoney();
            getJifen();
        }
    }

    /**
     * Binding must come before initView and initListener because both rely on bound fields;
     * initData then starts the first profile fetch.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        return view;
    }

    private void initView() {
        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());
    }

    /**
     * Each clickable view gets its own MyOnClickListener instance; they share no state and
     * dispatch purely on the clicked view's id.
     */
    private void initListener() {
        iv_mine_setting.setOnClickListener(new MyOnClickListener());
        iv_mine_msg.setOnClickListener(new MyOnClickListener());
        rv_personal_info.setOnClickListener(new MyOnClickListener());
        iv_info_go.setOnClickListener(new MyOnClickListener());
        rl_mine_vip.setOnClickListener(new MyOnClickListener());
        rv_account.setOnClickListener(new MyOnClickListener());
        rv_coin.setOnClickListener(new MyOnClickListener());
        tv_bj.setOnClickListener(new MyOnClickListener());
        tv_pl.setOnClickListener(new MyOnClickListener());
        tv_sc.setOnClickListener(new MyOnClickListener());
        rv_share.setOnClickListener(new MyOnClickListener());
        rv_help.setOnClickListener(new MyOnClickListener());
        imgCode.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Posts an empty SettingRequestBean under the staff003 code; on an "ok" reply every profile
     * field is copied into the preferences and the avatar and VIP block are repainted. A "fail"
     * reply only logs, other values and transport failures do nothing, so whatever was cached
     * before stays on screen.
     */
    private void initData() {
        SettingRequestBean requestBean = new SettingRequestBean();
        mHttpHelper.loginExecutePost("staff003"
                , requestBean, SettingResponseBean.class, new HttpServerNew<SettingResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request overwrites mDisposable, so only the most recently started
                        // request's Disposable is held.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(SettingResponseBean bean) {
                        String success = bean.getSuccess();
                        if ("ok".equals(success)) {
                            mSharedPreferenceUtil.setIfVIP(bean.getIfVip());
                            mSharedPreferenceUtil.setVIPDays(bean.getVipDays());
                            mSharedPreferenceUtil.setVIPStartTime(bean.getVipStartTime());
                            mSharedPreferenceUtil.setVIPEndTime(bean.getVipEndTime());
                            mSharedPreferenceUtil.setBirthday(bean.getCustBirthday());
                            mSharedPreferenceUtil.setCustUrl(bean.getCustUrl());
                            mSharedPreferenceUtil.setGender(bean.getGender());
                            mSharedPreferenceUtil.setStaffCode(bean.getStaffCode());
                            mSharedPreferenceUtil.setEmail(bean.getEmail());
                            mSharedPreferenceUtil.setDepartment(bean.getDepartment());
                            mSharedPreferenceUtil.setCompany(bean.getWorkUnit());
                            mSharedPreferenceUtil.setProfession(bean.getProfession());
                            mSharedPreferenceUtil.setTitle(bean.getTitle());
                            mSharedPreferenceUtil.setGoodAt(bean.getStrengths());
                            mSharedPreferenceUtil.setSchool(bean.getSchool());
                            mSharedPreferenceUtil.setMajor(bean.getMajor());
                            mSharedPreferenceUtil.setEducation(bean.getEducation());
                            mSharedPreferenceUtil.setCityName(bean.getCityName());
                            mSharedPreferenceUtil.setProvinceCode(bean.getProvinceCode());
                            mSharedPreferenceUtil.setCityCode(bean.getCityCode());
                            mSharedPreferenceUtil.setCountyCode(bean.getCountyCode());
                            mSharedPreferenceUtil.setDetailedAddress(bean.getDatailedAddress());
                            Log.d(TAG, "get userinfo ok");
                            // The reply can arrive after onDestroyView; without this check the
                            // avatar and VIP updates would touch unbound views.
                            if (getView() != null) {
                                setHeadIcon();
                                // setVipInfo re-reads the stored ifVip value itself, so the order
                                // matters: the preference must be saved (above) before this call.
                                setVipInfo("1".equals(bean.getIfVip()));
                            }

                        } else if ("fail".equals(success)) {
                            Log.d(TAG, "get userinfo fail");
                        }
                    }

                    @Override
                    public void ondFail(String e) {

                    }

                });
    }

    /**
     * Opens CodeActivity with extra type "mine". It is reached either directly when the camera is
     * already granted, or through the dispatcher's WithCheck call after a grant.
     */
    @NeedsPermission(CAMERA)
    void showToastStorageAndLocation() {
        Intent intent = new Intent(getActivity(), CodeActivity.class);
        intent.putExtra("type", "mine");
        startActivity(intent);
    }

    /**
     * Proceeds with the request straight away because showTipsDialog has already shown its own
     * explanation before asking.
     */
    @OnShowRationale({CAMERA})   //提示是否申请权限，在被拒绝过，但未勾选不再提示时需要
    void showWhy(final PermissionRequest request) {
        request.proceed();//再次执行请求
    }

    /**
     * Called by the dispatcher when the camera request is refused; the user is pointed to the
     * system settings instead.
     */
    @OnPermissionDenied({CAMERA})     //权限被拒绝
    void notAsk() {
        gotoSettingDialog(CAMERA);

    }

    /**
     * When the camera is not granted, shows an explanation whose single button hands off to the
     * dispatcher, which requests the permission and opens the scanner only on a grant; the early
     * return keeps the scanner closed meanwhile. Dismissing the dialog without the button requests
     * nothing. When already granted, the scanner opens immediately.
     */
    private void showTipsDialog() {

        //检测是否已经授权
        Boolean isExternal = CommonUtil.checkPermissions(getActivity(), CAMERA);
        if (!isExternal) {
            //申请前先进行提示
            new AlertDialog.Builder(getContext())
                    .setTitle("需要申请摄像头权限")
                    .setMessage("人卫中医助手需要申请摄像头权限以便您能正常使用扫一扫功能。拒绝或取消授权不影响使用其他服务")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //再次申请
                            MineFragmentPermissionsDispatcher.showToastStorageAndLocationWithCheck(MineFragment.this);
                        }
                    })
                    .show();
            return;
        }
        showToastStorageAndLocation();


    }

    /**
     * Builds a settings prompt; the message is only set for the camera permission while the title
     * always names the camera. Its positive button dismisses the dialog and opens a brand-specific
     * permission page chosen from Build.BRAND, with gotoMiuiPermission as the fallback for any
     * brand not matched.
     */
    public void gotoSettingDialog(String permission) {
        /*厂商配置界面*/
        String platform = Build.BRAND.toLowerCase();
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        if (CAMERA.equals(permission)) {
            dialog.setMessage("人卫中医助手需要申请摄像头权限。您是否同意？您可以在设置>应用管理>人卫中医助手>权限>应用权限中去配置权限。");
        }
        dialog.setTitle("需要申请摄像头权限");
        dialog.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //只适合小米，即MIUI系统
                if (platform.equals("Xiaomi")) {
                    GoToAppMessagePage.gotoMiuiPermission(getActivity());
                } else if (platform.equals("vivo")) {
                    GoToAppMessagePage.gotovivoPermission(getActivity());
                } else if (platform.equals("huawei")) {
                    GoToAppMessagePage.gotoHuaweiPermission(getActivity());
                } else {
                    GoToAppMessagePage.gotoMiuiPermission(getActivity());
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }


    /**
     * 设置头像
     */
    private void setHeadIcon() {
        Log.d(TAG, "设置头像");
        mRequestOptions = RequestOptions.circleCropTransform()
                .transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff")))
                .placeholder(R.drawable.avatar_icon)
                .error(R.drawable.avatar_icon);
        Log.d(TAG, "头像地址==" + mSharedPreferenceUtil.getCustUrl());
        Glide.with(this)
                .load(mSharedPreferenceUtil.getCustUrl())
                .apply(mRequestOptions)
                .into(iv_mine_icon);
    }

    /**
     * 设置vip信息
     *
     * @param isVIP 是否是VIP
     */
    private void setVipInfo(boolean isVIP) {
        // The branch is decided by the stored ifVip value being exactly "1", read after initData
        // has saved it.
        if ("1".equals(mSharedPreferenceUtil.getIfVIP())) {
            tv_mine_viper.setText("专业版会员");
            tv_mine_viper.setTextColor(getResources().getColor(R.color.color_D4B265));
            // The stored end timestamp is formatted by DateUtil.stampToDate and shown with an
            // expiry suffix.
            mVipInfo.setText(DateUtil.stampToDate(mSharedPreferenceUtil.getVIPEndTime()) + "到期");
            mVipGo.setText("查看");
            mVipIcon.setBackgroundResource(R.drawable.vip_personalcenter);
            // The day values are strings parsed with Integer.valueOf; a null or non-numeric value
            // throws and is only printed, leaving whatever steps before it already ran. For
            // example, days "30" over a range DateUtil.getTotal reports as 365 gives remaining 30
            // and total 365.
            try {
                tv_vip_days_remaining.setVisibility(View.VISIBLE);
                tv_vip_days_remaining.setText("剩余" + mSharedPreferenceUtil.getVIPDays() + "天");
                iv_vip_day.setVisibility(View.VISIBLE);
                iv_vip_day.setRemainingDays(Integer.valueOf(mSharedPreferenceUtil.getVIPDays()));
                iv_vip_day.setTotalDays(Integer.valueOf(DateUtil.getTotal(mSharedPreferenceUtil.getVIPStartTime(), mSharedPreferenceUtil.getVIPEndTime())));
                iv_vip_day.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_mine_viper.setText("非会员");
            tv_mine_viper.setTextColor(getResources().getColor(R.color.color_808080));
            mVipInfo.setText("升级会员吧!");
            mVipGo.setText("开通");
            mVipIcon.setBackgroundResource(R.drawable.no_vip);
            // The chart is removed from layout (GONE) while the days text stays INVISIBLE, keeping
            // its space so the row does not shift.
            iv_vip_day.setVisibility(View.GONE);
            tv_vip_days_remaining.setVisibility(View.INVISIBLE);

        }

    }


    /**
     * The name falls back from nickname to spare name to a new-user label when logged in, and
     * shows a login prompt otherwise. Avatar and VIP are first painted from cached preferences so
     * the screen is filled at once, then fresh requests repaint them when replies come back.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "-------onResume------");
        if (mSharedPreferenceUtil.getIsLogin()) {//判断已登录
            if ("".equals(mSharedPreferenceUtil.getNickName())) {

                if ("".equals(mSharedPreferenceUtil.getSpareName())) {
                    tv_mine_name.setText("新用户");
                } else {
                    tv_mine_name.setText(mSharedPreferenceUtil.getSpareName());
                }
            } else {
                tv_mine_name.setText(mSharedPreferenceUtil.getNickName());
            }

        } else {
            tv_mine_name.setText("请登录");

        }
        setHeadIcon();
        setVipInfo("1".equals(mSharedPreferenceUtil.getIfVIP()));
        getMessageCount();
        initData();
        getReadMoney();

    }

    /*获取消息数量*/
    private void getMessageCount() {
        HomeDataManager.getInstance().getMessageList(mHttpHelper, "00", new HomeDataManager.CallBack<GetMessageCountResponseBean>() {
            @Override
            public void success(GetMessageCountResponseBean bean) {
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    String msgCnt = bean.getMsgCnt();
                    if (Integer.parseInt(msgCnt) <= 0) {
                        tv_msg_count.setVisibility(View.GONE);
                    } else {
                        tv_msg_count.setVisibility(View.VISIBLE);
                        tv_msg_count.setText(msgCnt);
                    }

                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void failed(String e) {

            }
        });
    }

    //判断是否需要登录
    public <T> void isLogin(Class<T> clzz) {
        if (!mSharedPreferenceUtil.getIsLogin()) {
            startActivityForResult(new Intent(getActivity(), LoginPhoneActivity.class),Constants.FROM_MINE);
        } else {
            startActivity(new Intent(getActivity(), clzz));
        }
    }


    /**
     * Sends the stored staff code with app "Android" under readcurrency001. The balance arrives as
     * a whole-number string that is divided by 100 as a double, so "1250" shows 12.5 and "100"
     * shows 1.0, since double concatenation always prints a decimal part.
     */
    private void getReadMoney() {
        ReadingCurrencyBean bean = new ReadingCurrencyBean();
        bean.setStaffCode(mSharedPreferenceUtil.getStaffCode());
        bean.setApp("Android");

        mHttpHelper.loginExecutePost("readcurrency001", bean, ReadingCurrencyResponeseBean.class, new HttpServerNew<ReadingCurrencyResponeseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;

            }

            @Override
            public void onSuccess(ReadingCurrencyResponeseBean readingCurrencyResponeseBean) {
                String success = readingCurrencyResponeseBean.getSuccess();
                if ("ok".equals(success)) {
                    Long balance = Long.parseLong(readingCurrencyResponeseBean.getResult().getBalance());
                    double aDouble = Long.valueOf(balance).doubleValue();
                    double money = aDouble / 100;
                    txtMoney.setText(money + "");
                } else if ("fail".equals(success)) {

                }
            }

            @Override
            public void ondFail(String e) {

            }
        });


    }

    /**
     * Posts an empty ReadingCurrencyBean under staff101 and writes the score into the points view
     * without checking the success field.
     */
    private void getJifen() {
        ReadingCurrencyBean bean = new ReadingCurrencyBean();

        mHttpHelper.loginExecutePost("staff101", bean, JifenBean.class, new HttpServerNew<JifenBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;

            }

            @Override
            public void onSuccess(JifenBean bean) {
                String success = bean.getSuccess();
                txtJifen.setText("" + bean.getScore());


            }

            @Override
            public void ondFail(String e) {

            }
        });


    }

    /**
     * Every branch except the scan icon first asks NoDoubleClickUtils.isDoubleClick and does
     * nothing when it reports true. Settings, messages, annotations, comments, collection and
     * feedback go through isLogin; profile edit, VIP, reading currency, coupons, share and help
     * open without a login check.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_mine_setting://设置
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    isLogin(SettingActivityNew.class);
                    }
                    break;
                case R.id.iv_mine_msg://消息
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    isLogin(MessageActivity.class);
                    }
                    break;
                case R.id.rv_personal_info://个人信息
                case R.id.iv_info_go:
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    NavigationUtils.navigation(getActivity(), UserEditActivity.class);

                    }
                    break;
                case R.id.rl_mine_vip://VIP
                     if(NoDoubleClickUtils.isDoubleClick()){
                    }else{
                    Intent intent = new Intent(getActivity(),VipActivity.class);
                    // Started for a result under request code 2.
                    startActivityForResult(intent, 2);
                    }
                    break;
                case R.id.rv_account://阅读币
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                   ReadingCurrencyActivity.toReadingCurrencyActivity(getActivity(),true,"","");

                    }
                    break;
                case R.id.rv_coin://优惠券
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    CoinActivity.toCoinActivity(getActivity());

                    }
                    break;
                case R.id.tv_bj://我的标注
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    isLogin(AnnotationActivity.class);

                    }
                    break;
                case R.id.tv_pl://我的评论
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    isLogin(CommentActivity.class);
                    }
                    break;
                case R.id.tv_sc://我的收藏
                    if (NoDoubleClickUtils.isDoubleClick()) {

                    } else {
                        isLogin(CollectionActivity.class);
                    }
                    break;
                case R.id.rv_share://分享
                    if (NoDoubleClickUtils.isDoubleClick()) {

                    } else {
                        // mVipGo is passed as the anchor view for the share popup.
                        ShareUtil.showNewShare(getActivity(), mVipGo);
                    }
                    break;
                case R.id.rv_help://帮助
                    if(NoDoubleClickUtils.isDoubleClick()){

                    }else{
                    NavigationUtils.navigation(getContext(), CommonProblemActivity.class);
                    }
                    break;
                case R.id.ll_mine_feedback:

                    if (NoDoubleClickUtils.isDoubleClick()) {

                    } else {
                        isLogin(MyFeedBackActivity.class);
                    }


                    break;
                // The scan entry skips the double-click check and goes straight into the
                // permission flow.
                case R.id.code:
                    showTipsDialog();
                    break;
            }
        }
    }


    /**
     * Forwarding is required: without it the dispatcher never learns the outcome, so neither the
     * scanner, the rationale nor the denial dialog would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(MineFragment.this, requestCode, grantResults);

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the views are torn down first; afterwards the bound fields must not
        // be touched, which is why initData checks getView() before repainting.
        unbinder.unbind();
        Log.d("————CCC————", "-------onDestroyView------");
    }

}
