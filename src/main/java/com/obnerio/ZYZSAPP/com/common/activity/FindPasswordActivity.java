/*
 * Runs the phone-based password reset screen, where the user enters a phone number, an SMS code
 * and a new password, and the next button is enabled only while all three trimmed fields are
 * non-empty. Tapping the code link checks the phone number and opens WebActivity unless a
 * countdown is running. A successful EventVerCodeBean arriving on the main thread triggers the
 * code request, and an "ok" reply starts a 60-second countdown, with SafeHandler calling
 * sendRefreshMsg once a second. The next button validates formats, posts the new password and
 * turns server status codes into toasts, closing the screen on success. EventBus registration and
 * the handler are set up in initView and torn down in onDestroy.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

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
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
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

public class FindPasswordActivity extends RwBaseActivity implements View.OnClickListener {

    /**
     * Seconds left on the resend countdown; sendRefreshMsg shows it, then decrements it, and
     * reSetTimeStatics puts it back to 60.
     */
    private int mTotalTime = 60;
    /**
     * True while the countdown runs; the code link ignores taps during that time, so the
     * verification page cannot be reopened until the counter reaches zero.
     */
    private boolean isCounting = false;

    private static final int MSG_REFRESH_TIME = 1;
    private static final int MSG_GET_CODE_SUCCESS = 2;
    private static final int MSG_GET_CODE_FAILED = 3;

    /**
     * Posts the one-second countdown ticks; set to null in onDestroy so that sendRefreshMsg stops
     * doing anything once the screen is gone.
     */
    protected SafeHandler handler;

    private TextView tv_ver_code;
    private TextView tv_email;
    private TextView tv_feedback;
    private EditText et_ver_code;
    private EditText et_num;
    private EditText et_psw;
    private ImageView tv_back;
    /**
     * Toggled by each tap on iv_cancel_psw to pick the icon and input type for the password field.
     */
    private boolean isCleartextPsw = false;

    private Button bt_next;
    private ImageView iv_cancel_phone;
    private ImageView iv_cancel_psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_password);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Registration here is matched by the unregister in onDestroy; without it checkCode would
        // never receive verification results.
        EventBus.getDefault().register(this);
        // Must exist before any countdown starts, because sendRefreshMsg does nothing while the
        // handler is null.
        handler = new SafeHandler(this);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_ver_code = (TextView) findViewById(R.id.tv_ver_code);
        tv_email = (TextView) findViewById(R.id.tv_email);
        et_ver_code = (EditText) findViewById(R.id.et_ver_code);
        et_num = (EditText) findViewById(R.id.et_num);
        et_psw = (EditText) findViewById(R.id.et_psw);
        bt_next = (Button) findViewById(R.id.bt_next);
        iv_cancel_psw = (ImageView) findViewById(R.id.iv_cancel_psw);
        iv_cancel_phone = (ImageView) findViewById(R.id.iv_cancel_phone);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_ver_code.setOnClickListener(this);
        tv_email.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        iv_cancel_phone.setOnClickListener(this);
        iv_cancel_psw.setOnClickListener(this);

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit to any of the three fields recomputes the next button state, so it
                // tracks the current text without polling.
                resetBtStatics();
                if (StringUtil.isEmpty(s)) {
                    // The clear icon shows only while the phone field has text, so an empty field
                    // offers nothing to clear.
                    iv_cancel_phone.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel_phone.setVisibility(View.VISIBLE);
                }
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

        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetBtStatics();
                if (StringUtil.isEmpty(s)) {
                    iv_cancel_psw.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel_psw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the starting button state, since the watchers only fire once the text changes and
        // the fields may start empty.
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
            case R.id.tv_ver_code:
                // A valid phone number is required first, because getVerCode later sends that same
                // field's text as the address.
                if (validatePhoneNumber()) {
                    if (!isCounting) {
                        NavigationUtils.navigation(this, WebActivity.class);
                    }
                }
                break;
            case R.id.tv_email:
                // Finishing right after navigating takes this screen off the back stack, so back
                // from the email flow does not return here.
                NavigationUtils.navigation(this, FindPswordEmailActivity.class);
                finish();
                break;
            case R.id.bt_next:
                // Validation runs before the request so that format errors show locally and no
                // network call is made.
                if (validateInformation()) {
                    setNewPsw();
                }
                break;
            case R.id.iv_cancel_phone:
                et_num.setText("");
                break;
            case R.id.iv_cancel_psw:
                // Each tap flips the flag, swaps the icon and switches the input type between the
                // visible and hidden password variations.
                if (isCleartextPsw) {
                    iv_cancel_psw.setImageResource(R.mipmap.psw_hide);
                    isCleartextPsw = false;
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_cancel_psw.setImageResource(R.mipmap.psw_show);
                    isCleartextPsw = true;
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character; for "abc12" that is position 5.
                et_psw.setSelection(et_psw.getText().toString().length());
                break;
            default:
                break;
        }
    }

    private void login() {
    }

    /**
     * Runs on the main thread, so it may show toasts and start the request that touches the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean event) {
        // Events that arrive while isActive is false are dropped and start no request.
        if (!isActive) {
            return;
        }
        if (event.isSuccess()) {
            // The ticket and random string from the event go into the code request together with
            // the phone number.
            getVerCode(event.getTicket(), event.getRandStr());
        } else {
            ToastUtil.show(this, "验证失败");
        }
    }

    private void getVerCode(String ticket, String randStr) {
        VerCodeReq verCodeReq = new VerCodeReq();
        verCodeReq.setApp("Android");
        // The stored validate value is sent with both this request and the reset request in
        // setNewPsw.
        verCodeReq.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        verCodeReq.setTicket(ticket);
        verCodeReq.setRandStr(randStr);
        verCodeReq.setAddressType("Mobile");
        verCodeReq.setAddress(et_num.getText().toString().trim());

        // The loading dialog is closed in both onSuccess and ondFail, so a failed request does not
        // leave it on screen.
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff014", verCodeReq, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the subscription in the shared mDisposable; a later request in setNewPsw
                // replaces it.
                mDisposable = d;
            }

            @Override
            public void onSuccess(VerCodeResBean result) {
                closeLoadingDialog();
                disposeVerCodeResult(result);
            }

            @Override
            public void ondFail(String message) {
                closeLoadingDialog();
                ToastUtil.show(FindPasswordActivity.this, message);
            }
        });
    }

    private void disposeVerCodeResult(VerCodeResBean result) {
        // Status "1" with success "ok" starts the countdown and shows the server message; the
        // other listed codes show the server message or a fixed fallback when it is empty, and
        // unlisted codes show nothing.
        switch (result.getStatus()) {
            case "1":
                String status = result.getSuccess();
                if (status.equals("ok")) {
                    // Starting the countdown only after the server accepts the request keeps the
                    // link usable after a failed attempt.
                    sendRefreshMsg();
                    Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (status.equals("fail")) {
                    Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "0":
                // Each listed code uses the server message when it has one and falls back to a
                // fixed text when it is empty.
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "获取验证码失败");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "822":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "接口异常");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "832":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "用户未找到");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "842":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "新密码不能与原密码相同");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
        }
    }

    private void setNewPsw() {
        // Sends the trimmed phone, code and new password, which validateInformation has already
        // checked.
        SetPswReq verCodeReq = new SetPswReq();
        verCodeReq.setApp("Android");
        verCodeReq.setMobile(et_num.getText().toString().trim());
        verCodeReq.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        verCodeReq.setCode(et_ver_code.getText().toString().trim());
        verCodeReq.setNewPassword(et_psw.getText().toString().trim());

        showLoadingDialog();
        // Uses the same response type and the same callback pattern as getVerCode; only the
        // handler of the result differs.
        mHttpHelper.loginExecutePost("pmphstaff005", verCodeReq, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(VerCodeResBean result) {
                closeLoadingDialog();
                disposeNewPswResult(result);
            }

            @Override
            public void ondFail(String message) {
                closeLoadingDialog();
                ToastUtil.show(FindPasswordActivity.this, message);
            }
        });
    }

    private void disposeNewPswResult(VerCodeResBean result) {
        // Only status "1" with success "ok" closes the screen; all other listed codes leave it
        // open with a toast so the user can correct the input.
        switch (result.getStatus()) {
            case "1":
                String status = result.getSuccess();
                if (status.equals("ok")) {
                    ToastUtil.show(result.getMessage());
                    // The toast is shown without this activity as context, so it is still visible
                    // after finish closes the screen.
                    finish();
                } else if (status.equals("fail")) {
                    Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "862":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "短信验证码错误！");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "910":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "新密码格式不对");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "1110":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "验证码已过期！");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "1111":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "验证码已失效！");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "1112":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "非法请求！");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            case "1113":
                if (StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, "错误的请求数据！");
                } else {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
            default:
                // Unknown codes show the server message only when it is non-empty and otherwise
                // stay silent.
                if (!StringUtil.isEmpty(result.getMessage())) {
                    ToastUtil.show(this, result.getMessage());
                }
                break;
        }
    }

    private void resetBtStatics() {
        // The two conditions are exact opposites, so exactly one branch runs: any empty field
        // disables the button, and three filled fields enable it. For example, a password of only
        // spaces trims to empty and keeps the button disabled.
        if (TextUtils.isEmpty(et_num.getText().toString().trim()) ||
                TextUtils.isEmpty(et_ver_code.getText().toString().trim()) ||
                TextUtils.isEmpty(et_psw.getText().toString().trim())) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_next.setEnabled(false);
        }
        if (!TextUtils.isEmpty(et_num.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_ver_code.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_psw.getText().toString().trim())) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
            bt_next.setEnabled(true);
        }
    }

    public void sendRefreshMsg() {
        if (null != handler) {
            // With mTotalTime at 60 the first call shows 60s and leaves 59; the call that shows 1s
            // leaves 0, so the next tick one second later ends the countdown.
            if (mTotalTime <= 0) {
                // Clearing the flag lets the code link open the verification page again.
                isCounting = false;
                tv_ver_code.setText("获取验证码");
                // Removes any tick still queued so the finished countdown cannot restart itself.
                handler.removeMessages(MSG_REFRESH_TIME);
                // Restores the counter; the next button then follows the three fields.
                reSetTimeStatics(true);
                // Runs after reSetTimeStatics, which always enables the button, so that empty
                // fields switch it back off.
                resetBtStatics();
                return;
            }
            isCounting = true;
            // The label shows the value before the decrement, so the user sees 60 down to 1.
            tv_ver_code.setText("重新发送(" + mTotalTime + "s)");
            mTotalTime--;
            // Each tick reaches SafeHandler after one second, and the handler calls this method
            // again, which forms the loop.
            handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
        }
    }

    /**
     * Resets the counter to 60 and sets the next button's enabled state and background to match
     * isSet.
     */
    private void reSetTimeStatics(boolean isSet) {
        mTotalTime = 60;
        bt_next.setEnabled(isSet);
        if (isSet) {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
        } else {
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
        }
    }

    /**
     * Checks run in a fixed order, with emptiness first and format after; the first failure shows
     * its toast and returns false, so only one message appears per tap.
     */
    private boolean validateInformation() {
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_ver_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_ver_code, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_psw.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The phone, code and password format rules come from StringUtil and are applied to the
        // trimmed text.
        if (!StringUtil.isPhoneNumber(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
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

    /**
     * Same phone checks as the first and fourth steps of validateInformation, used before opening
     * the verification page.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops checkCode from being called on a destroyed screen.
        EventBus.getDefault().unregister(this);
        // Clears any queued countdown tick so that no later tick runs sendRefreshMsg after
        // destruction.
        handler.removeMessages(MSG_REFRESH_TIME);
        handler.removeMessages(MSG_GET_CODE_FAILED);
        handler.removeMessages(MSG_GET_CODE_SUCCESS);
        // After this, sendRefreshMsg skips all work because of its null check.
        handler = null;
    }

    //创建静态内部类，防止内存泄漏
    protected static class SafeHandler extends Handler {
        /**
         * Holds the activity weakly so that queued messages do not keep a finished screen in
         * memory.
         */
        private final WeakReference<FindPasswordActivity> weakReference;

        SafeHandler(FindPasswordActivity activity) {
            // Bound to the main looper so that handleMessage, and through it sendRefreshMsg,
            // updates the views on the UI thread.
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the message is ignored and the countdown
            // stops.
            if (weakReference.get() == null) {
                return;
            }
            FindPasswordActivity activity = weakReference.get();
            // Only the countdown tick is handled; other message codes are ignored.
            if (msg.what == MSG_REFRESH_TIME) {
                activity.sendRefreshMsg();
            }
        }
    }
}
