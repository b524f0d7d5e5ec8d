/*
 * Second-step authentication that checks a password against a safe ticket received in the
 * launching intent's "key" extra. A single password field enables the next button whenever its
 * trimmed text is non-empty, and the button posts the password, the stored validate value and the
 * ticket. The response is dispatched by status: status "1" with success "ok" saves the user and
 * either binds a pending social account or opens MainActivity, while other statuses toast or route
 * to the phone-login or weak-password screens. Binding uses the social data and user name held in
 * SocialLoginDataProvider plus the new token, and reports its outcome through
 * SocialLoginEventDispatcher.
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
import com.obnerio.ZYZSAPP.com.common.bean.login.UserAuthReq;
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
 * @Description 用户认证Activity
 */


public class UserAuthActivity extends RwBaseActivity implements View.OnClickListener{

    private ImageView tv_back;
    private TextView tv_feedback;
    private EditText et_one;
    private Button bt_next;
    private ImageView iv_show_psw;
    /**
     * Flips on each tap of the eye icon and decides which icon and input type that tap applies; it
     * starts false.
     */
    private boolean isCleartextPsw=false;
    /**
     * Ticket from the "key" extra, sent unchanged with every attempt made on this screen.
     */
    private String mSafeTickets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // getExtras() is dereferenced directly, so this screen must be started with a bundle.
        mSafeTickets=getIntent().getExtras().getString("key");
        tv_back = (ImageView)findViewById(R.id.tv_back);
        tv_feedback = (TextView)findViewById(R.id.tv_feedback);
        et_one=(EditText)findViewById(R.id.et_one);
        bt_next=(Button)findViewById(R.id.bt_next);
        iv_show_psw=(ImageView)findViewById(R.id.iv_show_psw);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        iv_show_psw.setOnClickListener(this);
        et_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye icon is shown only while the field has text.
                if(TextUtils.isEmpty(s)){
                    iv_show_psw.setVisibility(View.INVISIBLE);
                }else {
                    iv_show_psw.setVisibility(View.VISIBLE);
                }
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting state, so an empty field leaves the button disabled on first show.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_show_psw:
                if(isCleartextPsw){
                    iv_show_psw.setImageResource(R.mipmap.psw_hide);
                    isCleartextPsw=false;
                    et_one.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示文本
                }else {
                    iv_show_psw.setImageResource(R.mipmap.psw_show);
                    isCleartextPsw=true;
                    et_one.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏文本
                }
                // Moves the caret to the end of the text after the input type change.
                et_one.setSelection(et_one.getText().toString().length());
                break;

