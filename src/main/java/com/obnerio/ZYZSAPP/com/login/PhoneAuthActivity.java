/*
 * Confirms a phone number with an SMS code, then submits both to finish login. A tap on the code
 * link checks the number and opens WebActivity. An EventVerCodeBean delivered later on the main
 * thread supplies a ticket and random string for the code request, and an accepted reply starts a
 * countdown that SafeHandler ticks once a second. The next button can be used only while both
 * fields hold text. It validates them and posts the number, the code and the "key" extra, and an
 * accepted reply saves the user, then either binds a social account or opens MainActivity.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.PhoneAuthReq;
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
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机验证界面
 */
public class PhoneAuthActivity extends RwBaseActivity implements View.OnClickListener {
    /**
     * Message codes for SafeHandler; only MSG_REFRESH_TIME is handled there, and the other codes
     * fall to its default branch.
     */
    private static final int MSG_REFRESH_TIME = 1;
    private static final int MSG_GET_CODE_SUCCESS = 2;
    private static final int MSG_GET_CODE_FAILED = 3;
    /**
     * Posts the countdown ticks; it is created in initView and set to null in onDestroy, after
     * which sendRefreshMsg does nothing.
     */
    protected SafeHandler handler;
    private TextView tv_feedback;
    private TextView tv_ver_code;
    private EditText et_ver_code;
    private EditText et_num;
    private Button bt_next;
    /**
     * Seconds still to show on the code link; it falls by one per tick and is put back to 60 when
     * a countdown ends.
     */
    private int mTotalTime = 60;
    /**
     * True while a countdown runs, so taps on the code link are ignored until it ends.
     */
    private boolean isCounting = false;
    /**
     * Read from the "key" extra and sent unchanged as the strong-certify field of the verification
     * request.
     */
    private String mStrongCertify;
    private ImageView iv_cancel;
    private ImageView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so checkCode receives events only while
        // the screen exists.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras, since getString is called on them directly.
        Bundle extras = getIntent().getExtras();
        mStrongCertify = extras.getString("key");
        // Created before any countdown can start, because sendRefreshMsg skips all work while the
        // handler is null.
        handler = new SafeHandler(this);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_ver_code = (TextView) findViewById(R.id.tv_ver_code);
        et_ver_code = (EditText) findViewById(R.id.et_ver_code);
        et_num = (EditText) findViewById(R.id.et_num);
        bt_next = (Button) findViewById(R.id.bt_next);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_ver_code.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the number field has text.
                if (StringUtil.isEmpty(s)) {
                    iv_cancel.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
                // Every edit in either field re-evaluates whether the next button can be used.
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
                // Same re-evaluation as for the number field, so both fields drive the button.
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the button state for the starting contents, before any typing has happened.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requires a valid number and no running countdown; the code itself is requested
            // later, in checkCode, not here.
            case R.id.tv_ver_code:
                // 发送验证码
                if (validatePhoneNumber()
                        && !isCounting) {
                    NavigationUtils.navigation(this, WebActivity.class);
                }
                break;
            case R.id.bt_next:
                // 进入下一步
                if (validateInformation()) {
                    // Reached only after validateInformation passed; that method toasts the first
                    // failing check instead.
                    action();
                }
                break;
            case R.id.iv_cancel:
                // Clearing the text fires the watcher, which hides this icon and disables the next
                // button.
                et_num.setText("");
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(this, FeedBackActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * The two conditions are opposites, so exactly one branch runs: disabled look when either
     * trimmed field is empty, enabled look when both have text.
     */
    private void resetBtStatics() {
        if (TextUtils.isEmpty(et_num.getText().toString().trim())
                || TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_next.setEnabled(false);
        }
        if (!TextUtils.isEmpty(et_num.getText().toString().trim())
                && !TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
            bt_next.setEnabled(true);
        }
    }

    /**
     * Shows the current count, then decrements it and schedules the next tick one second later.
     * Starting from 60, the link shows 60, 59 … 1; the call after showing 1 finds 0 and ends the
     * countdown. It is first called when the code request succeeds, then once by SafeHandler for
     * each tick.
     */
    public void sendRefreshMsg() {
        if (handler != null) {
            if (mTotalTime > 0) {
                isCounting = true;
                tv_ver_code.setText("重新发送(" + mTotalTime + "s)");
                mTotalTime--;
                handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
            } else {
                isCounting = false;
                tv_ver_code.setText("获取验证码");
                handler.removeMessages(MSG_REFRESH_TIME);
                // Restores mTotalTime to 60 for the next request; the next button then follows the
                // two fields.
                reSetTimeStatics(true);
                resetBtStatics();
            }
        }
    }

    /**
     * Puts the count back to 60 and sets the button from isEnable alone, without looking at the
     * fields.
     */
    private void reSetTimeStatics(boolean isEnable) {
        mTotalTime = 60;
        bt_next.setEnabled(isEnable);
        if (isEnable) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
        } else {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
        }
    }

    /**
     * 验证输入内容
     */
    private boolean validateInformation() {
        // Both fields are checked for emptiness before either format, so an empty code is reported
        // as missing rather than malformed.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_ver_code, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isValidateVerCode(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.error_code_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs the number checks of validateInformation on their own, before a code is requested.
     */
    private boolean validatePhoneNumber() {
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean verCodeBean) {
        // Events that arrive while isActive is false are dropped, so no code request starts from
        // an inactive screen.
        if (!isActive) {
            return;
        }
        if (verCodeBean.isSuccess()) {
            // ticket and randStr pass from the event into the SMS code request unchanged.
            getVerCode(verCodeBean.getTicket(), verCodeBean.getRandStr());
        } else {
            ToastUtil.show(this, "验证失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending ticks are removed before the handler is nulled, so no queued tick reaches this
        // screen after it is destroyed.
        handler.removeMessages(MSG_REFRESH_TIME);
        handler.removeMessages(MSG_GET_CODE_FAILED);
        handler.removeMessages(MSG_GET_CODE_SUCCESS);
        handler = null;
    }

    /**
     * Holds the screen only through a weak reference, so delayed ticks in the main queue do not
     * keep a destroyed screen in memory. A tick whose screen has been collected is dropped.
     */
    protected static class SafeHandler extends Handler {
        private final WeakReference<PhoneAuthActivity> weakReference;

        SafeHandler(PhoneAuthActivity container) {
            // Bound to the main looper, so sendRefreshMsg always runs on the UI thread and can
            // update views.
            super(Looper.getMainLooper());
            weakReference = new WeakReference<PhoneAuthActivity>(container);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            PhoneAuthActivity context = weakReference.get();
            switch (msg.what) {
                case MSG_REFRESH_TIME:
                    context.sendRefreshMsg();
                    break;
                default:
                    break;
            }
        }
    }

    private void action() {
        // The request pairs the typed number and code with the stored validate value and the
        // strong-certify value from the launching intent.
        PhoneAuthReq phoneAuthReq = new PhoneAuthReq();
        phoneAuthReq.setApp("Android");
        phoneAuthReq.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        phoneAuthReq.setMobile(et_num.getText().toString().trim());
        phoneAuthReq.setSmsCode(et_ver_code.getText().toString().trim());
        phoneAuthReq.setStrongCertify(mStrongCertify);
        // The loading dialog is closed in both the success and the failure callback.
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff013",
                phoneAuthReq,
                LoginResAccountBean.class,
                new HttpServerNew<LoginResAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes into the shared mDisposable field, which the code
                        // request and the bind request in this screen also overwrite.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(LoginResAccountBean body) {
                        closeLoadingDialog();
                        disposeResult(body);
                    }

                    @Override
                    public void ondFail(String msg) {
                        closeLoadingDialog();
                        ToastUtil.show(PhoneAuthActivity.this, msg);
                    }
                });
    }

    private void disposeResult(LoginResAccountBean body) {
        // Status "1" carries a second flag in success: "ok" logs in, "fail" shows the server
        // message, and any other value does nothing.
        switch (body.getStatus()) {
            case "1":// 登录成功
                String success = body.getSuccess();
                if (success.equals("ok")) {
                    // The user info is saved before branching, so it is kept whether or not a
                    // social account is bound next.
                    UserInfoManager.getInstance().saveUserInfo(body);
                    // 第三方绑定
                    if (SocialLoginDataProvider.getInstance().isNeedBindSocial()) {
                        bindSocial(body);
                    } else {
                        // Clear-top navigation to MainActivity, then finish also removes this
                        // screen.
                        NavigationUtils.navigationClearTop(this, MainActivity.class);
                        finish();
                    }

                } else if (success.equals("fail")) {
                    Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "862":// 短信验证码错误
                ToastUtil.show(this, "短信验证码错误!");
                break;
            case "202":// 返回账号登录界面，重新登录
                ToastUtil.show(this, body.getMessage());
                NavigationUtils.navigationClearTop(this, LoginAccountActivity.class);
                break;
            default:
                // Unknown statuses show the server message only when it is non-empty.
                if (!StringUtil.isEmpty(body.getMessage())) {
                    ToastUtil.show(this, body.getMessage());
                }
        }
    }

    /**
     * 绑定第三方登录
     */
    private void bindSocial(LoginResAccountBean mBean) {
        // Takes the pending social-login data and adds the token from the login reply. The user
        // name is overridden only when the provider holds a non-empty one.
        LoginBindSocialRequestBean socialLoginData = SocialLoginDataProvider.getInstance().getSocialLoginData();
        socialLoginData.setToken(mBean.getTocken());
        if (!StringUtil.isEmpty(SocialLoginDataProvider.getInstance().getUserName())) {
            socialLoginData.setUserName(SocialLoginDataProvider.getInstance().getUserName());
        }
        showLoadingDialog();
        HttpHelper.getInstance().loginExecutePost("pmphstaff016", socialLoginData, LoginResAccountBean.class,
                new HttpServerNew<LoginResAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(LoginResAccountBean body) {
                        closeLoadingDialog();
                        // Both outcomes go to SocialLoginEventDispatcher: the reply with true on
                        // success, null with false on failure.
                        SocialLoginEventDispatcher.disposeSocialBindResult(PhoneAuthActivity.this, body, true);
                    }

                    @Override
                    public void ondFail(String msg) {
                        closeLoadingDialog();
                        SocialLoginEventDispatcher.disposeSocialBindResult(PhoneAuthActivity.this, null, false);
                    }
                });
    }

    //获取验证码的请求
    private void getVerCode(String ticket, String randStr) {
        // Combines the number currently in the field with the ticket and randStr from the event.
        VerCodeReq req = new VerCodeReq();
        req.setApp("Android");
        req.setMobile(et_num.getText().toString().trim());
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        req.setTicket(ticket);
        req.setRandStr(randStr);
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff003",
                req,
                VerCodeResBean.class,
                new HttpServerNew<VerCodeResBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(VerCodeResBean body) {
                        closeLoadingDialog();
                        disposeVerCodeResult(body);
                    }

                    @Override
                    public void ondFail(String msg) {
                        closeLoadingDialog();
                        ToastUtil.show(PhoneAuthActivity.this, msg);
                    }
                });
    }

    private void disposeVerCodeResult(VerCodeResBean body) {
        // Only status "1" with success "ok" starts the countdown; every other reply leaves the
        // code link ready for another tap at once.
        switch (body.getStatus()) {
            case "1":// 发送验证码成功
                String success = body.getSuccess();
                if (success.equals("ok")) {
                    ToastUtil.show(this, "获取验证码成功");
                    sendRefreshMsg();
                } else if (success.equals("fail")) {
                    Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "0":
                // Status "0" falls back to a generic failure text when the server sends no
                // message.
                if (StringUtil.isEmpty(body.getMessage())) {
                    ToastUtil.show(this, "获取验证码失败");
                } else {
                    ToastUtil.show(this, body.getMessage());
                }
                break;
            default:
                if (!StringUtil.isEmpty(body.getMessage())) {
                    ToastUtil.show(body.getMessage());
                }
        }
    }
}
