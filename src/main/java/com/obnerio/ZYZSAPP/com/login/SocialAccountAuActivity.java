/*
 * Links a third-party (social) sign-in to an existing app account by logging in with an account
 * and password and then binding the social identity to it. The launching intent supplies the
 * social display name and avatar, and the login button is enabled only while both trimmed fields
 * are non-empty. Tapping it posts a login with no captcha data; a captcha result arriving over
 * EventBus repeats the same login with the ticket attached. An "ok" response saves the user info
 * and then posts a bind request, built from the social data held in SocialLoginDataProvider plus
 * the new token, whose outcome goes to SocialLoginEventDispatcher. Any other response is mapped by
 * status code to a toast or a follow-up screen, and EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginReqAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 第三方登录帐号认证Activity
 */


public class SocialAccountAuActivity extends RwBaseActivity implements View.OnClickListener{

    private ImageView tv_back;
    private TextView tv_bind;
    private TextView tv_feedback;
    private EditText et_password;
    private EditText et_account;
    private Button bt_login;
    private ImageView iv_cancel;
    private ImageView iv_show_psw;
    /**
     * Flips on each tap of the eye icon and decides which icon and input type that tap applies; it
     * starts false.
     */
    private boolean isCleartextPsw=false;
    private CircleImageView iv_head;
    private TextView tv_tips;
    /**
     * Read from the "key" extra; used in the tips text and, when non-empty, as the user name in
     * the bind request.
     */
    private String userName;
    /**
     * Read from the "key1" extra and only passed to Glide to fill the round head image.
     */
    private String userIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_au);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering verification
        // events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it may start a request and show toasts. On success, the same
     * login is repeated with the verification ticket and random string attached. Ignored while
     * the screen is not active, so a captcha finished for another screen sends nothing from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean event){
        if (!isActive) return;
        if(event.isSuccess()){
            login(event.getTicket(),event.getRandStr());
        }else{
            ToastUtil.show(this,"验证失败");
        }
    }
    @Override
    protected void initView() {
        // getExtras() is dereferenced directly, so this screen must be started with a bundle.
        userName = getIntent().getExtras().getString("key");
        userIcon = getIntent().getExtras().getString("key1");
        // Registration happens here rather than in onCreate, so initView must run once per
        // instance; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        tv_back = (ImageView)findViewById(R.id.tv_back);
        tv_bind = (TextView)findViewById(R.id.tv_bind);
        tv_feedback = (TextView)findViewById(R.id.tv_feedback);
        tv_tips = (TextView)findViewById(R.id.tv_tips);
        et_password=(EditText)findViewById(R.id.et_password);
        et_account=(EditText)findViewById(R.id.et_num);
        bt_login=(Button)findViewById(R.id.bt_login);
        iv_head = (CircleImageView)findViewById(R.id.iv_head);
        iv_cancel=(ImageView)findViewById(R.id.iv_cancel);
        iv_show_psw=(ImageView)findViewById(R.id.iv_change_psw_status);
        tv_tips.setText(userName+"首次登录，请绑定人卫账号!");
        Glide.with(SocialAccountAuActivity.this).load(userIcon).into(iv_head);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        iv_show_psw.setOnClickListener(this);
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the account field has text.
                if(StringUtil.isEmpty(s)){
                    iv_cancel.setVisibility(View.INVISIBLE);
                }else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
                // Every edit of either field re-evaluates the login button, so its state always
                // follows the current text.
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(StringUtil.isEmpty(s)){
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

        // Sets the starting state; with both fields empty on first show, the button begins
        // disabled.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:
                // Clearing the text fires the account watcher, which hides this icon and disables
                // the login button.
                this.et_account.setText("");
                break;

            case R.id.iv_change_psw_status:
                if(isCleartextPsw){
                    iv_show_psw.setImageResource(R.mipmap.psw_hide);
                    isCleartextPsw=false;
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示文本
                }else {
                    iv_show_psw.setImageResource(R.mipmap.psw_show);
                    isCleartextPsw=true;
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏文本
                }
                // Moves the caret to the end of the text after the input type change.
                et_password.setSelection(et_password.getText().toString().length());


                break;

            case R.id.bt_login:
                if (validateInformation()){
                    // Empty strings mean no captcha data: login only sets the ticket and random
                    // string when they are non-empty.
                    login("","");
                }
                break;
            // Both the bind link and the back arrow simply close this screen.
            case R.id.tv_bind:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(SocialAccountAuActivity.this, FeedBackActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * @Description 校验登录按钮状态
     **/
    private void resetBtStatics() {
        // The two conditions are exact opposites, so exactly one branch runs; for example account
        // "a" with password "  " trims to empty and disables the button.
        if(TextUtils.isEmpty(et_account.getText().toString().trim()) || TextUtils.isEmpty(et_password.getText().toString().trim())){
            bt_login.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_login.setEnabled(false);

        }
        if(!TextUtils.isEmpty(et_account.getText().toString().trim()) && !TextUtils.isEmpty(et_password.getText().toString().trim())){
            bt_login.setBackgroundResource(R.drawable.login_bt_bg);
            bt_login.setEnabled(true);
        }
    }

    /**
     * @Description 校验输入信息是否合法
     **/
    private boolean validateInformation() {
        // Checks run in order (empty account, empty password, then account format), and the first
        // failure shows its toast and stops.
        if(TextUtils.isEmpty(et_account.getText().toString().trim())){
            Toast.makeText(this, R.string.input_account, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(et_password.getText().toString().trim())){
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(!StringUtil.isValidateAccount(et_account.getText().toString().trim())){
            Toast.makeText(this, R.string.input_account_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * @Description 密码登录
     **/
    private void login(String ticket,String strCertify) {
        // Both fields are trimmed, so a password typed with leading or trailing spaces is sent
        // without them.
        LoginReqAccountBean mRequest = new LoginReqAccountBean();
        mRequest.setLoginID(et_account.getText().toString().trim());
        mRequest.setPassword(et_password.getText().toString().trim());
        // The stored validate value is read from SharedPreferenceUtil on every attempt.
        mRequest.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());

        mRequest.setApp("Android");
        if(!TextUtils.isEmpty(ticket)){
            mRequest.setTicket(ticket);
        }
        if(!TextUtils.isEmpty(strCertify)){
            mRequest.setRandStr(strCertify);
        }
        // The loading dialog opened here is closed in both the success and failure callbacks.
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff001", mRequest, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeps the request's Disposable in the inherited mDisposable field; a later bind
                // request overwrites it.
                mDisposable=disposable;
            }

            @Override
            public void onSuccess(LoginResAccountBean resBean) {
                closeLoadingDialog();
                disposeLoginResult(resBean);
            }

            @Override
            public void ondFail(String errorMsg) {
                closeLoadingDialog();
                ToastUtil.show(SocialAccountAuActivity.this, errorMsg);

            }
        });
    }

    private void disposeLoginResult(LoginResAccountBean resBean) {
        // The account is saved before binding, so the bind request can use the token from this
        // same response.
        if(resBean.getSuccess().equals("ok")){
            UserInfoManager.getInstance().saveUserInfo(resBean);
            bindSocial(resBean);
        }else{
            Bundle bundle = new Bundle();
            // Only responses that are not "ok" reach this switch; a status with no matching case
            // falls to default, which shows the server message only when it is non-empty.
            switch (resBean.getStatus()) {
                //密码错误
                case "15":
                    if(StringUtil.isEmpty(resBean.getMessage())){
                        ToastUtil.show(SocialAccountAuActivity.this,"用户名或密码错误");
                    }else{
                        ToastUtil.showLong(SocialAccountAuActivity.this,resBean.getMessage());
                    }
                    // Clearing the password also disables the login button through the password
                    // watcher.
                    et_password.setText("");
                    break;
                //验证码错误
                case "40":
                case "41":
                    ToastUtil.showLong(SocialAccountAuActivity.this,"验证码错误，请重新验证");
                    // Verification-code errors open WebActivity so the user can verify again.
                    NavigationUtils.navigation(SocialAccountAuActivity.this,WebActivity.class);
                    break;
                //用户不存在
                case "4":
                    ToastUtil.showLong(SocialAccountAuActivity.this,"用户不存在");
                    break;
                //帐号被锁定
                case "32":
                    if(TextUtils.isEmpty(resBean.getMessage())){
                        ToastUtil.showLong(SocialAccountAuActivity.this,"帐号已被锁定，请在59分钟之后再进行登录");
                    }else{
                        ToastUtil.showLong(SocialAccountAuActivity.this,resBean.getMessage());
                    }
                    et_password.setText("");
                    break;
                //帐号当前状态无法登录
                case "103":
                    ToastUtil.showLong(SocialAccountAuActivity.this,"该账号当前状态无法登录");
                    break;
                //需要人证认证
                case "884":
                    // The strong-certify value is forwarded under "key" to PhoneAuthActivity.
                    bundle.putString("key",resBean.getStrongCertify());
                    NavigationUtils.navigation(SocialAccountAuActivity.this, PhoneAuthActivity.class,bundle);
                    break;
                //用户已被禁用
                case "834":
                    if(StringUtil.isEmpty(resBean.getMessage())){
                        ToastUtil.showLong(SocialAccountAuActivity.this,"该用户已被禁用");
                    }else{
                        ToastUtil.showLong(SocialAccountAuActivity.this,resBean.getMessage());
                    }
                    break;
                //密码过于简单
                case "910":
                case "911":
                    // The safe ticket is forwarded under "key", the same extra name
                    // UserAuthActivity reads its ticket from.
                    bundle.putString("key",resBean.getSafeTicket());
                    NavigationUtils.navigation(SocialAccountAuActivity.this, WeakPasswordActivity.class,bundle);
                    break;
                //数据异常
                case "-1000":
                    ToastUtil.show(SocialAccountAuActivity.this,"数据异常");
                    break;
                default:
                    if(!StringUtil.isEmpty(resBean.getMessage())){
                        ToastUtil.show(resBean.getMessage());
                    }
                    break;
            }
        }
    }

    private void bindSocial(LoginResAccountBean resBean) {
        Log.d("bind111","start");
        // The social data is taken from the SocialLoginDataProvider singleton; if none is stored,
        // no request is sent and the dispatcher gets a null response with false.
        LoginBindSocialRequestBean requestBean = SocialLoginDataProvider.getInstance().getSocialLoginData();
        if(requestBean == null){
            Log.d("bind111","requestBean == null ");
            SocialLoginEventDispatcher.disposeSocialBindResult(SocialAccountAuActivity.this, null, false);
            return;
        }else{
            Log.d("bind111","requestBean != null" + requestBean.getPlatCode());
        }
        // The token comes from the login response just received.
        requestBean.setToken(resBean.getTocken());
        // The intent's name replaces the stored one only when it is non-empty.
        if(!StringUtil.isEmpty(userName)){
            requestBean.setUserName(userName);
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
                // Success passes the bind response with true, failure passes null with false; the
                // rest of the outcome is left to SocialLoginEventDispatcher.
                SocialLoginEventDispatcher.disposeSocialBindResult(SocialAccountAuActivity.this, resBean, true);
            }

            @Override
            public void ondFail(String errorMsg) {
                closeLoadingDialog();
                SocialLoginEventDispatcher.disposeSocialBindResult(SocialAccountAuActivity.this, null, false);
            }
        });
    }



}
