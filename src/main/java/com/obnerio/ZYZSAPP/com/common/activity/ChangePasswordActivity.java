/*
 * Lets a user change their password and then forces a fresh login. Tapping the confirm button runs
 * validateInfomation, which reads and trims the four fields and checks them in a fixed order,
 * showing a toast and stopping at the first failure. Only when every check passes does
 * changePassword post the old and new passwords to interface pmphstaff004. On an "ok" reply the
 * stored session values are blanked, the login screen is started and the app exits; any other
 * reply only shows the server message.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.ChangePasswordRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.ChangePasswordResponseBean;
import com.obnerio.ZYZSAPP.com.login.LoginAccountActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 【接口编号pmphstaff004】
 */

public class ChangePasswordActivity extends RwBaseActivity{

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_ensure_password)
    EditText etEnsurePassword;
    @BindView(R.id.bt_change_password_ensure)
    Button btEnsure;
    /**
     * Copies of the trimmed field text, overwritten from the text fields on every tap, so they
     * hold only the latest entry; ensurePassword is checked locally and never sent.
     */
    private String ensurePassword;
    private String loginCode;
    private String newPassword;
    private String oldPassword;
    private SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so the bound views exist when binding looks
        // them up; initListener needs btEnsure to be bound.
        setContentView(R.layout.activity_change_password, "修改密码");
        ButterKnife.bind(this);
        setRightButtonGone();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
    }

    @Override
    protected void initListener() {
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only after all checks pass; a failed check has already
                // shown its own toast.
                if (validateInfomation()) {
                    changePassword();
                }
            }
        });
    }

    private void changePassword() {
        // The fields are read again here, so the request carries exactly the trimmed text present
        // at send time.
        loginCode = etPhoneNum.getText().toString().trim();
        oldPassword = etOldPassword.getText().toString().trim();
        newPassword = etNewPassword.getText().toString().trim();
        ensurePassword = etEnsurePassword.getText().toString().trim();
        ChangePasswordRequestBean bean = new ChangePasswordRequestBean();
        // A stored staff id takes precedence as the login code; the typed phone number is used
        // only when the stored id is null or empty. Example: stored id "A1" and typed "B2" sends
        // "A1"; with no stored id it sends "B2".
        if ("".equals(sharedPreferenceUtil.getStaffId()) || sharedPreferenceUtil.getStaffId() == null) {
            bean.setLoginCode(loginCode);
        } else {
            bean.setLoginCode(sharedPreferenceUtil.getStaffId());
        }
        bean.setOldPwd(oldPassword);
        bean.setNewPwd(newPassword);
        mHttpHelper.executePost("pmphstaff004", bean, ChangePasswordResponseBean.class, new HttpServer<ChangePasswordResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription handle in the inherited mDisposable field.
                mDisposable = d;
            }

            @Override
            public void onSucess(ChangePasswordResponseBean data) {

                // Success is decided only by getSuccess() equal to "ok"; null or any other value
                // goes to the else branch and shows the message.
                if ("ok".equals(data.getSuccess())) {
                    // Each session value is blanked and the login flag cleared, so no old token,
                    // user id or login state survives the password change.
                    sharedPreferenceUtil.setToken("");
                    sharedPreferenceUtil.setMobile("");
                    sharedPreferenceUtil.setStaffId("");
                    sharedPreferenceUtil.setIsLogin(false);
                    sharedPreferenceUtil.setUserId("");
                    sharedPreferenceUtil.setNickName("");
                    sharedPreferenceUtil.setCustUrl("");
                    // The login screen is started before finish and exitApp; the toast appends
                    // "请重新登录" to the server message.
                    startActivity(new Intent(ChangePasswordActivity.this, LoginAccountActivity.class));
                    Toast.makeText(ChangePasswordActivity.this, data.getMessage() + "请重新登录", Toast.LENGTH_SHORT).show();
                    finish();
                    exitApp();
                } else {
                    Toast.makeText(ChangePasswordActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String e) {

            }
        });
    }

    private boolean validateInfomation() {
        loginCode = etPhoneNum.getText().toString().trim();
        oldPassword = etOldPassword.getText().toString().trim();
        newPassword = etNewPassword.getText().toString().trim();
        ensurePassword = etEnsurePassword.getText().toString().trim();
        // Checks run in this order: old empty, new empty, confirmation empty, confirmation
        // differs, new equals old, then format, so a user with several problems sees only the
        // first.
        if (TextUtil.isEmpty(oldPassword)) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtil.isEmpty(newPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtil.isEmpty(ensurePassword)) {
            Toast.makeText(this, R.string.please_ensure_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!ensurePassword.equals(newPassword)) {
            Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Runs only after the confirmation matched; trimmed old and new texts that are equal are
        // rejected.
        if (oldPassword.equals(newPassword)) {
            Toast.makeText(this, "新密码不能和旧密码一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Requires 8 to 16 characters of any kind with at least one letter and at least one digit;
        // the first lookahead adds nothing beyond the other two. Example: "abc12345" passes,
        // "abcdefgh" fails for lacking a digit, "a1b2c3d" fails at 7 characters, and "abc 1234"
        // passes because inner spaces are allowed.
        Matcher m = Pattern.compile("^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z].*)(?=.*[0-9].*).{8,16}$").matcher(newPassword);
        if (!m.matches()) {
            Toast.makeText(this, R.string.password_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
