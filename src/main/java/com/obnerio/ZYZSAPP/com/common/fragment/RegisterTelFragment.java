/*
 * Phone-number registration screen with an SMS code step. Tapping send-code checks the phone and
 * password, starts a 60-second countdown on the button and posts pmphstaff003 to request a code; a
 * network failure ends the countdown early. Tapping register validates the same two fields and
 * posts pmphstaff002 with the phone number, password and typed code. The latest countdown Timer is
 * kept so the failure callback and onDestroyView can cancel it, and the login button and a
 * successful registration finish the activity.
 */
package com.obnerio.ZYZSAPP.com.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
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

public class RegisterTelFragment extends RwBaseFragment {

    EditText etPhoneNum;
    EditText etPassword;
    Button btSendCode;
    EditText etInputCode;
    Button btRegister;
    Button btLogin;

    /**
     * Set by validateInformation and getVerificationCode; getCodeFromServer reads phoneNum, so it
     * must be filled before that call.
     */
    private String phoneNum;
    private String password;
    private String verificationCode;
    /**
     * Holds only the most recently started countdown; cancelled on request failure and when the
     * view is destroyed.
     */
    private Timer countdownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_tel, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its task no longer posts to the button once the view is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    private void initListener() {
        btSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInformation()) {
                    register();
                }
            }
        });
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * The phone is checked here with its own message, then again in validateInformation, which
     * also requires a well-formed password before any code is requested.
     */
    private void getVerificationCode() {
        phoneNum = etPhoneNum.getText().toString().trim();
        if (!TextUtil.phoneFormat(phoneNum)) {
            Toast.makeText(getActivity(), "请正确输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validateInformation()) {
            return;
        }
        Timer timer = new Timer();
        countdownTimer = timer;
        // Disabled at once so a second tap cannot start another countdown before the first tick
        // runs.
        btSendCode.setClickable(false);
        timer.schedule(new TimerTask() {
            // Ticks every 1000 ms starting immediately: the first tick shows "60s", the 60th shows
            // "1s", and the 61st, about 60 seconds in, restores the button and stops the timer.
            int second = 60;

            @Override
            public void run() {
                if (second > 0) {
                    // Copied into a final local because second is decremented before the posted
                    // runnable runs.
                    final int shown = second;
                    // TimerTask runs on the timer's own thread, so view changes are posted to the
                    // UI thread.
                    btSendCode.post(new Runnable() {
                        @Override
                        public void run() {
                            btSendCode.setClickable(false);
                            btSendCode.setText(shown + "s");
                        }
                    });
                    second--;

                } else {
                    btSendCode.post(new Runnable() {
                        @Override
                        public void run() {
                            btSendCode.setClickable(true);
                            btSendCode.setText("获取验证码");
                        }
                    });
                    // Called inside the task, cancel lets this run finish and schedules no further
                    // runs.
                    timer.cancel();
                }
            }
        }, 0, 1000);
        // Sent right after the countdown starts. A network failure stops the countdown.
        getCodeFromServer();
    }

    /**
     * Sends the phone number stored by getVerificationCode; both "ok" and "fail" show the server's
     * message and leave the countdown running.
     */
    private void getCodeFromServer() {
        GetCodeRequestBean requestBean = new GetCodeRequestBean();
        requestBean.setMobile(phoneNum);
        mHttpHelper.executePost("pmphstaff003", requestBean, GetCodeResponseBean.class, new HttpServer<GetCodeResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable =d;
            }

            @Override
            public void onSucess(GetCodeResponseBean entity) {
                String success = entity.getSuccess();
                if (success.equals("ok")) {
                    Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }else if (success.equals("fail")){
                    Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                // A network failure undoes the countdown: the timer stops and the button is
                // re-enabled with its original label so the user can retry.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                btSendCode.setClickable(true);
                btSendCode.setText("获取验证码");
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the fields again just after validateInformation; the code field has no local check and
     * is sent as typed, even if empty.
     */
    private void register() {

        phoneNum = etPhoneNum.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        String code = etInputCode.getText().toString().trim();

        RegisterRequestBean requestBean = new RegisterRequestBean();
        requestBean.setSerialNumber(phoneNum);
        // The phone number serves as both serial number and staff code.
        requestBean.setStaffCode(phoneNum);
        requestBean.setStaffPassword(password);
        requestBean.setSmsCode(code);
        mHttpHelper.executePost("pmphstaff002", requestBean, RegisterResponseBean.class, new HttpServer<RegisterResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
               mDisposable =  d;
            }

            @Override
            public void onSucess(RegisterResponseBean entity) {
                entity.getSuccess();
                // Only "ok" and "fail" are handled; other values do nothing. No loading dialog is
                // shown for this request.
                if (entity.getSuccess().equals("ok")) {
                    Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else if (entity.getSuccess().equals("fail")) {
                    Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                // A network failure only shows the message; the form keeps its input.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the trimmed phone and password into the fields and checks in order: phone present,
     * phone format, password present, password format. The first failure toasts and returns false.
     */
    private boolean validateInformation() {
        phoneNum = etPhoneNum.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (TextUtil.isEmpty(phoneNum)) {
            Toast.makeText(getActivity(), R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextUtil.phoneFormat(phoneNum)) {
            Toast.makeText(getActivity(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtil.isEmpty(password)) {
            Toast.makeText(getActivity(), R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        // At least one letter and one digit within 8 to 16 characters: "pass1234" passes,
        // "12345678" fails for lacking a letter.
        String pattern = "^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z].*)(?=.*[0-9].*).{8,16}$";
        Matcher matcher = Pattern.compile(pattern).matcher(password);
        if (!matcher.matches()) {
            Toast.makeText(getActivity(), R.string.password_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initView(View view) {

    }
}
