/*
 * Runs an account-and-password login screen and a social login flow for WeChat, QQ and Weibo.
 * Typing in the two fields enables or disables the login button. The button validates the input
 * and posts the credentials. A verification event received over EventBus repeats the same request
 * with a ticket and a random string. Social authorization goes through ShareSDK: its callbacks
 * post to MyHandler, which reads the platform's stored user data, fetches a QQ union id over HTTP
 * when needed, and then posts the social identity to the server. Replies from both requests lead
 * to navigation or toasts chosen by status.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.FindPasswordActivity;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginPmph015RequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginReqAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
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
import com.obnerio.ZYZSAPP.com.vip.activity.AgreementActivity;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAccountActivity extends RwBaseActivity implements PlatformActionListener, View.OnClickListener {
    private TextView tv_back, tv_contract, tv_feedback, tv_forget_password, tv_register_now, tv_phone_ver, tv_wechat;
    /**
     * The span offsets in initContractText depend on this exact text. Its 19 characters put the
     * quoted user agreement at offsets 6 to 11 and the quoted privacy policy at 13 to 18.
     */
    private SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("已阅读并同意\"用户协议\"和\"隐私政策\"");
    private EditText et_password, et_num;
    private CheckBox ck_login_check;
    private Button bt_login;
    private ImageView iv_show_psw, iv_cancel;
    /**
     * Flipped on each tap of iv_show_psw; its current value picks which icon and input type the
     * next tap applies.
     */
    private boolean isCleartextPsw = false;
    /**
     * Queried in getQQUnionId with the QQ access token and unionid=1 appended as query parameters.
     */
    private static final String QQ_UNIONID_URL = "https://graph.qq.com/oauth2.0/me";
    /**
     * These message codes are the only ones MyHandler switches on; SDK callbacks send them.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    //第三方平台的UnionID
    private String mUnionId;
    //第三方登录唯一标识
    private String publicPlatUID = "";
    //获取用户唯一标识
    private String userId = "";
    //获取用户名称
    private String userName = "";
    //获取用户头像
    private String userIcon = "";
    //定义自定义平台标识
    private String platCode = "";
    //第三方平台中文名称
    private String platformNameCN = "";
    /**
     * Created during field initialization, so it is bound to the main thread. SDK callbacks post
     * here, so the field writes and server requests in MyHandler run on that thread.
     */
    private Handler mHandler = new MyHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener and initContractText, since both use the views it
        // looks up; initView also registers this activity with EventBus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        initView();
        initListener();
        initContractText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so EventBus stops delivering verification
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 用户协议和隐私政策文字设置
     */
    private void initContractText() {
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Both links open AgreementActivity and differ only in the articleId extra they
                // pass.
                Intent intent = new Intent(LoginAccountActivity.this, AgreementActivity.class);
                intent.putExtra("articleId", "202");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans draw in the same colour without an underline, so the links look like
                // coloured text rather than default links.
                ds.setColor(Color.parseColor("#EE583F"));    //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginAccountActivity.this, AgreementActivity.class);
                intent.putExtra("articleId", "505");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EE583F"));    //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        };

        // Example: offsets 6 to 12 cover the seven characters starting at the first quote mark,
        // and offsets 13 to 19 cover the last seven, up to the end of the text.
        spannableStringBuilder.setSpan(clickableSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would draw the spans but never pass taps to
        // their onClick.
        tv_contract.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contract.setText(spannableStringBuilder);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean eventVerCodeBean) {
        // isActive comes from the base class; events arriving while the screen is inactive are
        // dropped, not queued.
        if (!isActive) {
            //界面不活跃时不处理事件
            return;
        }
        if (eventVerCodeBean.isSuccess()) {
            // Resends the current field contents with the verification ticket and random string,
            // unlike the button path, which sends neither.
            login(eventVerCodeBean.getTicket(), eventVerCodeBean.getRandStr());
        } else {
            ToastUtil.show(this, "验证失败");
        }
    }

    @Override
    protected void initView() {
        // Registration happens here rather than in onCreate; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_back = findViewById(R.id.tv_back);
        tv_contract = findViewById(R.id.tv_tips_user_notes);
        tv_feedback = findViewById(R.id.tv_feedback);
        tv_forget_password = findViewById(R.id.tv_forget_password);
        tv_register_now = findViewById(R.id.tv_register_now);
        tv_phone_ver = findViewById(R.id.tv_phone_ver);
        tv_wechat = findViewById(R.id.tv_wechat);
        et_password = findViewById(R.id.et_password);
        et_num = findViewById(R.id.et_num);
        bt_login = findViewById(R.id.bt_login);
        ck_login_check = findViewById(R.id.ck_login_check);
        iv_show_psw = findViewById(R.id.iv_show_psw);
        iv_cancel = findViewById(R.id.iv_cancel);

    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_register_now.setOnClickListener(this);
        tv_phone_ver.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        iv_show_psw.setOnClickListener(this);
        // Each edit of the account field shows the clear icon only while text is present, then
        // rechecks whether login is allowed.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtil.isEmpty(s)) {
                    iv_cancel.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern for the password field, with the show-password icon taking the clear icon's
        // role.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtil.isEmpty(s)) {
                    iv_show_psw.setVisibility(View.INVISIBLE);
                } else {
                    iv_show_psw.setVisibility(View.VISIBLE);
                }
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs once at setup so the button state matches the fields before any typing, e.g.
        // disabled when both start empty.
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
            case R.id.tv_forget_password:
                NavigationUtils.navigation(this, FindPasswordActivity.class);
                break;
            case R.id.tv_register_now:
                NavigationUtils.navigation(this, LoginPhoneActivity.class);
                break;
            case R.id.tv_phone_ver:
                NavigationUtils.navigation(this, LoginPhoneActivity.class);
                // Unlike the register link, this one also closes the screen, so the back button
                // does not return here from phone login.
                finish();
                break;
            case R.id.tv_wechat:
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // Removing an already valid WeChat account forces a fresh authorization, so the
                // callbacks always carry newly fetched user data.
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                authorize(plat);
                break;
            case R.id.bt_login:
                if (validateInformation()) {
                    // Empty strings make login skip setting the ticket and random string on the
                    // request.
                    login("", "");
                }
                break;
            case R.id.iv_cancel:
                // Clearing the text fires the account watcher, which hides this icon and disables
                // the login button.
                et_num.setText("");
                break;
            case R.id.iv_show_psw:
                // Each tap swaps the icon, flips the flag and switches the input type between the
                // visible-password and password variations.
                if (isCleartextPsw) {
                    iv_show_psw.setImageResource(R.mipmap.psw_hide);
                    isCleartextPsw = false;
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_show_psw.setImageResource(R.mipmap.psw_show);
                    isCleartextPsw = true;
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the cursor to the end of the password after the input type changes.
                et_password.setSelection(et_password.getText().toString().length());
                break;
            default:
                break;
        }
    }

    private void resetBtStatics() {
        // The two conditions are exact opposites, so exactly one branch runs. Login is enabled
        // only when both trimmed fields are non-empty: e.g. "   " in the password field counts as
        // empty.
        if (TextUtils.isEmpty(et_num.getText().toString().trim()) || TextUtils.isEmpty(et_password.getText().toString().trim())) {
            bt_login.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_login.setEnabled(false);
        }
        if (!TextUtils.isEmpty(et_num.getText().toString().trim()) && !TextUtils.isEmpty(et_password.getText().toString().trim())) {
            bt_login.setBackgroundResource(R.drawable.login_bt_bg);
            bt_login.setEnabled(true);
        }
    }

    private boolean validateInformation() {
        // Checks run in order and stop at the first failure with its own toast. The agreement
        // checkbox comes first, then empty account, empty password and finally the account format.
        if (!ck_login_check.isChecked()) {
            Toast.makeText(this, R.string.tips_login_check_agreement, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_account, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The format check runs only after both fields are known to be non-empty.
        if (!StringUtil.isValidateAccount(et_num.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_account_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 账号密码登录接口
     */
    private void login(String ticket, String randStr) {
        LoginReqAccountBean bean = new LoginReqAccountBean();
        // Both values are trimmed before sending, so leading or trailing spaces in the password
        // are dropped as well.
        bean.setLoginID(et_num.getText().toString().trim());
        bean.setPassword(et_password.getText().toString().trim());
        // The validate value comes from SharedPreferenceUtil storage and goes with every request,
        // as it does in requestPmphstaff015.
        bean.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        bean.setApp("Android");
        if (!TextUtils.isEmpty(ticket)) {
            bean.setTicket(ticket);
        }
        if (!TextUtils.isEmpty(randStr)) {
            bean.setRandStr(randStr);
        }
        // The dialog shown here is closed in both the success and the failure callbacks.
        showLoadingDialog();
        HttpHelper.getInstance().loginExecutePost("pmphstaff001", bean,
                LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the inherited mDisposable field; each new
                        // request replaces the previous one.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(LoginResAccountBean loginResAccountBean) {
                        closeLoadingDialog();
                        disposeLoginResult(loginResAccountBean);
                    }

                    @Override
                    public void ondFail(String result) {
                        closeLoadingDialog();
                        ToastUtil.show(result);
                    }
                });
    }

    private void disposeLoginResult(LoginResAccountBean bean) {
        // Only the exact string "ok" counts as success. User info is saved before MainActivity
        // opens and this screen finishes.
        if (bean.getSuccess().equals("ok")) {
            UserInfoManager.getInstance().saveUserInfo(bean);
            NavigationUtils.navigation(this, MainActivity.class);
            finish();
        } else {
            // Otherwise the status string picks the reaction. Several branches fall back to a
            // built-in message when the server sends none.
            switch (bean.getStatus()) {
                case "40":
                case "41":
                    NavigationUtils.navigation(this, WebActivity.class);
                    break;
                case "15":
                    if (StringUtil.isEmpty(bean.getMessage())) {
                        ToastUtil.show(this, "用户名或密码错误");
                    } else {
                        ToastUtil.showLong(this, bean.getMessage());
                    }
                    // Statuses 15 and 32 also clear the password field, which disables the login
                    // button through the watcher until a new one is typed.
                    et_password.setText("");
                    break;
                case "834":
                    if (StringUtil.isEmpty(bean.getMessage())) {
                        ToastUtil.show(this, "该用户已被禁用");
                    } else {
                        ToastUtil.show(this, bean.getMessage());
                    }
                    break;
                case "32":
                    if (TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.show(this, "帐号已被锁定，请在59分钟之后再进行登录");
                    } else {
                        ToastUtil.show(this, bean.getMessage());
                    }
                    et_password.setText("");
                    break;
                case "884":
                    //该账号需重新进行强认证
                    Bundle authBundle = new Bundle();
                    // The strong-certify value from the reply is passed to PhoneAuthActivity under
                    // the "key" extra.
                    authBundle.putString("key", bean.getStrongCertify());
                    NavigationUtils.navigation(this, PhoneAuthActivity.class, authBundle);
                    break;
                case "-1000":
                    ToastUtil.show("数据异常");
                    break;
                case "910":
                case "911":
                    //强制设置登录密码
                    Bundle b = new Bundle();
                    // The safe ticket from the reply is passed to WeakPasswordActivity under the
                    // same "key" extra.
                    b.putString("key", bean.getSafeTicket());
                    NavigationUtils.navigation(this, WeakPasswordActivity.class, b);
                    break;
                case "103":
                    ToastUtil.show(this, "该账号当前状态无法登录");
                    break;
                case "4":
                    if (StringUtil.isEmpty(bean.getMessage())) {
                        ToastUtil.show("用户名或密码错误");
                    } else {
                        ToastUtil.show(this, bean.getMessage());
                    }
                    break;
                default:
                    // Unrecognized statuses show the server message if there is one and do nothing
                    // otherwise.
                    if (!StringUtil.isEmpty(bean.getMessage())) {
                        ToastUtil.show(bean.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * 通过第三方平台授权并获取用户信息
     *
     * @param plat 获取登录的平台
     */
    private void authorize(Platform plat) {
        // A null platform returns without setting up any callbacks.
        if (plat == null) {
            return;
        }
        // Setting this activity as listener routes the results to onComplete, onError and
        // onCancel.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // Asks for the authorized user's own profile. The callbacks then report ACTION_USER_INFOR,
        // the only action they forward.
        plat.showUser(null);

    }

    /**
     * 第三方登录，获取用户信息，调用服务器接口
     */
    private void requestPmphstaff015(final String platCode, final String openId, final String unionID, final String userName, final String platformNameCN) {
        // The request carries only the platform code, open id, union id and the validate value;
        // the user name is kept for the failure path.
        LoginPmph015RequestBean bean = new LoginPmph015RequestBean();
        bean.setPlatCode(platCode);
        bean.setOpenID(openId);
        bean.setUnionID(unionID);
        bean.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        bean.setApp("Android");
        showLoadingDialog();
        HttpHelper.getInstance().loginExecutePost("pmphstaff015", bean, LoginResAccountBean.class,
                new HttpServerNew<LoginResAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(LoginResAccountBean bean) {
                        closeLoadingDialog();
                        // On "ok" the dispatcher handles the logged-in reply. Otherwise the
                        // failure dispatcher gets the user name, the activity's userIcon field,
                        // both ids and the platform code.
                        if (bean.getSuccess().equals("ok")) {
                            SocialLoginEventDispatcher.disposeSocialOkResult(LoginAccountActivity.this, bean);
                        } else {
                            SocialLoginEventDispatcher.disposeSocialFailResult(userName, userIcon, openId, unionID, platCode, LoginAccountActivity.this, bean);
                        }
                    }

                    @Override
                    public void ondFail(String result) {
                        closeLoadingDialog();
                        ToastUtil.show(result);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("dana", "onResume");
        //重置第三方绑定标识并清除第三方登录数据
        SocialLoginDataProvider.getInstance().setNeedBindSocial(false);
        SocialLoginDataProvider.getInstance().clearSocialData();
    }

    private void getQQUnionId(final Platform plat, final LoginAccountActivity activity) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The token is read from the platform's local data after authorization, so this must run
        // only after a completed authorization.
        String token = plat.getDb().getToken();
        Request request = new Request.Builder().url(QQ_UNIONID_URL + "?access_token=" + token + "&unionid=1").get().build();
        // OkHttp runs these callbacks on a background thread, which is why the server request is
        // posted to the main looper below.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; no social login request follows.
                Log.d("unionid", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("unionid", response.protocol() + " " + response.code() + " " + response.message());
                if (response.body() != null) {
                    try {
                        // Takes the text after the last colon and the part between its first pair
                        // of quotes. Example: a body ending in "unionid":"AB12"} yields AB12.
                        String[] str = new String(response.body().bytes()).split(":");
                        String strUnionID = str[str.length - 1].split("\"")[1];
                        mUnionId = strUnionID;
                        Log.i("unionid", "QQ unionid:" + mUnionId);

                        // Moves back to the main thread because requestPmphstaff015 shows a dialog
                        // and touches activity state.
                        new Handler(LoginAccountActivity.this.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Open id and user name are read again from the platform's local
                                // data instead of from the handler's fields.
                                requestPmphstaff015("QQ", plat.getDb().getUserId(), mUnionId, plat.getDb().getUserName(), "QQ");
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    //授权回调
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Log.e("TAG", "onComplete: 授权成功");
        // Other actions are ignored. The platform name and result map are packed into an Object
        // array for MyHandler.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), hashMap};
            mHandler.sendMessage(msg);

        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.e("TAG", "onComplete: 授权失败" + throwable.toString());
        if (action == Platform.ACTION_USER_INFOR) {
            // Error and cancel send empty messages, and MyHandler's cases for them do nothing.
            mHandler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.e("TAG", "onComplete: 取消授权");
        if (action == Platform.ACTION_USER_INFOR) {
            mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class MyHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the activity alive.
         */
        private final WeakReference<LoginAccountActivity> mActivity;

        public MyHandler(LoginAccountActivity activity) {
            mActivity = new WeakReference<LoginAccountActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The referenced activity is used only as the argument to getQQUnionId.
            LoginAccountActivity theActivity = mActivity.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTH_CANCEL:

                    break;
                case MSG_AUTH_ERROR:

                    break;
                case MSG_AUTH_COMPLETE:

                    // The message object is the two-element array built in onComplete: the
                    // platform name, then the result map.
                    Object[] objs = (Object[]) msg.obj;
                    String platform = (String) objs[0];
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                    Platform plat = ShareSDK.getPlatform(platform);

                    // User data is read from the platform's local data rather than from the result
                    // map.
                    userId = plat.getDb().getUserId();
                    userName = plat.getDb().getUserName();
                    userIcon = plat.getDb().getUserIcon();
                    plat.getDb().exportData();
                    // The three platform checks are independent ifs; the name matches at most one
                    // of them.
                    if (SinaWeibo.NAME.equals(platform)) {
                        platCode = "Weibo";
                        platformNameCN = "新浪微博";
                        // Weibo sends whatever mUnionId already holds, since only the QQ and
                        // WeChat paths assign it.
                        requestPmphstaff015(platCode, userId, mUnionId, userName, platformNameCN);
                    }

                    if (QQ.NAME.equals(platform)) {
                        platCode = "QQ";
                        platformNameCN = "QQ";
                        // The QQ request is deferred until getQQUnionId has fetched the union id
                        // asynchronously.
                        getQQUnionId(plat, theActivity);
                    }

                    if (Wechat.NAME.equals(platform)) {
                        platCode = "Wechat";
                        platformNameCN = "微信";
                        // WeChat's union id is stored under "unionid" in the platform data, so its
                        // request goes out at once.
                        mUnionId = plat.getDb().get("unionid");
                        Log.i("unionid", "Wechat unionid:" + mUnionId);
                        userId = plat.getDb().getUserId();
                        requestPmphstaff015(platCode, userId, mUnionId, userName, platformNameCN);
                    }
                    break;
            }

        }
    }
}
