/*
 * Shows an account security screen with the masked phone and email, a list of bound social
 * accounts, and WeChat bind and unbind actions. Tapping the WeChat row drops any valid stored
 * authorization and asks ShareSDK for the user's profile. The listener callbacks post messages to
 * mHandler, whose complete branch copies the profile into fields and calls bindWx. Binding and
 * unbinding each refresh the list through getDataList on success, and disposeResult rebuilds the
 * container from the response. Phone and email are reread on every onResume, so edits made on
 * other screens show on return.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff021ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff022ResponseBean;
import com.obnerio.ZYZSAPP.com.me.data.UserDataManager;
import com.obnerio.ZYZSAPP.com.me.view.WxItemView;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.ListUtils;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AccountSafeActivity extends RwBaseActivity implements View.OnClickListener, PlatformActionListener {
    private ImageView iv_back;
    private RelativeLayout rv_psw;
    private RelativeLayout rv_phone;
    private RelativeLayout rv_email;
    private RelativeLayout rv_wx;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_wx;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Message codes passed from the ShareSDK callbacks to MyHandler; each must differ from the
     * others.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * Created while the activity is constructed, so it uses the main thread's looper and handles
     * its messages there.
     */
    private Handler mHandler = new MyHandler(this);
    private static final String QQ_UNIONID_URL = "https://graph.qq.com/oauth2.0/me";
    /**
     * Set from the WeChat profile in the handler and passed to bindWx as the union ID.
     */
    private String mUnionId;
    private String publicPlatUID = "";
    /**
     * userId, userName, userIcon, platCode and platformNameCN are filled by MyHandler after
     * authorization; userId becomes the open ID in the bind request.
     */
    private String userId = "";
    private String userName = "";
    private String userIcon = "";
    private String platCode = "";
    private String platformNameCN = "";
    /**
     * Holds one WxItemView for each bound social account.
     */
    private LinearLayout lin_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Views are found before listeners are attached, because initListener calls
        // setOnClickListener on them.
        initView();
        initListener();
        initData();

    }

    @Override
    protected void initView() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        iv_back = findViewById(R.id.iv_back);
        rv_psw = findViewById(R.id.rv_psw);
        rv_phone = findViewById(R.id.rv_phone);
        rv_email = findViewById(R.id.rv_email);
        rv_wx = findViewById(R.id.rv_wx);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        tv_wx = findViewById(R.id.tv_wx);
        lin_container = findViewById(R.id.lin_container);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        rv_psw.setOnClickListener(this);
        rv_phone.setOnClickListener(this);
        rv_email.setOnClickListener(this);
        rv_wx.setOnClickListener(this);
    }


    protected void initData() {
        getDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so values changed on the modify screens show
        // when the user comes back.
        initPhoneData();
        initEmailData();
    }

    private void initPhoneData() {
        String mobile = SharedPreferenceUtil.getInstance(this).getMobile();
        if (!StringUtil.isEmpty(mobile)) {
            // A non-empty number is shown through StringUtil.getHidePhone; otherwise a bind prompt
            // is shown.
            String hidePhone = StringUtil.getHidePhone(mobile);
            tv_phone.setText(hidePhone);
        } else {
            tv_phone.setText("绑定手机号");
        }
    }

    private void initEmailData() {
        String email = SharedPreferenceUtil.getInstance(this).getEmail();
        // With no stored email the text keeps whatever it already had, since there is no else
        // branch.
        if (!StringUtil.isEmpty(email)) {
            String hideEmail = StringUtil.getHideEmail(email);
            tv_email.setText(hideEmail);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rv_psw:
                NavigationUtils.navigation(AccountSafeActivity.this, ModifyPswActivity.class);
                break;
            case R.id.rv_phone:
                NavigationUtils.navigation(AccountSafeActivity.this, ModifyPhoneActivity.class);
                break;
            case R.id.rv_email:
                NavigationUtils.navigation(AccountSafeActivity.this, ModifyEmailActivity.class);
                break;
            case R.id.rv_wx:
                //绑定微信
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // A stored authorization is removed first so authorize starts a fresh sign-in
                // instead of reusing the cached account.
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                authorize(wechat);
                break;
        }
    }

    /**
     * 获取已绑定的社会化账号列表
     */
    private void getDataList() {
        // Both callbacks close the loading dialog.
        showLoadingDialog();
        UserDataManager.getInstance().getSocialAccount(mHttpHelper, new UserDataManager.CallBack<Pmphstaff022ResponseBean>() {
            @Override
            public void success(Pmphstaff022ResponseBean data) {
                closeLoadingDialog();
                if (data != null) {
                    if (!StringUtil.isEmpty(data.getSuccess()) && TextUtils.equals("ok", data.getSuccess())) {
                        // Any non-null response is rendered, ok or not; a non-ok one also shows
                        // its message if there is one.
                        disposeResult(data);
                    } else {
                        disposeResult(data);
                        if (!StringUtil.isEmpty(data.getMessage())) {
                            ToastUtil.show(data.getMessage());
                        }
                    }
                } else {
                    // A null body leaves the current list unchanged.
                    ToastUtil.show("服务异常, 请稍后重试");
                }
            }

            @Override
            public void failed(String msg) {
                closeLoadingDialog();
                // A failed request empties the list.
                disposeResult(null);
            }
        });
    }

    private void disposeResult(Pmphstaff022ResponseBean data) {
        // The container is cleared before rows are added so repeated refreshes do not duplicate
        // rows; a null response or an empty list leaves it empty. For example, three accounts give
        // three WxItemView rows.
        if (data != null && !ListUtils.isEmpty(data.getSocialAccountList())) {
            lin_container.removeAllViews();
            for (int i = 0; i < data.getSocialAccountList().size(); i++) {
                WxItemView wxItemView = new WxItemView(this);
                wxItemView.setData(data.getSocialAccountList().get(i));
                lin_container.addView(wxItemView);
            }
        } else {
            lin_container.removeAllViews();
        }
    }


    /**
     * 解除绑定
     */
    public void goUnbind(final Pmphstaff022ResponseBean.SocialAccount socialAccount) {
        // Builds a confirm dialog from dialog_bind_wx; only the confirm button starts the unbind
        // call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_wx, null);
        TextView tv_info = view.findViewById(R.id.tv_dialog_single_button_info);
        tv_info.setText("是否解除与该微信账号的绑定？");
        final TextView tv_cancel = view.findViewById(R.id.tv_dialog_single_button_cancel);
        final TextView tv_confirm = view.findViewById(R.id.tv_dialog_single_button_confirm);
        Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show and replaces the dialog's content.
        dialog.setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request starts before the dialog closes; its result arrives later
                // through the callback.
                unbindWX(socialAccount);
                dialog.dismiss();
            }
        });
    }

    private void unbindWX(Pmphstaff022ResponseBean.SocialAccount socialAccount) {
        showLoadingDialog();
        UserDataManager.getInstance().unbindSocialAccount(mHttpHelper, socialAccount, new UserDataManager.CallBack<Pmphstaff021ResponseBean>() {
            @Override
            public void success(Pmphstaff021ResponseBean data) {
                closeLoadingDialog();
                if (data != null) {
                    if (!StringUtil.isEmpty(data.getSuccess()) && TextUtils.equals("ok", data.getSuccess())) {
                        // On success the list is fetched again instead of being edited locally, so
                        // it matches the server.
                        getDataList();
                    } else {
                        if (!StringUtil.isEmpty(data.getMessage())) {
                            ToastUtil.show(data.getMessage());
                        }
                    }
                } else {
                    ToastUtil.show("服务异常, 请稍后重试");
                }
            }

            @Override
            public void failed(String msg) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Sends the WeChat nickname as the user name, userId as the open ID, plus the union ID and the
     * platform code.
     */
    private void bindWx(String platCode, String openId, String unionId, String userName, String platformNameCN) {
        showLoadingDialog();
        LoginBindSocialRequestBean bean = new LoginBindSocialRequestBean();
        bean.setUserName(userName);
        bean.setOpenID(openId);
        bean.setUnionID(unionId);
        bean.setPlatCode(platCode);
        UserDataManager.getInstance().bindSocial(mHttpHelper, bean, new UserDataManager.CallBack<LoginResAccountBean>() {
            @Override
            public void success(LoginResAccountBean data) {
                closeLoadingDialog();
                if (data != null) {
                    if (!StringUtil.isEmpty(data.getSuccess()) && TextUtils.equals("ok", data.getSuccess())) {
                        // A successful bind refreshes the list so the new account row appears.
                        getDataList();
                    } else {
                        if (!StringUtil.isEmpty(data.getMessage())) {
                            ToastUtil.show(data.getMessage());
                        }
                    }
                } else {
                    ToastUtil.show("服务异常, 请稍后重试");
                }
            }

            @Override
            public void failed(String msg) {
                closeLoadingDialog();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //i 为操作类型，8 表示获取用户资料
        Log.e("TAG", "onComplete: " + "授权成功");
        // Only the profile fetch started by showUser is forwarded; the platform name and result
        // map go into an array as index 0 and index 1 for MyHandler.
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), hashMap};
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        //i 为操作类型，8 表示获取用户资料
        Log.e("TAG", "onComplete: " + "授权失败" + throwable.toString());
        if (i == Platform.ACTION_USER_INFOR) {
            // Errors and cancels carry no data, so an empty message with the code is enough.
            mHandler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        //i 为操作类型，8 表示获取用户资料
        Log.e("TAG", "onComplete: " + "取消授权");
        if (i == Platform.ACTION_USER_INFOR) {
            mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }


    /**
     * 发起第三方授权并获取用户资料
     *
     * @param platform 目标平台
     */
    private void authorize(Platform platform) {
        // A null platform is ignored.
        if (platform == null) {
            return;
        }
        // Results come back to the onComplete, onError and onCancel methods of this activity.
        platform.setPlatformActionListener(this);
        //true不使用SSO授权，false使用SSO授权
        platform.SSOSetting(false);
        //获取用户资料
        platform.showUser(null);

    }

    /**
     * Moves authorization results onto the main thread and writes the activity's profile fields
     * before binding.
     */
    class MyHandler extends Handler {
        private final WeakReference<AccountSafeActivity> mActivity;

        public MyHandler(AccountSafeActivity activity) {
            mActivity = new WeakReference<AccountSafeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cancel and error messages are received but change nothing.
            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                }
                break;
                case MSG_AUTH_ERROR: {
                }
                break;
                case MSG_AUTH_COMPLETE: {
                    // Unpacks the array built in onComplete in the same order: name first, then
                    // map.
                    Object[] objs = (Object[]) msg.obj;
                    String platform = (String) objs[0];
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                    // Profile values are read from the platform's stored data, not from the result
                    // map.
                    Platform platView = ShareSDK.getPlatform(platform);
                    userId = platView.getDb().getUserId();
                    userName = platView.getDb().getUserName();
                    userIcon = platView.getDb().getUserIcon();
                    platView.getDb().exportData();

                    // Only WeChat results lead to a bind; for other platforms only the fields are
                    // updated.
                    if (Wechat.NAME.equals(platform)) {
                        platCode = "Wechat";
                        platformNameCN = "微信";
                        // The union ID is read from the stored data under the key unionid.
                        String unionId = platView.getDb().get("unionid");
                        mUnionId = unionId;
                        Log.i("unionid", "Wechat unionid:" + mUnionId);
                        userId = platView.getDb().getUserId();


                        Log.d("==tag", "platCode==" + platCode);
                        Log.d("==tag", "userId==" + userId);
                        Log.d("==tag", "mUnionId==" + mUnionId);
                        Log.d("==tag", "userName==" + userName);
                        Log.d("==tag", "platformNameCN==" + platformNameCN);

                        //授权完成后绑定
                        bindWx(platCode, userId, mUnionId, userName, platformNameCN);
                    }
                }
                break;
            }
        }
    }
}
