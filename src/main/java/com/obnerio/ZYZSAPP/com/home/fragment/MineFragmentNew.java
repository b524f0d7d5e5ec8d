/*
 * Shows the personal-center screen: who is logged in, the avatar, a VIP status row, and entries
 * that open other screens. onCreateView binds the views through ButterKnife, builds the
 * preferences helper, attaches click listeners and starts a profile request. A successful request
 * writes the profile into SharedPreferenceUtil and redraws the VIP row. onResume then draws the
 * name, avatar and VIP row from those cached preferences, so it shows whatever the last successful
 * response stored. Clicks pass a double-click guard, and most then go through isLogin, which opens
 * the target only for a logged-in user and sends everyone else to the phone login screen.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.home.activity.CollectionActivity;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.AnnotationActivity;
import com.obnerio.ZYZSAPP.com.me.activity.CommentActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyFeedBackWebActivity;
import com.obnerio.ZYZSAPP.com.me.activity.SettingActivityNew;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.DateUtil;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

import io.reactivex.disposables.Disposable;

/**
 *个人中心界面
 */

public class MineFragmentNew extends RwBaseFragment {

    /**
     * View fields are package-private so MineFragmentNew_ViewBinding can assign them. They are
     * null before onCreateView binds them and again after onDestroyView unbinds them.
     */
    ImageView mVipGo;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it holds the
     * binding that owns the view fields.
     */
    private Unbinder unbinder;

    ImageView iv_mine_setting;

    ImageView iv_mine_icon;

    TextView tv_mine_name;

    LinearLayout ll_mine_information;

    LinearLayout ll_mine_collection;

    LinearLayout ll_mine_annotation;

    LinearLayout ll_mine_comment;


    LinearLayout ll_mine_feedback;

    LinearLayout ll_mine_jurisdiction;

    RelativeLayout rl_mine_vip;

    ImageView mVipIcon;
    TextView mVipInfo;


    /**
     * Rebuilt on every onResume and used only when no user is logged in; the logged-in branch
     * builds an identical local copy.
     */
    private RequestOptions mRequestOptions;

