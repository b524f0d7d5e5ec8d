/*
 * Lets the user change the bound phone number in two stages. Tapping the code label validates the
 * number and, when no countdown is running, opens WebActivity. The verification result comes back
 * as an EventVerCodeBean on the main thread, and its ticket and random string are sent with the
 * number to request an SMS code. A confirmed send starts a 60-second countdown that SafeHandler
 * drives one message per second. Submitting validates both fields and calls modifyPhoneNumber; a
 * status "1" reply with success "ok" stores the new mobile and closes the screen. EventBus
 * registration and the handler live from initView until onDestroy.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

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
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeReq;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeResBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff024Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff024ResponseBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.login.WebActivity;
import com.obnerio.ZYZSAPP.com.me.data.UserDataManager;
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

public class ModifyPhoneActivity extends RwBaseActivity implements View.OnClickListener {

    /**
     * Message id for one countdown tick; SafeHandler acts only on this id.
     */
    private static final int MSG_REFRESH_TIME = 1;
    private static final int MSG_GET_CODE_SUCCESS = 2;//获取验证码成功
    private static final int MSG_GET_CODE_FAILED = 3;//获取验证码失败
    protected SafeHandler handler;
    /**
     * Seconds left on the countdown; each tick decrements it, and reSetTimeStatics puts it back to
     * 60.
     */
    private int mTotalTime = 60;
    private ImageView tv_back;
    private ImageView iv_cancel;
    private TextView tv_ver_code;
    private EditText et_ver_code;
    private EditText et_num;
    private Button bt_action;
    /**
     * True while the countdown runs; it blocks reopening the verification page, so no second code
     * can be requested.
     */
    private boolean isCounting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so checkCode only receives events while
        // the screen exists.
        EventBus.getDefault().register(this);
        // Built on the main looper, so ticks run sendRefreshMsg on the UI thread where it may
        // touch views.
        handler = new ModifyPhoneActivity.SafeHandler(this);
        tv_back = findViewById(R.id.tv_back);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_ver_code = findViewById(R.id.tv_ver_code);
        et_ver_code = findViewById(R.id.et_ver_code);
        et_num = findViewById(R.id.et_num);
        bt_action = findViewById(R.id.bt_action);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_ver_code.setOnClickListener(this);
        bt_action.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear icon tracks only the phone field, matching iv_cancel clearing only
                // et_num.
                if (StringUtil.isEmpty(s)) {
                    iv_cancel.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_ver_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Sets the starting state (disabled) because the watchers fire only on later edits.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_action:
                if (validateInformation()) {
                    action();
                }
                break;
            case R.id.iv_cancel:
                et_num.setText("");
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(this, FeedBackActivity.class);
                break;
            case R.id.tv_ver_code:
                if (validatePhoneNumber()) {
                    // The number is validated even during a countdown, so a bad number still shows
                    // a toast; a valid one does nothing until counting stops.
                    if (!isCounting) {
                        NavigationUtils.navigation(this, WebActivity.class);
                    }
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void resetBtStatics() {
        // Together the two checks leave the button enabled exactly when both trimmed fields are
        // non-empty, and disabled otherwise.
        if (TextUtils.isEmpty(et_num.getText().toString().trim()) || TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_action.setEnabled(false);
        }

        if (TextUtils.isEmpty(et_num.getText().toString().trim()) || TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            return;
        } else {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg);
            bt_action.setEnabled(true);
        }
    }

    public void sendRefreshMsg() {
        if (handler == null) {
            return;
        }
        // Trace: the first call shows 60s and sets 59; the call at 1 shows 1s and sets 0; the next
        // call, about 60 seconds after the first, lands here and restores the label.
        if (mTotalTime <= 0) {//倒计时结束
            isCounting = false;
            tv_ver_code.setText("获取验证码");
            // Drops any tick still queued so the finished countdown cannot restart itself.
            handler.removeMessages(MSG_REFRESH_TIME);
            // Also sets mTotalTime back to 60; the submit button then follows the two fields.
            reSetTimeStatics(true);
            resetBtStatics();
        } else {
            isCounting = true;
            tv_ver_code.setText("重新发送(" + mTotalTime + "s)");
            mTotalTime--;
            // The delayed message comes back through SafeHandler, which calls this method again,
            // forming the loop.
            handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
        }
    }

    private void reSetTimeStatics(boolean enable) {
        mTotalTime = 60;
        // The enable flag drives both the enabled state and the background together; the one
        // caller passes true and then lets resetBtStatics correct it from the fields.
        bt_action.setEnabled(enable);
        if (enable) {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg);
        } else {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg_disable);
        }
    }

    private boolean validateInformation() {
        // 1.判断是否为空
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_ver_code, Toast.LENGTH_SHORT).show();
            return false;
        }

        // 2.判断电话号码
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_error1, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Rejects re-binding the number already stored for this user, compared exactly after
        // trimming.
        if (TextUtils.equals(et_num.getText().toString().trim(), SharedPreferenceUtil.getInstance(this).getMobile())) {
            Toast.makeText(this, R.string.input_phone_error2, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Code format is checked last, so phone errors are reported before code errors.
        if (!StringUtil.isValidateVerCode(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.error_code_format, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean validatePhoneNumber() {
        // 1.判断是否为空
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        // 2.判断电话号码
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_error1, Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean eventVerCodeBean) {
        // Events that arrive while isActive is false are dropped, so a verification result is
        // ignored unless the screen is active.
        if (!isActive) {
            return;
        }
        if (eventVerCodeBean.isSuccess()) {
            // The ticket and random string from the verification page are passed straight into the
            // SMS-code request.
            getVerCode(eventVerCodeBean.getTicket(), eventVerCodeBean.getRandStr());
        } else {
            ToastUtil.show(this, "验证失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending messages are removed before the handler is nulled; any stray call to
        // sendRefreshMsg then returns at its null check.
        handler.removeMessages(MSG_REFRESH_TIME);
        handler.removeMessages(MSG_GET_CODE_FAILED);
        handler.removeMessages(MSG_GET_CODE_SUCCESS);
        handler = null;
    }

    private void action() {
        Pmphstaff024Req req = new Pmphstaff024Req();
        req.setApp("Android");
        // A token kept in shared preferences accompanies both this request and the code request.
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        req.setMobile(et_num.getText().toString().trim());
        req.setSmsCode(et_ver_code.getText().toString().trim());
        showLoadingDialog();
        UserDataManager.getInstance().modifyPhoneNumber(mHttpHelper, req, new UserDataManager.CallBack<Pmphstaff024ResponseBean>() {
            @Override
            public void success(Pmphstaff024ResponseBean bean) {
                closeLoadingDialog();
                // A null response only closes the dialog, with no message to the user.
                if (bean != null) {
                    disposeResult(bean);
                }
            }

            @Override
            public void failed(String code) {
                closeLoadingDialog();
            }
        });

    }

    private void disposeResult(Pmphstaff024ResponseBean bean) {
        // Status "1" splits on the success field: "ok" saves the mobile and finishes, "fail" shows
        // the server message, and any other value shows nothing. "862" falls back to a fixed text
        // when the message is empty.
        switch (bean.getStatus()) {
            case "1":
                String msg = bean.getSuccess();
                if (msg.equals("ok")) {
                    ToastUtil.show("操作成功");
                    SharedPreferenceUtil.getInstance(ModifyPhoneActivity.this).setMobile(et_num.getText().toString().trim());
                    finish();
                } else {
                    if (msg.equals("fail")) {
                        Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "202":
                ToastUtil.show(this, bean.getMessage());
                break;
            case "862": //短信验证码错误
                if (!StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(bean.getMessage());
                } else {
                    ToastUtil.show("短信验证码错误!");
                }
                break;
            default:
                if (!StringUtil.isEmpty(bean.getMessage())) {
                    ToastUtil.show(this, bean.getMessage());
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerCode(String ticket, String randStr) {
        VerCodeReq req = new VerCodeReq();
        req.setApp("Android");
        req.setMobile(et_num.getText().toString().trim());
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        req.setTicket(ticket);
        req.setRandStr(randStr);
        showLoadingDialog();
        // The Disposable is kept in the inherited mDisposable field once the call is subscribed.
        mHttpHelper.loginExecutePost("pmphstaff003", req, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {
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
            public void ondFail(String errMsg) {
                closeLoadingDialog();
                // A transport failure shows the error text given by the HTTP helper.
                ToastUtil.show(ModifyPhoneActivity.this, errMsg);
            }
        });
    }

    private void disposeVerCodeResult(VerCodeResBean verCodeResBean) {
        // Only status "1" with success "ok" starts the countdown; status "0" shows the server
        // message or a default text, and other statuses show the message only if present.
        switch (verCodeResBean.getStatus()) {
            case "1":
                String msg = verCodeResBean.getSuccess();
                if (msg.equals("ok")) {
                    ToastUtil.show(this, "获取验证码成功");
                    sendRefreshMsg();
                } else {
                    if (msg.equals("fail")) {
                        Toast.makeText(this, verCodeResBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "0":
                if (StringUtil.isEmpty(verCodeResBean.getMessage())) {
                    ToastUtil.show(this, "获取验证码失败");
                } else {
                    ToastUtil.show(this, verCodeResBean.getMessage());
                }
                break;
            default:
                if (!StringUtil.isEmpty(verCodeResBean.getMessage())) {
                    ToastUtil.show(verCodeResBean.getMessage());
                }
                break;
        }
    }

    /**
     * The weak reference lets a queued delayed tick exist without keeping a destroyed activity
     * alive; if the activity is collected, the message is ignored.
     */
    protected static class SafeHandler extends Handler {
        private final WeakReference<ModifyPhoneActivity> weakReference;

        SafeHandler(ModifyPhoneActivity activity) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected while a delayed tick is still queued.
            if (weakReference.get() == null) {
                return;
            }
            ModifyPhoneActivity activity = weakReference.get();
            if (msg.what == MSG_REFRESH_TIME) {
                activity.sendRefreshMsg();
            }
        }
    }
}
