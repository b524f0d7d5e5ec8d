/*
 * Drives a registration screen where the user enters a phone number, requests an SMS code, then
 * sends phone, password and code to the server. Requesting a code checks the phone, starts a
 * 60-second countdown on the send button and fires the request. The countdown uses a
 * java.util.Timer whose ticks post button updates back to the main thread, and a failed request
 * cancels it. Registering first passes local validation, then posts the request and closes the
 * screen on an "ok" reply. The countdown timer and the inherited request handle are shared fields
 * that onDestroy cancels and disposes.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.GetCodeRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetCodeResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.RegisterRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.RegisterResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;

import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends RwBaseActivity {

    /**
     * These view fields are package-visible and unassigned here because the generated binding
     * class writes them directly during ButterKnife.bind.
     */
    EditText etPhoneNum;
    EditText etPassword;
    Button btSendCode;
    EditText etInputCode;
    Button btRegister;
    Button btLogin;

    /**
     * These hold trimmed copies of the inputs, re-read from the text fields each time a method
     * needs them; getCodeFromServer relies on phoneNum having just been set by
     * getVerificationCode.
     */
    private String phoneNum;
    private String password;
    private String verificationCode;
    /**
     * Holds the current countdown so a new code request or onDestroy can cancel it; it is null
     * until the first code request.
     */
    private Timer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register, "注册");
        iv_right.setVisibility(View.GONE);
        // Binding runs after setContentView so the views exist, and before initListener, which
        // dereferences the bound buttons.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {


    }
    @Override
    protected void initListener(){

        btSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerificationCode();
            }
        });
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validateInfomation()){
                    register();
                }
            }
        });
        // Closing this activity returns to whichever screen started it instead of launching a new
        // one.
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到登陆页面
                finish();
            }
        });
    }

    /**
     * 发送验证码倒计时
     */
    private void getVerificationCode() {

        phoneNum = etPhoneNum.getText().toString().trim();
        if (!TextUtil.phoneFormat(phoneNum)) {
            Toast.makeText(RegisterActivity.this, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Cancelling any earlier countdown keeps two timers from writing to the same button.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        final Timer timer = new Timer();
        countdownTimer = timer;
        // The button is disabled at once, so it cannot be pressed again before the first tick
        // reaches the UI thread.
        btSendCode.setClickable(false);
        // With delay 0 and period 1000 ms, the ticks show 60s, 59s ... 1s once a second. The 61st
        // tick, about 60 seconds in, finds second at 0, restores the button and stops the timer.
        // Ticks run on the timer's background thread, so each UI change goes through
        // runOnUiThread.
        timer.schedule(new TimerTask() {
            int second = 60;

            public void run() {
                if (second > 0) {
                    // The value is copied because second is decremented right after posting,
                    // before the runnable runs on the UI thread.
                    final int shown = second;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btSendCode.setClickable(false);
                            btSendCode.setText(shown + "s");
                        }
                    });
                    second--;

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btSendCode.setClickable(true);
                            btSendCode.setText("获取验证码");
                        }
                    });
                    timer.cancel();
                }

            }
        }, 0, 1000);
        getCodeFromServer();
    }

    private void getCodeFromServer(){

        GetCodeRequestBean getCodeRequestBean = new GetCodeRequestBean();
        getCodeRequestBean.setMobile(phoneNum);

        mHttpHelper.executePost("pmphstaff003", getCodeRequestBean, GetCodeResponseBean.class, new HttpServer<GetCodeResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The inherited mDisposable keeps only the latest request, which is the one
                // onDestroy disposes.
                mDisposable = d;
            }

            @Override
            public void onSucess(GetCodeResponseBean getCodeResponseBean) {
                String success = getCodeResponseBean.getSuccess();
                // Both known replies show the server's message; any other value gives no feedback
                // and leaves the countdown running.
                if (success.equals("ok")){
                    Toast.makeText(RegisterActivity.this,getCodeResponseBean.getMessage(),Toast.LENGTH_SHORT).show();
                }else if (success.equals("fail")){
                    Toast.makeText(RegisterActivity.this,getCodeResponseBean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String msg) {
                // Stopping the countdown and restoring the button lets the user retry at once.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                btSendCode.setClickable(true);
                btSendCode.setText("获取验证码");
                Toast.makeText(RegisterActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void register(){
        phoneNum = etPhoneNum.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        verificationCode = etInputCode.getText().toString().trim();

        RegisterRequestBean registerRequestBean = new RegisterRequestBean();
        // The phone number fills both the serial number and the staff code.
        registerRequestBean.setSerialNumber(phoneNum);
        registerRequestBean.setStaffCode(phoneNum);
        registerRequestBean.setStaffPassword(password);
        registerRequestBean.setSmsCode(verificationCode);

        mHttpHelper.executePost("pmphstaff002", registerRequestBean, RegisterResponseBean.class, new HttpServer<RegisterResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(RegisterResponseBean registerResponseBean) {

                 registerResponseBean.getSuccess();
                 String success = registerResponseBean.getSuccess();
                 // On "ok" the screen closes after the toast; on "fail" the server's message is
                 // shown and the inputs stay for correction.
                 if (success.equals("ok")){

                     Toast.makeText(RegisterActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                     finish();

                 }else if (success.equals("fail")){

                     Toast.makeText(RegisterActivity.this,registerResponseBean.getMessage(),Toast.LENGTH_SHORT).show();
                 }
            }
            @Override
            public void onFailed(String msg) {
                Toast.makeText(RegisterActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 信息校验
     */
    private boolean validateInfomation() {
        phoneNum = etPhoneNum.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // 验证登陆信息
        String regex = "^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z].*)(?=.*[0-9].*).{8,16}$";
        // Password must be 8 to 16 characters, none a line break, with a letter and a digit.
        // "abcdefg1" passes; "abcdefgh" and "12345678" fail.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);

        // The checks run in order, and the first failure shows its message and returns false, so
        // an empty phone reports missing input rather than a bad format.
        if (TextUtil.isEmpty(phoneNum)) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextUtil.phoneFormat(phoneNum)) {
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtil.isEmpty(password)){
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!matcher.matches()) {
            Toast.makeText(this, R.string.password_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Disposing the pending request and cancelling the timer keep callbacks and ticks from
     * touching this activity's views after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
