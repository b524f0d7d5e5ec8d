/*
 * Lets a user who signed in through an outside platform either link that login to an existing
 * account or continue with an automatically created one. The platform details arrive as intent
 * extras in onCreate and are reused by both requests. The bind button runs validateInformation,
 * which also stores the trimmed phone and password that bind() sends. Both requests post to the
 * same endpoint and differ only in the action and tactics values. On an "ok" reply, the session
 * data is saved to shared preferences, the main screen opens, and both this screen and the login
 * screen finish.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.LoginPmphRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.LoginResponseBean;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

public class BindUserActivity extends RwBaseActivity {


    @BindView(R.id.tv_bind_info)
    TextView tv_bind_info;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;
    @BindView(R.id.et_phone_num_bind)
    EditText et_phone_num_bind;
    @BindView(R.id.et_password_bind)
    EditText et_password_bind;
    @BindView(R.id.btn_bind)
    Button btn_bind;

    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * These empty defaults last only until onCreate, which overwrites them with the intent extras,
     * and a missing extra leaves null.
     */
    private String platCode="",userId="",userName="",platformNameCN="";
    /**
     * Filled only by validateInformation, so bind() must run after it has returned true.
     */
    private String phoneNum="",password="";

    private String publicPlatUID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binduser, "示例账号绑定");
        ButterKnife.bind(this);
        setRightImageGone();

        Intent intent=getIntent();
        platCode=intent.getStringExtra("platCode");
        userId=intent.getStringExtra("userId");
        userName=intent.getStringExtra("userName");
        platformNameCN=intent.getStringExtra("platformNameCN");
        publicPlatUID=intent.getStringExtra("publicPlatUID");

        // Called explicitly here after the views are bound, so the listeners and texts find
        // non-null views.
        initView();
        initListener();

    }

    @Override
    protected void initView() {
        // initView also creates the preferences helper, so it must run before any request callback
        // tries to save the session.
        sharedPreferenceUtil= SharedPreferenceUtil.getInstance(this);
        // The greeting is built from the user name and platform name taken from the intent.
        tv_bind_info.setText("尊敬的用户："+userName+"，您已经成功通过"+platformNameCN+"登录，如您已经有示例网的账号请绑定。绑定后将避免您示例网账户信息丢失。");

    }

    @Override
    protected void initListener() {
        btn_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindLogin();
            }
        });
        btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when a field is empty; validation shows its own message instead.
                if (validateInformation()) {
                    bind();
                }


            }
        });
    }

    /**
     * Sends an existing-account bind request that carries the platform identity together with the
     * typed phone number and password.
     */
    private void bind() {
        LoginPmphRequestBean bean=new LoginPmphRequestBean();
        bean.setPlatCode(platCode);
        bean.setPlatUID(userId);
        // Sets both the action and the tactics to "BindExistUser"; the auto-create request sends
        // "AutoCreate" in both places instead.
        bean.setNoUserAction("BindExistUser");
        bean.setPublicPlatUID(publicPlatUID);
        bean.setNoBindTactics("BindExistUser");
        bean.setLoginId(phoneNum);
        bean.setPassword(password);

        // Bind and auto-create post to the same "pmphstaff006" endpoint, and the server tells them
        // apart only by the action and tactics values.
        mHttpHelper.executePost("pmphstaff006", bean, LoginResponseBean.class, new HttpServer<LoginResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the base activity's field, replacing any earlier
                // one.
                mDisposable=d;
            }

            @Override
            public void onSucess(LoginResponseBean data) {
                String success = data.getSuccess();
                // Only the exact strings "ok" and "fail" are handled; any other value, including
                // null, shows nothing.
                if ("ok".equals(success)){
                    sharedPreferenceUtil.setToken(data.getTocken());
                    sharedPreferenceUtil.setMobile(data.getMobile());
                    sharedPreferenceUtil.setStaffId(data.getStaffId());
                    // The staff id is saved both as the staff id and as the user id.
                    sharedPreferenceUtil.setIsLogin(true);
                    sharedPreferenceUtil.setUserId(data.getStaffId());
                    sharedPreferenceUtil.setNickName(data.getNickName());
                    sharedPreferenceUtil.setCustUrl(data.getCustUrl());
                    sharedPreferenceUtil.setSpareName(data.getStaffCode());
                    Intent intent=new Intent(BindUserActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // Also closes the login screen through its static reference, so the user can't
                    // go back to it after signing in.
                    LoginActivity.loginActivity.finish();
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                } else if ("fail".equals(success)){
                    Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A transport failure with no message falls back to a generic bind-failed text.
                Toast.makeText(mContext, TextUtil.isEmpty(errorMsg) ? "绑定失败" : errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to create an account for the platform login instead of binding one, so no
     * phone number or password is sent.
     */
    private void unbindLogin() {
        LoginPmphRequestBean bean=new LoginPmphRequestBean();
        bean.setPlatCode(platCode);
        bean.setPlatUID(userId);
        bean.setNoUserAction("AutoCreate");
        bean.setPublicPlatUID(publicPlatUID);
        bean.setNoBindTactics("AutoCreate");

        mHttpHelper.executePost("pmphstaff006", bean, LoginResponseBean.class, new HttpServer<LoginResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable=d;
            }

            @Override
            public void onSucess(LoginResponseBean data) {
                String success = data.getSuccess();
                if ("ok".equals(success)){
                    sharedPreferenceUtil.setToken(data.getTocken());
                    sharedPreferenceUtil.setMobile(data.getMobile());
                    sharedPreferenceUtil.setStaffId(data.getStaffId());
                    sharedPreferenceUtil.setIsLogin(true);
                    sharedPreferenceUtil.setUserId(data.getStaffId());
                    sharedPreferenceUtil.setNickName(data.getNickName());
                    sharedPreferenceUtil.setCustUrl(data.getCustUrl());
                    sharedPreferenceUtil.setSpareName(data.getStaffCode());
                    Intent intent=new Intent(BindUserActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    LoginActivity.loginActivity.finish();
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                } else if ("fail".equals(success)){
                    // A "fail" reply here always shows the fixed login-failed text and ignores the
                    // server's message.
                    Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(mContext, TextUtil.isEmpty(errorMsg) ? "登录失败" : errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads and trims both inputs into fields and returns true only when neither is empty; the
     * phone is checked first, so only its message shows when both are empty.
     */
    private boolean validateInformation() {
        phoneNum = et_phone_num_bind.getText().toString().trim();
        password = et_password_bind.getText().toString().trim();
        if (TextUtil.isEmpty(phoneNum)) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtil.isEmpty(password)) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