            case R.id.bt_next:
                if (validateInformation()){
                    action();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(UserAuthActivity.this, FeedBackActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * @Description 校验登录按钮状态
     **/
    private void resetBtStatics() {
        if(TextUtils.isEmpty(et_one.getText().toString().trim())){
            bt_next.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_next.setEnabled(false);

        }else{
            bt_next.setBackgroundResource(R.drawable.login_bt_bg);
            bt_next.setEnabled(true);
        }
    }

    /**
     * @Description 校验输入信息是否合法
     **/
    private boolean validateInformation() {
        // Only emptiness is checked here, unlike the account screen, which also validates the
        // account format.
        if(TextUtils.isEmpty(et_one.getText().toString().trim())){
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * @Description 密码登录
     **/
    private void action() {
        UserAuthReq mRequest = new UserAuthReq();
        mRequest.setApp("Android");
        // The trimmed text is sent, so leading and trailing spaces are dropped.
        mRequest.setPassword(et_one.getText().toString().trim());
        mRequest.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        mRequest.setSafeTicket(mSafeTickets);

        // The loading dialog opened here is closed in both callbacks.
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff011", mRequest, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeps the request's Disposable in the inherited mDisposable field; a later bind
                // request overwrites it.
                mDisposable=disposable;
            }

            @Override
            public void onSuccess(LoginResAccountBean resBean) {
                closeLoadingDialog();
                disposeResult(resBean);
            }

            @Override
            public void ondFail(String errorMsg) {
                closeLoadingDialog();
                ToastUtil.show(UserAuthActivity.this, errorMsg);

            }
        });
    }

    private void disposeResult(LoginResAccountBean resBean) {
        Bundle bundle = new Bundle() ;
        // The status is checked first; for status "1", "ok" signs the user in, "fail" toasts the
        // server message, and any other value does nothing.
        switch (resBean.getStatus()) {
            //成功
            case "1":
                String strResult = resBean.getSuccess();
                if(strResult.equals("ok")){
                    ToastUtil.show(this, resBean.getMessage());
                    //登录成功
                    UserInfoManager.getInstance().saveUserInfo(resBean);
                    // The provider decides whether a social account is waiting to be bound; if
                    // not, MainActivity opens and this screen finishes.
                    if(SocialLoginDataProvider.getInstance().isNeedBindSocial()){
                        bindSocial(resBean);
                    }else{
                        NavigationUtils.navigationClearTop(UserAuthActivity.this, MainActivity.class);
                        finish();
                    }

                }else if(strResult.equals("fail")){
                    //登录失败
                    Toast.makeText(this,resBean.getMessage(),Toast.LENGTH_SHORT).show();

                }
                break;
            //验证票据失效
            case "202":
                if(StringUtil.isEmpty(resBean.getMessage())){
                    ToastUtil.show(UserAuthActivity.this, "验证票据失效，请重新请求");
                }else{
                    ToastUtil.show(UserAuthActivity.this, resBean.getMessage());
                }
                // An invalid ticket sends the user to LoginPhoneActivity; this screen is not
                // finished here.
                NavigationUtils.navigation(UserAuthActivity.this, LoginPhoneActivity.class);
                break;
            //密码过于简单
            case "910":
            case "911":
                if(StringUtil.isEmpty(resBean.getMessage())){
                    ToastUtil.show(UserAuthActivity.this, "认证失败");
                }else{
                    ToastUtil.show(UserAuthActivity.this, resBean.getMessage());
                }
                // The new safe ticket from the response is forwarded under "key" to
                // WeakPasswordActivity.
                bundle.putString("key",resBean.getSafeTicket());
                NavigationUtils.navigation(UserAuthActivity.this, WeakPasswordActivity.class,bundle);
                break;
            //失败
            case "831":
                // Status "831" shows the server message as given, without an empty-message
                // fallback.
                ToastUtil.show(UserAuthActivity.this, resBean.getMessage());
                break;
            default:
                if(!StringUtil.isEmpty(resBean.getMessage())){
                    ToastUtil.show(resBean.getMessage());
                }
                break;
        }
    }

    private void bindSocial(LoginResAccountBean resBean) {
        // Both the social data and the user name come from SocialLoginDataProvider here; the user
        // name replaces the stored one only when non-empty.
        LoginBindSocialRequestBean requestBean = SocialLoginDataProvider.getInstance().getSocialLoginData();
        requestBean.setToken(resBean.getTocken());
        if(!StringUtil.isEmpty(SocialLoginDataProvider.getInstance().getUserName())){
            requestBean.setUserName(SocialLoginDataProvider.getInstance().getUserName());
        }
        showLoadingDialog();
        HttpHelper.getInstance().loginExecutePost("pmphstaff016", requestBean, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSuccess(LoginResAccountBean resBean) {
                closeLoadingDialog();
                // Success passes the bind response with true, failure passes null with false to
                // SocialLoginEventDispatcher.
                SocialLoginEventDispatcher.disposeSocialBindResult(UserAuthActivity.this, resBean, true);
            }

            @Override
            public void ondFail(String errorMsg) {
                closeLoadingDialog();
                SocialLoginEventDispatcher.disposeSocialBindResult(UserAuthActivity.this, null, false);
            }
        });
    }

    /**
     * When toastFail is true, resBean must be non-null; a response other than "ok" shows a
     * rebinding toast, and in every case MainActivity opens and this screen finishes.
     */
    private void disposeSocialBindResult(LoginResAccountBean resBean, boolean toastFail) {
        if(toastFail){
            if(!resBean.getSuccess().equals("ok")) {
                Toast.makeText(UserAuthActivity.this, "社会化账号绑定失败，请重新绑定", Toast.LENGTH_LONG).show();
            }
        }
        NavigationUtils.navigationClearTop(UserAuthActivity.this, MainActivity.class);
        finish();
    }
}
