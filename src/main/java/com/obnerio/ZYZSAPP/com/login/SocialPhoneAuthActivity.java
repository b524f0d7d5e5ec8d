/*
 * Runs the screen where a user who has just signed in through a social platform gives a phone
 * number and SMS code so the social identity can be linked to an account. Tapping the code link
 * opens WebActivity, whose check result comes back as an EventVerCodeBean over EventBus; that
 * triggers the pmphstaff003 SMS request, and its success starts a one-second countdown driven by
 * SafeHandler. The next button sends pmphstaff010; a plain success saves the user and binds the
 * social data through pmphstaff016, while status 885 opens a bottom dialog of accounts that leads
 * to UserAuthActivity or to account creation through pmphstaff017. The countdown fields, the last
 * login response and mDisposable are shared across these callbacks, and each new request
 * overwrites mDisposable.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginPmph017RequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginReqPhoneBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResPhoneBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeReq;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeResBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.login.utils.SocialLoginDataProvider;
import com.obnerio.ZYZSAPP.com.login.utils.SocialLoginEventDispatcher;
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.userinfo.UserInfoManager;
import com.obnerio.ZYZSAPP.com.utils.ListUtils;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on RwBaseActivity for isActive, mHttpHelper, mDisposable and the loading dialog helpers;
 * onCreate must call initView before initListener because the listeners are attached to the views
 * that initView looks up.
 */
public class SocialPhoneAuthActivity extends RwBaseActivity implements View.OnClickListener {
    private ImageView tv_back;
    private TextView tv_bind;
    private TextView tv_tips;
    private TextView tv_feedback;
    private TextView tv_ver_code;
    private EditText et_ver_code;
    private EditText et_num;
    private Button bt_next;

