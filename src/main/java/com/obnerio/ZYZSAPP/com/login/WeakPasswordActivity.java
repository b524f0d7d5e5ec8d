/*
 * Lets a user whose password was rejected as too weak choose a new one, carrying forward a ticket
 * the previous screen put in the intent. The confirm button validates the field and, if it passes,
 * action posts the trimmed password with the stored validate value and that ticket. disposeResult
 * routes the reply by status: a successful change saves the user info and either opens
 * MainActivity or first runs bindSocial, while status "884" opens PhoneAuthActivity. Both network
 * calls store their subscription in the inherited mDisposable and run inside the loading dialog.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.os.Bundle;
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
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.WeakPswReqBean;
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

/**
 * 密码太弱，需要更改密码的界面
 */
public class WeakPasswordActivity extends RwBaseActivity implements View.OnClickListener {

    // 上个页面传入的票据
    private String mTickets;

    private ImageView tv_back;
    // 眼睛图标
    private ImageView iv_show_psw;
    private TextView tv_feedback;
    /**
     * Holds the new password; its text is trimmed before validation and before submission, and
     * whether it is empty controls the eye icon.
     */
    private EditText et_one;
    private Button bt_action;

    // 密码图标状态
    private boolean isCleartextPsw = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_weak_psw);
        // Must run after initView, because it registers listeners on the views that initView
        // assigns; the other order would call methods on null fields.
        initView();
        initListener();
    }

    /**
     * 加载控件
     */
    @Override
    protected void initView() {
        // The launching intent must carry extras, since getExtras() is dereferenced directly; the
        // "key" string becomes the safe ticket sent in action and is null when that key is absent.
        mTickets = getIntent().getExtras().getString("key");

        tv_back = findViewById(R.id.tv_back);
        iv_show_psw = findViewById(R.id.iv_show_psw);
        tv_feedback = findViewById(R.id.tv_feedback);
        et_one = findViewById(R.id.et_one);
        bt_action = findViewById(R.id.bt_action);
    }

    /**
     * 加载点击监听
     */
    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        bt_action.setOnClickListener(this);
        iv_show_psw.setOnClickListener(this);
        et_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // nothing to do
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so nothing
                // shifts when the first character is typed or the last one is deleted.
                if (StringUtil.isEmpty(charSequence)) {
                    iv_show_psw.setVisibility(View.INVISIBLE);
                } else {
                    iv_show_psw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // nothing to do
            }
        });
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.tv_back:
                finish();
                break;
            // 反馈按钮
            case R.id.tv_feedback:
                NavigationUtils.navigation(this, FeedBackActivity.class);

                break;
            // 密码可见图标点击事件
            case R.id.iv_show_psw:
                if (isCleartextPsw) {
                    iv_show_psw.setImageResource(R.mipmap.psw_hide);
                    isCleartextPsw = false;
                    et_one.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_show_psw.setImageResource(R.mipmap.psw_show);
                    isCleartextPsw = true;
                    et_one.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the cursor after the last character, e.g. to index 6 for a six-character
                // entry, so typing continues at the end after the input type changes.
                et_one.setSelection(et_one.getText().toString().length());
                break;
            // 确定按钮
            case R.id.bt_action:
                // The same trimmed text that passed validation is submitted, so leading or
                // trailing spaces never reach the request.
                if (validateInformation()) { // 校验输入的信息
                    action(et_one.getText().toString().trim()); // 提交修改密码
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入信息是否正确
     */
    private boolean validateInformation() {
        // Checks run in order and only the first failure is reported: a blank or all-space entry
        // shows input_password, and a non-blank one that StringUtil.isValidatePsw rejects shows
        // error_psw_format.
        if (TextUtils.isEmpty(et_one.getText().toString().trim())) {//密码为空
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.isValidatePsw(et_one.getText().toString().trim())) {//密码格式不适合
            Toast.makeText(this, R.string.error_psw_format, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 提交修改密码
     */
    private void action(String password) {
        // 设置参数
        WeakPswReqBean reqParams = new WeakPswReqBean();
        // The validate value comes from shared preferences and the ticket from the intent extra
        // read in initView.
        reqParams.setApp("Android");
        reqParams.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        reqParams.setNewPassword(password);
        reqParams.setSafeTicket(mTickets);

        // 提交数据
        showLoadingDialog();
        // The dialog shown above is closed in both onSuccess and ondFail; a failure only shows the
        // error text and leaves the user here to try again.
        mHttpHelper.loginExecutePost("pmphstaff012", reqParams, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable dis) {
                mDisposable = dis;
            }

            @Override
            public void onSuccess(LoginResAccountBean result) {
                closeLoadingDialog();
                disposeResult(result);
            }

            @Override
            public void ondFail(String errorMsg) {
                closeLoadingDialog();
                ToastUtil.show(WeakPasswordActivity.this, errorMsg);
            }
        });
    }

    /**
     * 处理结果
     */
    private void disposeResult(LoginResAccountBean result) {
        // A String switch calls hashCode on its value, so getStatus() must be non-null; unlisted
        // statuses reach default and show nothing.
        switch (result.getStatus()) {
            case "1":
                // Only "ok" saves the account and leaves this screen; "fail" shows the server
                // message, and any other success value changes nothing on screen.
                if (result.getSuccess().equals("ok")) {
                    // 存储用户信息
                    UserInfoManager.getInstance().saveUserInfo(result);

                    // 判断是否需要绑定社会化
                    if (SocialLoginDataProvider.getInstance().isNeedBindSocial()) {
                        // bindSocial then takes over navigation, so this branch does not finish
                        // the activity itself.
                        bindSocial(result); // 进行绑定
                    } else {
                        // 跳转到首页
                        NavigationUtils.navigationClearTop(this, MainActivity.class);
                        finish();
                    }
                } else if (result.getSuccess().equals("fail")) {
                    Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Both statuses only show the server message and keep the user on this screen.
            case "842":
            case "910":
                ToastUtil.show(this, result.getMessage());
                break;
            case "884": // 需要短信验证
                ToastUtil.show(this, result.getMessage());

                // 跳转到短信验证页面
                Bundle mBundle = new Bundle();
                // The strong-certify value travels under the same "key" extra name that this
                // screen reads its own ticket from; this screen stays open underneath.
                mBundle.putString("key", result.getStrongCertify());
                NavigationUtils.navigation(this, PhoneAuthActivity.class, mBundle);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定社会化
     */
    private void bindSocial(LoginResAccountBean result) {
        // Starts from the social login data held by SocialLoginDataProvider, adds the token
        // returned by the password change, and replaces the user name only when the provider has a
        // non-empty one.
        LoginBindSocialRequestBean requestData = SocialLoginDataProvider.getInstance().getSocialLoginData();
        requestData.setToken(result.getTocken());
        if(!StringUtil.isEmpty(SocialLoginDataProvider.getInstance().getUserName())) {
            requestData.setUserName(SocialLoginDataProvider.getInstance().getUserName());
        }

        // 提交数据
        showLoadingDialog();
        // The result goes to SocialLoginEventDispatcher.disposeSocialBindResult, with the response
        // and true on success, or null and false on failure.
        HttpHelper.getInstance().loginExecutePost("pmphstaff016", requestData, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSuccess(LoginResAccountBean data) {
                closeLoadingDialog();
                SocialLoginEventDispatcher.disposeSocialBindResult(WeakPasswordActivity.this, data, true);
            }

            @Override
            public void ondFail(String message) {
                closeLoadingDialog();
                SocialLoginEventDispatcher.disposeSocialBindResult(WeakPasswordActivity.this, null, false);
            }
        });
    }

    /**
     * 处理社会化账号绑定结果，然后跳转到首页
     */
    private void disposeSocialBindResult(LoginResAccountBean loginResAccountBean, boolean isBindRequest) {
        if (isBindRequest && !loginResAccountBean.getSuccess().equals("ok")) {
            Toast.makeText(this, "社会化账号绑定失败，请重新绑定", Toast.LENGTH_LONG).show();
        }
        NavigationUtils.navigationClearTop(WeakPasswordActivity.this, MainActivity.class);
        finish();
    }
}
