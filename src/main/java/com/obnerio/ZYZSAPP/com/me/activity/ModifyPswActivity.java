/*
 * Lets a signed-in user set a new password with an SMS code sent to the mobile number stored in
 * SharedPreferenceUtil. Tapping the code label opens WebActivity when no countdown is running. A
 * successful EventVerCodeBean on the bus then triggers the code request, and an accepted reply
 * starts a 60-second countdown in which SafeHandler calls sendRefreshMsg once per second. The
 * submit button is enabled only while both inputs hold non-blank text, and a tap runs
 * validateInformation before setNewPsw posts the change. The EventBus registration in initView is
 * paired with unregistering and clearing the handler in onDestroy.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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
import com.obnerio.ZYZSAPP.com.common.bean.login.SetPswReq;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeReq;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeResBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.login.FindPswordEmailActivity;
import com.obnerio.ZYZSAPP.com.login.WebActivity;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPswActivity extends RwBaseActivity implements View.OnClickListener {

    /**
     * Message what-codes used with SafeHandler; handleMessage reacts to MSG_REFRESH_TIME by
     * running the next countdown step.
     */
    private static final int MSG_REFRESH_TIME = 1;//倒计时刷新
    private static final int MSG_GET_CODE_SUCCESS = 2;//获取验证码成功
    private static final int MSG_GET_CODE_FAILED = 3;//获取验证码失败
    /**
     * Created in initView and set to null in onDestroy; sendRefreshMsg checks it for null, so no
     * tick runs after teardown.
     */
    protected SafeHandler handler;

    private ImageView tv_back;//返回
    private TextView tv_phone;//手机号
    private TextView tv_ver_code;//验证码
    private EditText et_ver_code;//验证码
    private EditText et_psw;//密码
    private Button bt_action;
    private ImageView iv_show_psw;//显示密码
    /**
     * Seconds left in the countdown; sendRefreshMsg shows the value and then decrements it, and
     * reSetTimeStatics puts it back to 60 once it reaches 0.
     */
    private int mTotalTime = 60;// 计时时间
    /**
     * True while the countdown runs; while it is set, taps on the code label are ignored, so no
     * new code can be requested.
     */
    private boolean isCounting = false;
    /**
     * Whether the password field currently shows plain text; flipped on each tap of iv_show_psw.
     */
    private boolean isCleartextPsw = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // initView must run before initListener, which attaches listeners to the views that
        // initView looks up.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        String tel = SharedPreferenceUtil.getInstance(this).getMobile();
        if (!StringUtil.isEmpty(tel)) {
            // Shows the stored mobile in the form returned by StringUtil.getHidePhone; with no
            // stored mobile, a fixed prompt is shown instead.
            String phone = StringUtil.getHidePhone(tel);
            tv_phone.setText("您的手机号: " + phone);
        } else {
            tv_phone.setText("您的手机号：" + "绑定手机号");
        }
    }

    @Override
    protected void initView() {
        // This registration is what lets checkCode receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Built before any countdown can start, since sendRefreshMsg does nothing while handler is
        // null.
        handler = new SafeHandler(this);
        tv_back = ((ImageView) findViewById(R.id.tv_back));
        tv_phone = ((TextView) findViewById(R.id.tv_phone));
        tv_ver_code = ((TextView) findViewById(R.id.tv_ver_code));
        et_ver_code = ((EditText) findViewById(R.id.et_ver_code));
        et_psw = ((EditText) findViewById(R.id.et_psw));
        bt_action = ((Button) findViewById(R.id.bt_action));
        iv_show_psw = ((ImageView) findViewById(R.id.iv_show_psw));
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_ver_code.setOnClickListener(this);
        bt_action.setOnClickListener(this);
        iv_show_psw.setOnClickListener(this);

        // Both watchers re-evaluate the submit button on every edit, so the button follows the
        // current contents of either field.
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
        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetBtStatics();
                // The visibility toggle is hidden while the password field is empty and shown once
                // it has any text.
                if (StringUtil.isEmpty(s)) {
                    iv_show_psw.setVisibility(View.INVISIBLE);
                } else {
                    iv_show_psw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial state: with both fields empty, the button starts disabled.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ver_code:
                // No new code request can start while a countdown is running.
                if (!isCounting) {
                    NavigationUtils.navigation(this, WebActivity.class);
                }
                break;
            case R.id.bt_action:
                // The request is sent only when every local check in validateInformation passes.
                if (validateInformation()) {
                    setNewPsw();
                }
                break;
            case R.id.iv_show_psw://显示密码
                if (isCleartextPsw) {
                    iv_show_psw.setImageResource(R.mipmap.psw_hide);
                    isCleartextPsw = false;
                    // Switching between the password and visible-password input types changes how
                    // the text is drawn without altering the text.
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    iv_show_psw.setImageResource(R.mipmap.psw_show);
                    isCleartextPsw = true;
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor back after the last character once the input type has changed.
                et_psw.setSelection(et_psw.getText().toString().length());
                break;

            case R.id.tv_email:
                NavigationUtils.navigation(this, FindPswordEmailActivity.class);
                finish();
                break;

            case R.id.tv_feedback:
                NavigationUtils.navigation(this, FeedBackActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread for each EventVerCodeBean posted on the default bus. Events are
     * ignored when isActive is false, and a successful one passes its ticket and random string
     * into the code request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean bean) {
        if (!isActive) {
            return;
        }
        if (bean.isSuccess()) {
            getVerCode(bean.getTicket(), bean.getRandStr());
        } else {
            ToastUtil.show(this, "验证失败");
        }
    }

    /**
     * Builds the code request from the stored validate value and mobile plus the ticket and random
     * string, then posts it under the request name pmphstaff014. The loading dialog is closed in
     * both the success and the failure callback.
     */
    private void getVerCode(String ticket, String randStr) {
        VerCodeReq msgReq = new VerCodeReq();
        msgReq.setApp("Android");
        msgReq.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        msgReq.setTicket(ticket);
        msgReq.setRandStr(randStr);
        msgReq.setAddressType("Mobile");
        msgReq.setAddress(SharedPreferenceUtil.getInstance(this).getMobile());
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff014", msgReq, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in the shared mDisposable field; each new request
                // replaces the earlier one.
                mDisposable = d;
            }

            @Override
            public void onSuccess(VerCodeResBean bean) {
                closeLoadingDialog();
                disposeVerCodeResult(bean);
            }

            @Override
            public void ondFail(String msg) {
                closeLoadingDialog();
                ToastUtil.show(ModifyPswActivity.this, msg);
            }
        });
    }

    /**
     * Only status "1" with success "ok" starts the countdown. "fail" and the listed error statuses
     * show the server message, or a fixed fallback text when the message is empty. A status not
     * listed here shows nothing.
     */
    private void disposeVerCodeResult(VerCodeResBean bean) {
        switch (bean.getStatus()) {
            case "1":
                String verCodeStatus = bean.getSuccess();
                if (verCodeStatus.equals("ok")) {
                    // Starts the countdown: the first call shows 60s, sets isCounting and
                    // schedules the next tick one second later.
                    sendRefreshMsg();
                    Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (verCodeStatus.equals("fail")) {
                    Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case "0":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "获取验证码失败");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "822":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "接口异常");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "832":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "用户未找到");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "842":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "新密码不能与原密码相同");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;
        }
    }

    /**
     * Sends the stored mobile and validate value with the trimmed code and new password under the
     * request name pmphstaff005; the reply is parsed into the same VerCodeResBean type as the code
     * request.
     */
    private void setNewPsw() {
        SetPswReq req = new SetPswReq();
        req.setApp("Android");
        req.setMobile(SharedPreferenceUtil.getInstance(this).getMobile());
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        req.setCode(et_ver_code.getText().toString().trim());
        req.setNewPassword(et_psw.getText().toString().trim());
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff005", req, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(VerCodeResBean bean) {
                closeLoadingDialog();
                disposeNewPswResult(bean);
            }

            @Override
            public void ondFail(String msg) {
                closeLoadingDialog();
                ToastUtil.show(ModifyPswActivity.this, msg);
            }
        });
    }

    /**
     * Only status "1" with success "ok" treats the change as done, showing the message and closing
     * the screen. The other listed statuses fall back to fixed text when the message is empty, and
     * the default branch shows a message only when there is one.
     */
    private void disposeNewPswResult(VerCodeResBean bean) {
        //状态码说明：1:成功  862:短信验证码错误 910:密码格式不对 1110:验证码已过期 1111:验证码已失效 1112:非法请求 1113:错误的请求数据
        switch (bean.getStatus()) {
            case "1":
                String status = bean.getSuccess();
                if (status.equals("ok")) {
                    ToastUtil.show(bean.getMessage());
                    finish();
                } else if (status.equals("fail")) {
                    Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case "862":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "短信验证码错误！");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "910":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "新密码格式不对");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "1110":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "验证码已过期！");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "1111":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "验证码已失效！");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "1112":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "非法请求！");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            case "1113":
                if (StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, "错误的请求数据！");
                } else {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;

            default:
                if (!StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, bean.getMessage());
                }
        }
    }

    /**
     * Enables the submit button only when both trimmed fields are non-empty. For example, code
     * "123456" with a password of three spaces trims to an empty password and leaves the button
     * disabled. The two conditions are exact opposites, so exactly one branch runs.
     */
    private void resetBtStatics() {
        if (TextUtils.isEmpty(et_ver_code.getText().toString().trim()) || TextUtils.isEmpty
                (et_psw.getText().toString().trim())) {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_action.setEnabled(false);
        }
        if (!TextUtils.isEmpty(et_ver_code.getText().toString().trim()) && !TextUtils.isEmpty(et_psw
                .getText().toString().trim())) {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg);
            bt_action.setEnabled(true);
        }
    }

    /**
     * 刷新验证码倒计时
     */
    public void sendRefreshMsg() {
        if (handler != null) {
            // At zero the countdown ends: the label returns to its prompt, pending ticks are
            // removed and the timer is reset.
            if (mTotalTime <= 0) {
                isCounting = false;
                tv_ver_code.setText("获取验证码");
                handler.removeMessages(MSG_REFRESH_TIME);
                reSetTimeStatics(true);
                // reSetTimeStatics(true) enables the button unconditionally, so this call
                // re-applies the rule that both fields must be filled.
                resetBtStatics();
            } else {
                isCounting = true;
                tv_ver_code.setText("重新发送(" + mTotalTime + "s)");
                // The value is shown first and then decremented. Starting from 60, the label reads
                // 60s down to 1s over 60 calls, and the 61st call reaches the zero branch.
                mTotalTime--;
                handler.sendEmptyMessageDelayed
                        (MSG_REFRESH_TIME, 1000);
            }
        }
    }

    /**
     * 重置计时状态
     */
    private void reSetTimeStatics(boolean clickEnable) {
        // Restores the full 60 seconds for the next countdown and sets the submit button's enabled
        // state and background together.
        mTotalTime = 60;
        bt_action.setEnabled(clickEnable);
        if (clickEnable) {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg);
        } else {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg_disable);
        }
    }

    /**
     * 验证数据的合法性
     */

    private boolean validateInformation() {
        // Checks run in order: empty code, empty password, code format, password format. The first
        // failure shows its message and returns false.
        if (TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_ver_code, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_psw.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isValidateVerCode(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.error_code_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isValidatePsw(et_psw.getText().toString().trim())) {
            Toast.makeText(this, R.string.error_psw_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further checkCode deliveries to this destroyed activity.
        EventBus.getDefault().unregister(this);
        handler.removeMessages(MSG_REFRESH_TIME);
        handler.removeMessages(MSG_GET_CODE_FAILED);
        handler.removeMessages(MSG_GET_CODE_SUCCESS);
        // Nulling the handler turns any later sendRefreshMsg call into a no-op.
        handler = null;
    }

    /**
     * Posts on the main looper and holds the activity only through a weak reference, so a pending
     * delayed tick does not keep a destroyed activity reachable.
     */
    protected static class SafeHandler extends Handler {
        private final WeakReference<ModifyPswActivity> weakReference;

        SafeHandler(ModifyPswActivity activity) {
            super(Looper.getMainLooper());
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the activity is gone, so the message is dropped.
            if (weakReference.get() == null) {
                return;
            }
            ModifyPswActivity activity = weakReference.get();
            if (msg.what == MSG_REFRESH_TIME) {
                // Each tick calls sendRefreshMsg, which may schedule the next tick; this loop
                // drives the countdown.
                activity.sendRefreshMsg();
            }
        }
    }
}
