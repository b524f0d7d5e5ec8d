/*
 * Email registration screen: it inflates its layout, has ButterKnife fill the view fields, shrinks
 * every hint and wires two buttons. The register button runs validateInformation, which copies the
 * trimmed inputs into the string fields and stops at the first failing rule with a toast. Only
 * when every rule passes does register() send those fields as a pmphstaff008 post. The login
 * button and a successful registration both finish the host activity.
 */
package com.obnerio.ZYZSAPP.com.common.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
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
import com.obnerio.ZYZSAPP.com.common.bean.RegisterEMSRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterEMSFragment extends RwBaseFragment {

    EditText etUserName;
    EditText etPassword;
    EditText etConfirmPassword;
    EditText etEms;
    EditText etPhone;
    Button btRegister;
    Button btLogin;

    /**
     * Filled by validateInformation on each register tap and read by register() right after, so
     * the empty defaults never reach the request.
     */
    private String username = "";
    private String password = "";
    private String email = "";
    private String phone = "";
    private String confirmPassword = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_ems, container, false);
        // Must run before initView and initListener, since both use view fields that stay null
        // until bound.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        changeHintSize(etUserName, "用户名(4~16位,以字母开头,可包含字母,数字,下划线)");
        changeHintSize(etPassword, "请输入密码“8-16位，包含字母、数字，区分大小写");
        changeHintSize(etConfirmPassword, "请再次输入密码");
        changeHintSize(etEms, "请输入您的邮箱地址");
        changeHintSize(etPhone, "请输入您的手机号码(选填)");

    }

    private void initListener() {
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInformation()){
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

    private void register() {
        RegisterEMSRequestBean requestBean = new RegisterEMSRequestBean();
        requestBean.setStaffCode(username);
        requestBean.setStaffPassword(password);
        requestBean.setEmail(email);
        requestBean.setSerialNumber(phone);

        // Both onSucess and onFailed close this dialog, so every completed request clears it.
        showLoadingDialog();
        mHttpHelper.executePost("pmphstaff008", requestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BaseResponseBean entity) {
                String success = entity.getSuccess();
                closeLoadingDialog();
                // Only "ok" and "fail" are handled; any other value just closes the dialog with no
                // toast.
                if (success.equals("ok")) {
                    Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else if (success.equals("fail")) {
                    Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String msg) {
                // A network failure only closes the dialog; no message is shown and the form keeps
                // its input.
                closeLoadingDialog();
            }
        });
    }

    /**
     * Checks in order: username present and well formed, password present and well formed,
     * confirmation equal, email present and well formed, phone valid if given. Each failure toasts
     * and returns false at once, so only the first problem is reported.
     */
    private boolean validateInformation() {
        username = etUserName.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        confirmPassword = etConfirmPassword.getText().toString().trim();
        email = etEms.getText().toString().trim();
        phone = etPhone.getText().toString().trim();

        if (TextUtil.isEmpty(username)) {
            Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Letter first, then 3 to 15 letters, digits or underscores, 4 to 16 in total: "a_1b"
        // passes, "1abc" fails on its first character, "abc" is too short.
        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{3,15}$");
        Matcher userMatch = pattern.matcher(username);
        if (!userMatch.matches()) {
            Toast.makeText(getActivity(), "用户名不合规,支持4~16位字符,必须以英文字母开头,可包含英文、数字、下划线", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtil.isEmpty(password)) {
            Toast.makeText(getActivity(), R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Needs at least one letter and one digit within 8 to 16 characters of any kind:
        // "abc12345" passes, "abcdefgh" fails for lacking a digit.
        String passwordPattern = "^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z].*)(?=.*[0-9].*).{8,16}$";
        Matcher passwordMatcher = Pattern.compile(passwordPattern).matcher(password);
        if (!passwordMatcher.matches()) {
            Toast.makeText(getActivity(), R.string.password_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!password.equals(confirmPassword)) {
            Toast.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtil.isEmpty(email)) {
            Toast.makeText(getActivity(), "请输入邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        String emsRegx = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        Pattern emsPattern = Pattern.compile(emsRegx);
        Matcher emailMatchre = emsPattern.matcher(email);
        if (!emailMatchre.matches()) {
            Toast.makeText(getActivity(), "输入的邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Phone is optional: an empty field skips the check and goes out as an empty serial
        // number.
        if (!"".equals(phone)) {
            if (!TextUtil.phoneFormat(phone)) {
                Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return false;

            }
        }
        return true;

    }

    /**
     * Sets the given text as the hint at size 10 across its full length; the second parameter is
     * the hint text. The true flag makes the size density-independent rather than raw pixels.
     */
    private void changeHintSize(EditText editText, String phone) {
        SpannableString ss = new SpannableString(phone);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }


}
