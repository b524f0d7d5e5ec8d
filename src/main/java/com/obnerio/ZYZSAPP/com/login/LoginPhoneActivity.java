/*
 * Runs a phone-number login screen that also offers third-party sign-in through ShareSDK. A
 * non-empty, well-formed phone number with the agreement box checked opens WebActivity. When an
 * EventVerCodeBean later arrives on the EventBus, action sends "pmphstaff003" and disposeResult
 * decides whether to open LoginVerCodeActivity. The WeChat link runs authorize, whose
 * PlatformActionListener callbacks forward results to MyHandler on the main thread. MyHandler
 * fills the user fields, resolves a union id and calls requestPmphstaff015. The EventBus
 * registration made in initView must be paired with the unregister in onDestroy.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginPmph015RequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeReq;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeResBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.login.utils.SocialLoginDataProvider;
import com.obnerio.ZYZSAPP.com.login.utils.SocialLoginEventDispatcher;
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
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

public class LoginPhoneActivity extends RwBaseActivity implements PlatformActionListener {
    private final String TAG = LoginPhoneActivity.class.getSimpleName();
    TextView tv_feedback;
    EditText etPhoneNum;
    Button bt_ver_code;
    TextView tv_contract;
    TextView tv_phone_account;
    TextView tv_wechat;
    ImageView iv_cancel;
    CheckBox ck_login_check;
    /**
     * Offsets in this text matter: 0–5 is the leading phrase, 6–11 the first quoted title with its
     * quotes, 12 the joining character and 13–18 the second quoted title, so initContractText's
     * span ranges must change with any edit here.
     */
    private SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("已阅读并同意" + "\"" + "用户协议" + "\"" + "和" + "\"" + "隐私政策" + "\"");

    /**
     * These hold the last social user's data; MyHandler writes them on the main thread and the
     * pmphstaff015 request and its failure handling read them.
     */
    private String publicPlatUID = "";
    private String userId = "";
    private String userName = "";
    private String userIcon = "";
    private String platCode = "";
    private String platformNameCN = "";
    /**
     * Codes sent by the PlatformActionListener callbacks and switched on in MyHandler; only
     * MSG_AUTH_COMPLETE leads to further work.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler binds
     * to the main looper, and ShareSDK results sent from other threads are handled there.
     */
    private Handler mHandler = new MyHandler(this);
    private static final String QQ_UNIONID_URL = "https://graph.qq.com/oauth2.0/me";
    /**
     * Set by the QQ response callback and by the WeChat branch of MyHandler, then passed as the
     * union id of the pmphstaff015 request.
     */
    private String mUnionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone, "登录");
        iv_right.setVisibility(View.GONE);
        setTitleLayoutGone();
        setLeftButtonGone();
        // Binding must come before the init calls, because initListener and initContractText
        // dereference the view fields that LoginPhoneActivity_ViewBinding fills in.
        ButterKnife.bind(this);
        initView();
        initListener();
        initContractText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, so data from an earlier social login
        // attempt does not carry into a new one.
        SocialLoginDataProvider.getInstance().setNeedBindSocial(false);
        SocialLoginDataProvider.getInstance().clearSocialData();
    }

    @Override
    protected void initView() {
        // Registered once here and unregistered in onDestroy; checkCode only receives events while
        // registered.
        EventBus.getDefault().register(this);
    }

    private void initContractText() {
        // Each span opens AgreementActivity with its own fixed articleId; updateDrawState colours
        // the link text and turns off the default underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPhoneActivity.this, AgreementActivity.class);
                intent.putExtra("articleId","202");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EE583F"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPhoneActivity.this, AgreementActivity.class);
                intent.putExtra("articleId","505");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EE583F"));
                ds.setUnderlineText(false);
            }
        };
        // The end index is exclusive. So 6..12 covers indices 6 through 11: the opening quote,
        // four title characters and the closing quote. Likewise 13..19 covers 13 through 18.
        spannableStringBuilder.setSpan(clickableSpan1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans would be drawn but taps would never reach
        // ClickableSpan.onClick.
        tv_contract.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contract.setText(spannableStringBuilder);
    }

    @Override
    protected void initListener() {
        bt_ver_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only enabled when the field is non-empty, but the agreement box
                // and the number format are still checked here before moving on.
                if (validateInformation()) {
                NavigationUtils.navigation(LoginPhoneActivity.this, WebActivity.class);
            }
            }
        });
        tv_phone_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigation(LoginPhoneActivity.this, LoginAccountActivity.class);
                finish();
            }
        });
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A still-valid authorization is removed first, so authorize starts a new
                // authorization instead of reusing the stored one.
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                if(plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                authorize(plat);
            }
        });
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigation(LoginPhoneActivity.this, FeedBackActivity.class);
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhoneNum.setText("");
            }
        });
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field has text; every edit also
                // re-evaluates the button state.
                if (StringUtil.isEmpty(charSequence)) {
                    iv_cancel.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Called once at setup so the button matches the field's content before any typing
        // happens.
        resetBtStatics();
    }

    /**
     * Whitespace-only input counts as empty: "  " trims to "" and leaves the button disabled with
     * the disabled background.
     */
    private void resetBtStatics() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            bt_ver_code.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_ver_code.setEnabled(false);
        } else {
            bt_ver_code.setBackgroundResource(R.drawable.login_bt_bg);
            bt_ver_code.setEnabled(true);
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false. For
     * example, an unchecked box with an empty field shows only the agreement message.
     */
    private boolean validateInformation() {
        if (!ck_login_check.isChecked()) {
            Toast.makeText(this, R.string.tips_login_check_agreement, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StringUtil.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; otherwise the bus would keep delivering to, and
        // referencing, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread and ignored while the base class's isActive flag is false. A
     * successful event passes its ticket and randStr on to action, and a failed one shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean event) {
        if (!isActive) {
            return;
        }
        if (event.isSuccess()) {
            action(event.getTicket(), event.getRandStr());
        } else {
            ToastUtil.show(this,"验证失败");
        }
    }

    /**
     * The phone number is read and trimmed at request time, not at the time of the earlier click.
     * The loading dialog is closed in both the success and the failure callback, and the
     * subscription is kept in mDisposable.
     */
    private void action(String ticket, String randStr) {
        VerCodeReq reqBody = new VerCodeReq();
        reqBody.setApp("Android");
        reqBody.setMobile(etPhoneNum.getText().toString().trim());
        reqBody.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        reqBody.setTicket(ticket);
        reqBody.setRandStr(randStr);
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff003", reqBody, VerCodeResBean.class, new HttpServerNew<VerCodeResBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(VerCodeResBean verCodeResBean) {
                closeLoadingDialog();
                disposeResult(verCodeResBean);
            }

            @Override
            public void ondFail(String message) {
                closeLoadingDialog();
                ToastUtil.show(LoginPhoneActivity.this, message);
            }
        });
    }

    /**
     * Status "1" navigates to LoginVerCodeActivity with the trimmed phone under "key" when success
     * is "ok", toasts the message when it is "fail", and does nothing for other values. Status "0"
     * toasts the message or a fallback text. Any other status, including "867", toasts the message
     * only if it is non-empty.
     */
    private void disposeResult(VerCodeResBean loginResAccountBean) {
        switch (loginResAccountBean.getStatus()) {
            case "1":
                String str = loginResAccountBean.getSuccess();
                if (str.equals("ok")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key", etPhoneNum.getText().toString().trim());
                    NavigationUtils.navigation(this, LoginVerCodeActivity.class, bundle);
                } else if (str.equals("fail")) {
                    Toast.makeText(this, loginResAccountBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "0":
                if (StringUtil.isEmpty(loginResAccountBean.getMessage())) {
                    ToastUtil.show(this, "获取验证码失败");
                } else {
                    ToastUtil.show(this, loginResAccountBean.getMessage());
                }
                break;
            case "867":
            default:
                if (!StringUtil.isEmpty(loginResAccountBean.getMessage())) {
                    ToastUtil.show(this, loginResAccountBean.getMessage());
                }
                break;
        }
    }

    private void authorize(Platform plat) {
        long authorizeStartTime = System.currentTimeMillis();//计时
        if (plat == null) {
            return;
        }
        // The listener is set before showUser, so the result comes back through onComplete,
        // onError or onCancel with ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        //关闭SSO授权
        plat.SSOSetting(false);
        plat.showUser(null);
        long authorizeEndTime = System.currentTimeMillis();
        // Only the time of these synchronous calls is logged; the authorization itself finishes
        // later in the listener callbacks.
        Log.d(TAG, "authorizeTime ==" + (authorizeEndTime - authorizeStartTime));
    }

    /**
     * Sends the platform code, open id, union id and stored validate value as "pmphstaff015". A
     * success value of "ok" hands the result to SocialLoginEventDispatcher's ok path. Anything
     * else goes to the fail path together with the user name, icon, ids and platform code.
     */
    private void requestPmphstaff015(final String platCode, final String userId, final String unionId, final String userName, final String platformName) {
        LoginPmph015RequestBean reqBody = new LoginPmph015RequestBean();
        reqBody.setPlatCode(platCode);
        reqBody.setOpenID(userId);
        reqBody.setUnionID(unionId);
        reqBody.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        reqBody.setApp("Android");
        showLoadingDialog();
        HttpHelper.getInstance().loginExecutePost("pmphstaff015", reqBody, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(LoginResAccountBean loginResult) {
                closeLoadingDialog();
                if (loginResult.getSuccess().equals("ok")) {
                    SocialLoginEventDispatcher.disposeSocialOkResult(LoginPhoneActivity.this, loginResult);
                } else {
                    SocialLoginEventDispatcher.disposeSocialFailResult(userName, userIcon, userId, unionId, platCode, LoginPhoneActivity.this, loginResult);
                }
            }

            @Override
            public void ondFail(String message) {
                closeLoadingDialog();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Asks the QQ graph endpoint for the union id using the stored access token, then continues
     * the login with requestPmphstaff015 once it is parsed.
     */
    private void getQQUnionId(final Platform plat, LoginPhoneActivity activity) {
        OkHttpClient client = new OkHttpClient();
        String token = plat.getDb().getToken();
        String url = QQ_UNIONID_URL + "?access_token=" + token + "&unionid=1";
        Request request = new Request.Builder()
                .url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("unionid", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("unionid", response.protocol() + " " +
                        response.code() + " " + response.message());
                if (response.body() != null) {
                    try {
                        String responseStr = new String(response.body().bytes());
                        // Takes the text after the last colon, then the part between the first
                        // pair of quotes. For example, a body ending in "unionid":"X"} gives "X"}
                        // after the last colon, and splitting on quotes yields index 1 = X.
                        String gain = responseStr.split(":")[responseStr.split(":").length - 1];
                        mUnionId = gain.split("\"")[1];
                        Log.i("unionid", "QQ unionid:" + mUnionId);
                        // OkHttp's enqueue callbacks run on a background thread, so the follow-up
                        // request, which shows a loading dialog, is posted to the main looper.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                requestPmphstaff015("QQ", plat.getDb().getUserId(), mUnionId, plat.getDb().getUserName(), "QQ");
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("TAG", "onComplete: 授权成功");
        switch (i) {
            case Platform.ACTION_USER_INFOR:
                // The platform name and the returned map are packed into an Object[] in this
                // order; MyHandler reads them back by index 0 and 1.
                Message msg = new Message();
                msg.what = MSG_AUTH_COMPLETE;
                msg.obj = new Object[]{platform.getName(), hashMap};
                mHandler.sendMessage(msg);
                break;
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("TAG", "onComplete: 授权失败" + throwable.toString());
        switch (i) {
            case Platform.ACTION_USER_INFOR:
                // MyHandler takes no action for this code beyond receiving it.
                mHandler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("TAG", "onComplete: 取消授权");
        switch (i) {
            case Platform.ACTION_USER_INFOR:
                mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Inner class, so it writes directly to the activity's user fields. The WeakReference is only
     * used to get the activity passed on to getQQUnionId.
     */
    class MyHandler extends Handler {

        private final WeakReference<LoginPhoneActivity> mActivity;

        public MyHandler(LoginPhoneActivity activity) {
            mActivity = new WeakReference<LoginPhoneActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginPhoneActivity activity = mActivity.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTH_CANCEL:
                    break;
                case MSG_AUTH_ERROR:
                    break;
                case MSG_AUTH_COMPLETE:
                    Object[] resultObj = (Object[]) msg.obj;
                    String platName = (String) resultObj[0];
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) resultObj[1];
                    // The platform is looked up again by name, and the user data is read from its
                    // stored database, not from the callback map.
                    Platform plat = ShareSDK.getPlatform(platName);
                    userId = plat.getDb().getUserId();
                    userName = plat.getDb().getUserName();
                    userIcon = plat.getDb().getUserIcon();
                    plat.getDb().exportData();
                    /**
                     * 新浪微博
                     */
                    if (SinaWeibo.NAME.equals(platName)) {
                        // Weibo continues straight to pmphstaff015 with the current mUnionId; QQ
                        // first resolves its union id asynchronously in getQQUnionId.
                        platCode = "Weibo";
                        platformNameCN = "新浪微博";
                        requestPmphstaff015(platCode, userId, mUnionId, userName, platformNameCN);
                    }
                    /**
                     * QQ
                     */
                    if (QQ.NAME.equals(platName)) {
                        platCode = "QQ";
                        platformNameCN = "QQ";
                        getQQUnionId(plat, activity);
                    }
                    /**
                     * 微信
                     */
                    if (Wechat.NAME.equals(platName)) {
                        platCode = "Wechat";
                        platformNameCN = "微信";
                        // WeChat's union id comes from the platform database under the "unionid"
                        // key, and it is stored in mUnionId before the request is sent.
                        String unionId = plat.getDb().get("unionid");
                        mUnionId = unionId;
                        Log.i("unionid", "Wechat unionid:" + mUnionId);
                        userId = plat.getDb().getUserId();
                        requestPmphstaff015(platCode, userId, mUnionId, userName, platformNameCN);
                    }
                    break;
            }
        }
    }

}