    private static final int MSG_REFRESH_TIME = 1;
    private static final int MSG_GET_CODE_SUCCESS = 2;
    private static final int MSG_GET_CODE_FAILED = 3;
    /**
     * Seconds left in the resend countdown; sendRefreshMsg shows this value and then decrements
     * it, and reSetTimeStatics puts it back to 60.
     */
    private int mTotalTime = 60;  //60秒
    private CircleImageView iv_head;
    private String userName;
    private String userIcon;
    /**
     * True from the first countdown tick until the count reaches zero; while it is true, tapping
     * the code link does not open the verification page again.
     */
    private boolean isCounting = false;
    private ImageView iv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_phone_auth);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Assumes the starting intent carries extras; "key" and "key1" hold the display name and
        // avatar URL, which are later forwarded to SocialAccountAuActivity and used by bindSocial.
        userName = getIntent().getExtras().getString("key");
        userIcon = getIntent().getExtras().getString("key1");
        Log.d("icon","icon=="+userIcon);
        // Registered here and unregistered in onDestroy, so checkCode can receive verification
        // results for the whole life of the activity.
        EventBus.getDefault().register(this);
        // Must exist before any countdown starts, because sendRefreshMsg does nothing while
        // handler is null.
        handler = new SafeHandler(this);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_ver_code = (TextView) findViewById(R.id.tv_ver_code);
        et_ver_code = (EditText) findViewById(R.id.et_ver_code);
        et_num = (EditText) findViewById(R.id.et_num);
        bt_next = (Button) findViewById(R.id.bt_next);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_tips.setText(userName + "首次登录，请绑定人卫账号!");
        Glide.with(this).load(userIcon).into(iv_head);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_ver_code.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon is shown only while the number field has text; an empty field
                // hides it but keeps its space in the layout.
                if (TextUtils.isEmpty(s)){
                    iv_cancel.setVisibility(View.INVISIBLE);
                }else {
                iv_cancel.setVisibility(View.VISIBLE);
                }
                // Each edit to either field recomputes the next button, so its state always
                // follows the current contents of both fields.
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_ver_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting state, which is disabled when both fields start out empty.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(this, FeedBackActivity.class);
                break;
            case R.id.tv_bind:
                Bundle bundle = new Bundle();
                bundle.putString("key", userName);
                bundle.putString("key1", userIcon);
                NavigationUtils.navigation(this, SocialAccountAuActivity.class, bundle);
                break;
            case R.id.tv_ver_code:
                // validatePhoneNumber runs first and shows its own toast on failure; the SMS
                // request is not sent here but later in checkCode, once the verification page
                // reports back.
                if (validatePhoneNumber() && !isCounting) {
                    NavigationUtils.navigation(SocialPhoneAuthActivity.this, WebActivity.class);
                }
                break;
            case R.id.bt_next:
                if (validateInformation()) {
                    // The button can be enabled by non-blank text alone, so the format checks in
                    // validateInformation are what stop a malformed number or code from being
                    // sent.
                    login();
                }
                break;
            case R.id.iv_cancel:
                // Clearing the text fires the watcher, which hides this icon and disables the next
                // button.
                et_num.setText("");
                break;
            default:
                break;
        }

    }

    /**
     * 验证完毕拿到参数进行获取验证码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean event) {
        // Returns early when the inherited isActive flag is false, so a verification result
        // delivered while this screen is inactive sends no SMS request.
        if (!this.isActive) {
            return;
        }
        if (event.isSuccess()) {
            // The ticket and random string from the verification page are passed to the
            // pmphstaff003 request unchanged.
            getVerCode(event.getTicket(), event.getRandStr());
        } else {
            ToastUtil.show(this, "验证失败");
        }
    }

    private void getVerCode(String ticket, String randStr) {
        VerCodeReq verCodeReq = new VerCodeReq();
        verCodeReq.setApp("Android");
        // The number is read when the event arrives, not when the link was tapped, so an edit made
        // in between changes which number receives the code.
        verCodeReq.setMobile(et_num.getText().toString().trim());
        verCodeReq.setValidate(SharedPreferenceUtil.getInstance(SocialPhoneAuthActivity.this).getValidate());
        verCodeReq.setTicket(ticket);
        verCodeReq.setRandStr(randStr);
        showLoadingDialog();
        // The subscription handle replaces whatever mDisposable held before, so only the most
        // recent request is tracked.
        mHttpHelper.loginExecutePost("pmphstaff003", verCodeReq, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(VerCodeResBean verCodeResBean) {
                closeLoadingDialog();
                disposeVerCodeResult(verCodeResBean);
            }

            @Override
            public void ondFail(String error) {
                closeLoadingDialog();
                ToastUtil.show(SocialPhoneAuthActivity.this, error);
            }
        });
    }

    /**
     * 获取验证码结果的处理
     */
    private void disposeVerCodeResult(VerCodeResBean verCodeResBean) {
        // Only status 1 with success "ok" starts the countdown; statuses 0, 822 and 832 show the
        // server message, or a fixed fallback when it is empty, and any other status shows
        // nothing.
        switch (verCodeResBean.getStatus()) {
            case "1":
                // A success value other than "ok" or "fail" produces no feedback at all.
                if (verCodeResBean.getSuccess().equals("ok")) {
                    ToastUtil.show("获取验证码成功");
                    // The first call shows 60, leaves 59 and schedules the next tick one second
                    // later.
                    sendRefreshMsg();
                } else if (verCodeResBean.getSuccess().equals("fail")) {
                    Toast.makeText(this, verCodeResBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "0":
                if(StringUtil.isEmpty(verCodeResBean.getMessage()))
                    ToastUtil.show(SocialPhoneAuthActivity.this,  "获取验证码失败");
                else
                    ToastUtil.show(SocialPhoneAuthActivity.this, verCodeResBean.getMessage());
                break;
            case "822":
                if(StringUtil.isEmpty(verCodeResBean.getMessage()))
                    ToastUtil.show(SocialPhoneAuthActivity.this,  "接口异常");
                else
                    ToastUtil.show(SocialPhoneAuthActivity.this, verCodeResBean.getMessage());
                break;
            case "832":
                if(StringUtil.isEmpty(verCodeResBean.getMessage()))
                    ToastUtil.show(SocialPhoneAuthActivity.this,  "用户未找到");
                else
                    ToastUtil.show(SocialPhoneAuthActivity.this,  verCodeResBean.getMessage());
                break;
            default:
                break;
        }
    }


    /**
     * 重置状态
     */
    private void resetBtStatics() {
        // The two conditions are exact opposites: the button is disabled when either trimmed field
        // is empty and enabled only when both hold text, so input made only of spaces counts as
        // empty.
        if (TextUtils.isEmpty(et_num.getText().toString().trim()) || TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_next.setEnabled(false);
        }
        if (!TextUtils.isEmpty(et_num.getText().toString().trim()) && !TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
            bt_next.setEnabled(true);
        }
    }

    /**
     * 第一次获取发送验证码倒计时
     */
    public void sendRefreshMsg() {
        if (handler != null) {
            // Worked through: starting from 60, the label counts down 60, 59, … 1 once per second;
            // the call that finds 0 ends the countdown and restores the label.
            if (mTotalTime <= 0) {
                isCounting = false;
                tv_ver_code.setText("获取验证码");
                handler.removeMessages(MSG_REFRESH_TIME);

                // reSetTimeStatics(true) sets the total back to 60 and enables the button
                // unconditionally, and resetBtStatics right after disables it again unless both
                // fields are filled.
                reSetTimeStatics(true);
                resetBtStatics();
            } else {
                isCounting = true;
                tv_ver_code.setText("重新发送" + "(" + mTotalTime + "s" + ")");

                //再定个消息

                mTotalTime--;
                // Each delayed message comes back through SafeHandler.handleMessage, which calls
                // this method again, so the loop keeps going until the count runs out or the
                // messages are removed.
                handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
            }
        }
    }


    /**
     * Holds the activity only weakly, so pending delayed messages do not keep a destroyed activity
     * in memory; it is bound to the main looper, so the countdown updates views on the UI thread.
     */
    protected static class SafeHandler extends Handler {
        private final WeakReference<SocialPhoneAuthActivity> weakReference;

        SafeHandler(SocialPhoneAuthActivity activity) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<SocialPhoneAuthActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and the countdown
            // simply stops.
            if (weakReference.get() == null) {
                return;
            }
            SocialPhoneAuthActivity activity = weakReference.get();
            // Only the refresh message is handled; any other message code is ignored.
            if (msg.what == MSG_REFRESH_TIME) {
                activity.sendRefreshMsg();
            }
        }
    }

    protected SafeHandler handler;

    /**
     * 重置发送计时状态
     */
    private void reSetTimeStatics(boolean canClick) {
        mTotalTime = 60;
        bt_next.setEnabled(canClick);
        if (canClick) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
        } else {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
        }
    }

    /**
     * 手机号与验证码校验
     */
    private boolean validateInformation() {
        // Checks run in a fixed order and stop at the first failure with one toast; for example,
        // with both fields empty only the phone-number message appears.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(SocialPhoneAuthActivity.this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            Toast.makeText(SocialPhoneAuthActivity.this, R.string.input_ver_code, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Format checks come after the emptiness checks, so a blank code is reported as missing
        // rather than as badly formatted.
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(SocialPhoneAuthActivity.this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isValidateVerCode(et_ver_code.getText().toString().trim())) {
            Toast.makeText(SocialPhoneAuthActivity.this, R.string.error_code_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 手机号码校验
     */
    private boolean validatePhoneNumber() {
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(SocialPhoneAuthActivity.this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(SocialPhoneAuthActivity.this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 手机登录网络请求
     */
    private void login() {
        // Sends the trimmed number, the SMS code and the validate value stored in preferences as
        // the pmphstaff010 request.
        LoginReqPhoneBean loginReqPhoneBean = new LoginReqPhoneBean();
        loginReqPhoneBean.setApp("Android");
        loginReqPhoneBean.setMobile(et_num.getText().toString().trim());
        loginReqPhoneBean.setValidate(SharedPreferenceUtil.getInstance(SocialPhoneAuthActivity.this).getValidate());
        loginReqPhoneBean.setSmsCode(et_ver_code.getText().toString().trim());
        showLoadingDialog();

        mHttpHelper.loginExecutePost("pmphstaff010", loginReqPhoneBean, LoginResPhoneBean.class, new HttpServerNew<LoginResPhoneBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(LoginResPhoneBean loginResPhoneBean) {
                closeLoadingDialog();
                disposeLoginResult(loginResPhoneBean);
            }

            @Override
            public void ondFail(String error) {
                closeLoadingDialog();
                ToastUtil.show(error);
            }
        });
    }


    private void disposeLoginResult(LoginResPhoneBean loginResPhoneBean) {
        // Saved before the switch because showDialog and pmphstaff017 later read getSmsNewUser
        // from this response.
        mLoginResPhoneBean = loginResPhoneBean;
        switch (loginResPhoneBean.getStatus()) {
            case "1":
                if (loginResPhoneBean.getSuccess().equals("ok")) {
                    // User info is saved before binding, and bindSocial takes its token from this
                    // same response.
                    UserInfoManager.getInstance().saveUserInfo(loginResPhoneBean);
                    bindSocial(loginResPhoneBean);
                } else if (loginResPhoneBean.getSuccess().equals("fail")) {
                    Toast.makeText(this, loginResPhoneBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "862":
                // Clearing the code also disables the next button through the field's watcher, so
                // the user has to enter a new code.
                et_ver_code.setText("");
                if (StringUtil.isEmpty(loginResPhoneBean.getMessage()))
                    ToastUtil.show(this, "短信验证码错误");
                else
                    ToastUtil.show(this, loginResPhoneBean.getMessage());
                break;
            case "832":
                if (StringUtil.isEmpty(loginResPhoneBean.getMessage()))
                    ToastUtil.show(this, "改手机号尚未注册账号");
                else
                    ToastUtil.show(this, loginResPhoneBean.getMessage());
                break;
            case "864":
                if (StringUtil.isEmpty(loginResPhoneBean.getMessage()))
                    ToastUtil.show(this, "短信验证码过期");
                else
                    ToastUtil.show(this, loginResPhoneBean.getMessage());
                break;
            case "866":
                if (StringUtil.isEmpty(loginResPhoneBean.getMessage()))
                    ToastUtil.show(this, "错误次数过多,短信验证码失效");
                else
                    Toast.makeText(this, loginResPhoneBean.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case "885":
                // This branch handles a response that carries a list of accounts for the user to
                // choose from.
                accountsList = loginResPhoneBean.getAccount();
                // 按会员剩余天数从多到少排序
                if (accountsList != null) Collections.sort(accountsList, new Comparator<LoginResPhoneBean.Accounts>() {
                    @Override
                    public int compare(LoginResPhoneBean.Accounts o1, LoginResPhoneBean.Accounts o2) {
                        if (o1.getVipAvailableDays() < o2.getVipAvailableDays()) {
                            return 1;
                        } else if (o1.getVipAvailableDays() == o2.getVipAvailableDays()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                // Counts accounts with more than zero days left; with 30, 5 and 0 the count is 2,
                // so showTwo is true and the dialog uses the two-account tip text.
                if (!ListUtils.isEmpty(accountsList)) {
                    int availableDayCount = 0;
                    for (int i = 0; i < accountsList.size(); i++) {
                        if (accountsList.get(i).getVipAvailableDays() > 0) {
                            availableDayCount++;
                        }
                    }
                    boolean showTwo;
                    if (availableDayCount > 1) {
                        showTwo = true;
                    } else {
                        showTwo = false;
                    }
                    // When the list is null or empty no dialog is shown and the user gets no
                    // message.
                    showDialog(showTwo);
                }
                break;
            default:
                // Unlisted statuses show the server message only when it is not empty; otherwise
                // nothing happens.
                if (!StringUtil.isEmpty(loginResPhoneBean.getMessage()))
                    ToastUtil.show(loginResPhoneBean.getMessage());
        }

    }


    /**
     * 绑定社会化账号
     */
    private void bindSocial(LoginResPhoneBean loginResPhoneBean) {
        Log.d("bind111", "start");
        // The pending social login data comes from the SocialLoginDataProvider singleton; when it
        // is null, no request is made and the dispatcher is told the bind failed.
        LoginBindSocialRequestBean requestBean = SocialLoginDataProvider.getInstance().getSocialLoginData();
        if (requestBean == null) {
            Log.d("bind111", "requestBean == null ");
            SocialLoginEventDispatcher.disposeSocialBindResult(SocialPhoneAuthActivity.this, null, false);
            return;
        } else Log.d("bind111", "requestBean != null" + requestBean.getPlatCode());
        // The token returned by the phone login authorizes the pmphstaff016 bind request.
        requestBean.setToken(loginResPhoneBean.getTocken());
        // The display name from the intent overrides the request's name only when it is non-empty.
        if (!StringUtil.isEmpty(userName)) requestBean.setUserName(userName);
        showLoadingDialog();
        HttpHelper.getInstance().loginExecutePost("pmphstaff016", requestBean, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(LoginResAccountBean loginResAccountBean) {
                closeLoadingDialog();
                // Both outcomes are handed to SocialLoginEventDispatcher, which decides what the
                // user sees next; the success flag tells it whether an account bean is present.
                SocialLoginEventDispatcher.disposeSocialBindResult(SocialPhoneAuthActivity.this, loginResAccountBean, true);
            }

            @Override
            public void ondFail(String error) {
                closeLoadingDialog();
                SocialLoginEventDispatcher.disposeSocialBindResult(SocialPhoneAuthActivity.this, null, false);
            }
        });
    }


    /**
     * Always opens MainActivity with the back stack cleared and closes this screen; the failure
     * toast appears only when an account bean was supplied and its success value is not "ok".
     */
    private void disposeSocialBindResult(LoginResAccountBean loginResAccountBean, boolean isAccountBean) {
        if (isAccountBean) {
            if (!loginResAccountBean.getSuccess().equals("ok"))
                Toast.makeText(SocialPhoneAuthActivity.this, "社会化账号绑定失败，请重新绑定", Toast.LENGTH_LONG).show();
        }
        NavigationUtils.navigationClearTop(this, MainActivity.class);
        finish();
    }


    /**
     * Filled and sorted by the 885 branch and read by the dialog's confirm button through
     * mChoiceIndex.
     */
    private List<LoginResPhoneBean.Accounts> accountsList;
    private LoginResPhoneBean mLoginResPhoneBean;
    /**
     * Rebuilt for every dialog and used by the list click handler to move the highlighted choice.
     */
    private PhoneAuthAdapter mAdapter;
    /**
     * Starts at 0, which after sorting is the account with the most days left. It is reset to 0
     * each time the dialog is shown.
     */
    private int mChoiceIndex = 0;

    /**
     * 展示选择账号的Dialog
     */
    private void showDialog(boolean showTwo) {
        // Uses DialogTheme with bottom gravity and full width, so the dialog rises from the bottom
        // edge of the screen.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_bottom_phone_auth, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the chosen position in the activity so the confirm button can read it
                // after the click, and redraws the highlight.
                mChoiceIndex = position;
                mAdapter.choiceChanged(position);
            }
        });
        Button bt_action_one = (Button) view.findViewById(R.id.bt_action_one);
        bt_action_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then creates a new account with the ticket from getSmsNewUser.
                dialog.dismiss();
                pmphstaff017();
            }
        });

        // The create button is hidden when the login response has no new-user ticket;
        // TextUtils.isEmpty treats null the same as an empty value.
        if (TextUtils.isEmpty(mLoginResPhoneBean.getSmsNewUser())) {
            bt_action_one.setVisibility(View.GONE);
        }

        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        // The tip text follows showTwo, which depends on how many accounts still have days left.
        if (showTwo) {
            tv_tips.setText(R.string.phone_auth_tips_two);
        } else {
            tv_tips.setText(R.string.phone_auth_tips_one);
        }
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // Forwards the safe ticket of the chosen account; with no click this is index 0,
                // the account with the most days, for example the one with 30 in a list of 30, 5,
                // 0.
                bundle.putString("key", accountsList.get(mChoiceIndex).getSafeTicket());
                NavigationUtils.navigation(SocialPhoneAuthActivity.this, UserAuthActivity.class, bundle);
            }
        });
        // The adapter is created for each dialog from the current list, and the choice starts
        // again at the first account.
        mChoiceIndex = 0;
        mAdapter = new PhoneAuthAdapter(accountsList, SocialPhoneAuthActivity.this);
        listView.setAdapter(mAdapter);
        // Highlights the first row so a choice is already visible when the dialog opens.
        mAdapter.choiceChanged(mChoiceIndex);

    }


    /**
     * 新建账号
     */
    private void pmphstaff017() {
        LoginPmph017RequestBean requestBean = new LoginPmph017RequestBean();
        requestBean.setApp("Android");
        requestBean.setValidate(SharedPreferenceUtil.getInstance(SocialPhoneAuthActivity.this).getValidate());
        // The ticket comes from the new-user value of the last login response, so this request
        // depends on disposeLoginResult having run first.
        requestBean.setSafeTicket(mLoginResPhoneBean.getSmsNewUser());
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff017", requestBean, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(LoginResAccountBean loginResAccountBean) {
                closeLoadingDialog();
                disposePmphstaff017(loginResAccountBean);
            }

            @Override
            public void ondFail(String error) {
                closeLoadingDialog();
                ToastUtil.show(SocialPhoneAuthActivity.this, error);
            }
        });
    }

    /**
     * 新建账号回调处理
     */
    private void disposePmphstaff017(LoginResAccountBean loginResAccountBean) {
        // Status 1 with "ok" saves the account and opens MainActivity with the back stack cleared;
        // 821 and 883 show the server message and close this screen; other statuses show only a
        // non-empty message.
        switch (loginResAccountBean.getStatus()) {
            case "1":
                if (loginResAccountBean.getSuccess().equals("ok")) {
                    ToastUtil.show(SocialPhoneAuthActivity.this, "登录成功");
                    UserInfoManager.getInstance().saveUserInfo(loginResAccountBean);
                    NavigationUtils.navigationClearTop(this, MainActivity.class);
                    finish();
                } else if (loginResAccountBean.getSuccess().equals("fail")) {
                    Toast.makeText(this, loginResAccountBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "821":
            case "883":
                ToastUtil.show(SocialPhoneAuthActivity.this, loginResAccountBean.getMessage());
                finish();
                break;
            default:
                if (!StringUtil.isEmpty(loginResAccountBean.getMessage()))
                    ToastUtil.show(loginResAccountBean.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in initView, so no further verification
        // events reach this instance.
        EventBus.getDefault().unregister(this);
        // Removing the pending refresh message stops the countdown, so no callback touches views
        // after destruction.
        handler.removeMessages(MSG_REFRESH_TIME);
        handler.removeMessages(MSG_GET_CODE_FAILED);
        handler.removeMessages(MSG_GET_CODE_SUCCESS);
        // Setting handler to null makes any later sendRefreshMsg call a no-op.
        handler = null;
    }
}