    /**
     * Created in initView. It is the single store for the login flag, names, avatar URL and VIP
     * data read by onResume and isLogin and written by initData.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * The lifecycle overrides from here through onDetach only log under the same tag and defer to
     * the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("————CCC————", "-------onAttach------");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("————CCC————", "-------onCreate------");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("————CCC————", "-------onActivityCreated------");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("————CCC————", "-------onStart------");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("————CCC————", "-------onPause------");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("————CCC————", "-------onStop------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("————CCC————", "-------onDestroy------");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("————CCC————", "-------onDetach------");
    }
    /**
     * Refreshes the profile each time the fragment becomes visible, as in a pager. The getView()
     * check skips calls made before onCreateView has run, when initView has not yet created
     * sharedPreferenceUtil, which the success callback writes into.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint() && getView() != null) {
            initData();
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        Log.d("————CCC————", "-------onCreateView------");
        // The order below matters: binding must fill the view fields before initListener uses
        // them, and initView must set sharedPreferenceUtil before any response from initData can
        // arrive.
        View view = inflater.inflate(R.layout.fragment_mine_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();

        return view;
    }


    private void initListener() {
        iv_mine_icon.setOnClickListener(new MyOnClickListener());
        tv_mine_name.setOnClickListener(new MyOnClickListener());

        iv_mine_setting.setOnClickListener(new MyOnClickListener());
        ll_mine_information.setOnClickListener(new MyOnClickListener());
        ll_mine_collection.setOnClickListener(new MyOnClickListener());
        ll_mine_annotation.setOnClickListener(new MyOnClickListener());
        ll_mine_comment.setOnClickListener(new MyOnClickListener());
        ll_mine_feedback.setOnClickListener(new MyOnClickListener());
        ll_mine_jurisdiction.setOnClickListener(new MyOnClickListener());
        rl_mine_vip.setOnClickListener(new MyOnClickListener());

    }

    private void initView() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());
    }


    private void initData() {
        SettingRequestBean requestBean = new SettingRequestBean();
        // Posts a newly built SettingRequestBean under the key "staff003" through the inherited
        // mHttpHelper and parses the reply as SettingResponseBean. The callback keeps the
        // Disposable in the inherited mDisposable field.
        mHttpHelper.loginExecutePost("staff003", requestBean, SettingResponseBean.class, new HttpServerNew<SettingResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(SettingResponseBean bean) {
                        String success = bean.getSuccess();
                        // Only a reply whose success field is exactly "ok" changes anything.
                        // "fail", any other value and the ondFail path leave both the preferences
                        // and the screen as they were.
                        if ("ok".equals(success)) {

                            // Every profile field is copied into preferences even if it is null.
                            // This overwrites the earlier cached values that onResume and the
                            // settings screens read.
                            sharedPreferenceUtil.setIfVIP(bean.getIfVip());
                            sharedPreferenceUtil.setVIPStartTime(bean.getVipStartTime());
                            sharedPreferenceUtil.setVIPEndTime(bean.getVipEndTime());

                            sharedPreferenceUtil.setBirthday(bean.getCustBirthday());
                            sharedPreferenceUtil.setCustUrl(bean.getCustUrl());
                            sharedPreferenceUtil.setGender(bean.getGender());
                            sharedPreferenceUtil.setStaffCode(bean.getStaffCode());
                            sharedPreferenceUtil.setEmail(bean.getEmail());

                            sharedPreferenceUtil.setDepartment(bean.getDepartment());
                            sharedPreferenceUtil.setCompany(bean.getWorkUnit());
                            sharedPreferenceUtil.setProfession(bean.getProfession());
                            sharedPreferenceUtil.setTitle(bean.getTitle());

                            sharedPreferenceUtil.setGoodAt(bean.getStrengths());

                            sharedPreferenceUtil.setSchool(bean.getSchool());
                            sharedPreferenceUtil.setMajor(bean.getMajor());
                            sharedPreferenceUtil.setEducation(bean.getEducation());

                            sharedPreferenceUtil.setCityName(bean.getCityName());
                            sharedPreferenceUtil.setProvinceCode(bean.getProvinceCode());
                            sharedPreferenceUtil.setCityCode(bean.getCityCode());
                            sharedPreferenceUtil.setCountyCode(bean.getCountyCode());
                            sharedPreferenceUtil.setDetailedAddress(bean.getDatailedAddress());

                            // Only the string "1" counts as VIP, so null or any other value shows
                            // the not-opened state. For "1" the text joins the formatted end date,
                            // 到期，剩余, the day count from DateUtil.getSurplus and 天.
                            if ("1".equals(bean.getIfVip())) {
                                mVipInfo.setText((DateUtil.stampToDate(bean.getVipEndTime())) + "到期，剩余" + DateUtil.getSurplus(bean.getVipEndTime()) + "天");
                                mVipIcon.setImageResource(R.drawable.vip_personalcenter);
                                mVipGo.setImageResource(R.drawable.see_button);
                            } else {
                                mVipInfo.setText("您还未开通VIP服务");
                                mVipIcon.setImageResource(R.drawable.vip_gray_membercenter);
                                mVipGo.setImageResource(R.drawable.opening_button);
                            }


                        } else if ("fail".equals(success)) {

                        }
                    }

                    @Override
                    public void ondFail(String msg) {
                    }

                }

        );
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("————CCC————", "-------onResume------");

        // Turning off both the disk and the memory cache makes every resume load the avatar again
        // instead of reusing a cached bitmap. The placeholder and error image are both the default
        // avatar.
        mRequestOptions = RequestOptions.circleCropTransform().
                diskCacheStrategy(DiskCacheStrategy.NONE).//不缓存
                        transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff"))).placeholder(R.drawable.avatar_icon).
                        error(R.drawable.avatar_icon).//圆角边框大小和颜色
                        skipMemoryCache(true);//不使用内存缓存
        if (sharedPreferenceUtil.getIsLogin()) {//已经登录账号


            // The fallback chain is nickname, then spare name, then 新用户. Only an empty string
            // triggers the next step; a null value is passed straight to setText.
            String nickName = sharedPreferenceUtil.getNickName();
            if ("".equals(nickName)) {
                String spareName = sharedPreferenceUtil.getSpareName();
                if ("".equals(spareName)) {
                    tv_mine_name.setText("新用户");
                } else {
                    tv_mine_name.setText(spareName);
                }

            } else {
                tv_mine_name.setText(nickName);
            }
            RequestOptions mRequestOptions01 = RequestOptions.circleCropTransform().
                    diskCacheStrategy(DiskCacheStrategy.NONE).//不缓存
                            transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff"))).placeholder(R.drawable.avatar_icon).error(R.drawable.avatar_icon).//圆角边框大小和颜色
                            skipMemoryCache(true);//不使用内存缓存
            // Loads the avatar from the cached customer URL, so a URL changed by a later
            // successful initData shows only on the next resume.
            Glide.with(this).load(sharedPreferenceUtil.getCustUrl()).apply(mRequestOptions01).into(iv_mine_icon);
        } else {//没有登录
            Glide.with(this).load(R.drawable.avatar_icon).apply(mRequestOptions).into(iv_mine_icon);
            tv_mine_name.setText("请登录");
        }
        // Same VIP rendering as in initData, but it reads the cached preference values, so the row
        // is correct on resume even before the new request completes.
        if ("1".equals(sharedPreferenceUtil.getIfVIP())) {
            mVipInfo.setText((DateUtil.stampToDate(sharedPreferenceUtil.getVIPEndTime())) + "到期，剩余" + DateUtil.getSurplus(sharedPreferenceUtil.getVIPEndTime()) + "天");
            mVipIcon.setImageResource(R.drawable.vip_personalcenter);
            mVipGo.setImageResource(R.drawable.see_button);
        } else {
            mVipInfo.setText("您还未开通VIP服务");
            mVipIcon.setImageResource(R.drawable.vip_gray_membercenter);
            mVipGo.setImageResource(R.drawable.opening_button);
        }
    }

    /**
     * Generic over the target Activity class. A logged-in user gets a plain startActivity.
     * Otherwise the login screen is started for a result with Constants.FROM_MINE, and the
     * requested screen is not opened by this method.
     */
    public <T> void isLogin(Class<T> cls) {
        if (sharedPreferenceUtil.getIsLogin()) {//已经登录账号
            startActivity(new Intent(getActivity(), cls));
        } else {
            Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
            startActivityForResult(intent, Constants.FROM_MINE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; calling it a second time throws, since the binding
        // is already cleared.
        unbinder.unbind();
        Log.d("————CCC————", "-------onDestroyView------");
    }


    /**
     * A separate instance is attached to each view, and the action is chosen by view id. Every
     * branch first asks NoDoubleClickUtils whether the click counts as a repeat and ignores it if
     * so.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {

            switch (v.getId()) {
                // The avatar, the name, the settings icon and the information row all fall through
                // to the same login-gated settings screen.
                case R.id.iv_mine_icon:// 个人信息
                case R.id.tv_mine_name:// 个人信息
                case R.id.iv_mine_setting:// 个人信息
                case R.id.ll_mine_information:// 信息维护
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        isLogin(SettingActivityNew.class);
                    }
                    break;
                case R.id.ll_mine_collection:// 收藏
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        isLogin(CollectionActivity.class);
                    }
                    break;
                case R.id.ll_mine_annotation:// 我的注释
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        isLogin(AnnotationActivity.class);
                    }
                    break;
                case R.id.ll_mine_comment:// 留言
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        isLogin(CommentActivity.class);
                    }
                    break;
                case R.id.ll_mine_feedback:// 意见反馈
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        isLogin(MyFeedBackWebActivity.class);
                    }
                    break;
                // Sharing is the only entry here that does not require login.
                case R.id.ll_mine_jurisdiction:// 分享给好友
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        ShareUtil.showShare(getActivity());
                    }
                    break;
                // The VIP screen also skips the login check and is started with request code 2
                // rather than Constants.FROM_MINE.
                case R.id.rl_mine_vip: // vip界面
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(getActivity(), VipActivity.class);
                        startActivityForResult(intent, 2);
                    }
                    break;
            }
        }
    }
}
