/*
 * Phone-and-password login screen that also offers Weibo, WeChat and QQ sign-in. The password path
 * checks the phone field, posts a "pmphstaff001" request, and on an "ok" reply copies the session
 * fields into SharedPreferenceUtil and opens MainActivity. The third-party path removes any cached
 * platform account, asks ShareSDK for the user profile, and gets the result in the
 * PlatformActionListener callbacks, which forward it to MyHandler on the main thread. MyHandler
 * resolves a union id (none for Weibo, from the platform store for WeChat, via an HTTP call for
 * QQ) and then calls requestPmphstaff007, which either stores the session as the password path
 * does or opens BindUserActivity. onStop starts a background check that warns when the screen has
 * been covered.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obnerio.ZYZSAPP.com.common.bean.LoginPmph007RequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.LoginRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.LoginResponseBean;
import com.obnerio.ZYZSAPP.com.common.view.IdentifyingCode;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AntiHijackingUtil;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends RwBaseActivity implements PlatformActionListener {

    /**
     * Points at the most recently created instance; it is assigned in initView, so it is set only
     * after onCreate has run.
     */
    public static LoginActivity loginActivity;
    EditText etPhoneNum;
    EditText etPassword;
    Button btLogin;
    TextView tvForgetPassword;
    TextView tvRegisterNow;
    ImageView ivWeibo;
    ImageView ivWeiChat;
    ImageView ivQQ;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private String loginCode;
    private String password;
    /**
     * Message codes sent from the ShareSDK callbacks to MyHandler; only MSG_AUTH_COMPLETE carries
     * a payload.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler
     * constructor that MyHandler calls binds to the main looper, and handleMessage runs there
     * whichever thread ShareSDK calls back on.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Union id for the current third-party sign-in: set to null for Weibo, read from the platform
     * store for WeChat, filled later for QQ; requestPmphstaff007 receives it as publicPlatUID.
     */
    private String mUnionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_phone, "手机号登录");
        // ButterKnife.bind must run before initListener, because it fills the view fields (through
        // LoginActivity_ViewBinding) that the listeners are attached to; with the order swapped
        // the listeners would be set on null views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        loginActivity = this;
    }

    @Override
    protected void initListener() {
        // login() only starts when validateInfomation returns true, so an empty or rejected phone
        // number never reaches the server.
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateInfomation()) {
                    login();
                }

            }
        });
        tvRegisterNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that NoDoubleClickUtils counts as a repeat, so one quick double
                // tap opens only one registration screen.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, RegisterTwoActivity.class);
                startActivity(intent);
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
            }
        });

        // The three platform buttons follow one pattern; authorize registers this activity as the
        // listener, so each result comes back through onComplete, onError or onCancel.
        ivWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
                //获取token和uid前先移除账号，防止登录其他账号时还是原来的账号授权信息
                if(weibo.isAuthValid())
                {
                    weibo.removeAccount(true);
                }

                authorize(weibo);
            }
        });

        ivWeiChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
                //获取token和uid前先移除账号，防止登录其他账号时还是原来的账号授权信息
                if(wechat.isAuthValid())
                {
                    wechat.removeAccount(true);
                }

                authorize(wechat);
            }
        });

        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform qq = ShareSDK.getPlatform (QQ.NAME);
                //获取token和uid前先移除账号，防止登录其他账号时还是原来的账号授权信息
                if(qq.isAuthValid())
                {
                    qq.removeAccount(true);
                }
                authorize(qq);
            }
        });

        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Draws a fresh captcha image and keeps its text lowercased in num;
                // validateInfomation lowercases the typed code the same way, so both sides are
                // held in lower case.
                iv_code.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
                num = IdentifyingCode.getInstance().getCode().toLowerCase();
            }
        });
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.navigation(LoginActivity.this, FeedBackActivity.class);
            }
        });
    }



    /**
     * Re-reads both inputs rather than relying on the copies made during validation, trims them
     * and posts them under service code "pmphstaff001". Both callbacks close the loading dialog
     * opened just before; onSubscribe keeps the Disposable in mDisposable, the inherited handle on
     * the running request.
     */
    private void login() {

        loginCode = etPhoneNum.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setLoginCode(loginCode);
        loginRequestBean.setPassword(password);
        showLoadingDialog();
        mHttpHelper.executePost("pmphstaff001", loginRequestBean, LoginResponseBean.class, new HttpServer<LoginResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(LoginResponseBean loginResponseBean) {
                closeLoadingDialog();
                String success = loginResponseBean.getSuccess();
                // "ok" means signed in; "fail" shows the server's message; any other value leaves
                // the screen unchanged with the dialog closed.
                if (success.equals("ok")){

                    sharedPreferenceUtil.setToken(loginResponseBean.getTocken());
                    sharedPreferenceUtil.setMobile(loginResponseBean.getMobile());
                    // The staff id is stored twice, as staff id and as user id, and the reply's
                    // staff code goes into the spare-name slot, so readers of either id key see
                    // the same value.
                    sharedPreferenceUtil.setStaffId(loginResponseBean.getStaffId());

                    sharedPreferenceUtil.setIsLogin(true);
                    sharedPreferenceUtil.setUserId(loginResponseBean.getStaffId());
                    sharedPreferenceUtil.setNickName(loginResponseBean.getNickName());
                    sharedPreferenceUtil.setCustUrl(loginResponseBean.getCustUrl());
                    sharedPreferenceUtil.setSpareName(loginResponseBean.getStaffCode());

                    sharedPreferenceUtil.setIfVIP(loginResponseBean.getIfVip());
                    sharedPreferenceUtil.setVIPStartTime(loginResponseBean.getVipStartTime());
                    sharedPreferenceUtil.setVIPEndTime(loginResponseBean.getVipEndTime());

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so Back from MainActivity
                    // does not return to the login form.
                    finish();
                }else if (success.equals("fail")){
                    Toast.makeText(LoginActivity.this, loginResponseBean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String message) {
                closeLoadingDialog();

            }
        });
    }

    /**
     * Copies the trimmed inputs into loginCode and password and the lowercased captcha into code,
     * then checks only the phone number: empty gives the input_phone_num toast, a value
     * StringUtil.isPhoneNumber rejects gives input_phone_error, otherwise true. Modes 1 and 2
     * apply identical checks; any other mViewMode returns false with no message. The password is
     * not checked here.
     */
    private boolean validateInfomation() {
        loginCode = etPhoneNum.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        code = et_code.getText().toString().trim().toLowerCase();
        if (mViewMode == 1) {
            if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
                return false;
            } else if (!StringUtil.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
                Toast.makeText(this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
                return false;
            }
            else{
                return true;
            }
        } else if (mViewMode == 2) {
            if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                Toast.makeText(this, R.string.input_phone_num, Toast.LENGTH_SHORT).show();
                return false;
            } else if (!StringUtil.isPhoneNumber(etPhoneNum.getText().toString().trim())) {

                Toast.makeText(this, R.string.input_phone_error, Toast.LENGTH_SHORT).show();
                return false;
            } else
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns quietly on a null platform. The listener is set before showUser(null), which asks
     * for the profile; that request completes with action Platform.ACTION_USER_INFOR, the only
     * action the three callbacks forward.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    /**
     * num holds the lowercased text of the captcha last drawn by tv_fresh; mViewMode selects the
     * branch in validateInfomation and starts at 1.
     */
    private String num = "";
    private int mViewMode = 1;
    //Code验证码
    private String code;
    private String publicPlatUID = "";
    //当前的Id
    private String userId = "";
    //当前的Name
    private String userName = "";
    //平台名称的简写
    private String platCode="";
    //中文平台名称
    private String platformNameCN="";

    /**
     * Package-private so that LoginActivity_ViewBinding, in the same package, can assign them.
     */
    TextView tv_feedback;
    TextView tv_phone_tips;
    EditText et_code;
    TextView tv_fresh;
    ImageView iv_code;
    LinearLayout view_fresh;
    RelativeLayout view_password;
    LinearLayout view_code;
    RelativeLayout view_phone_num;

    /**
     * 请求第三方平台绑定之前签名文件
     */
    private void requestPmphstaff007(final String plaformCode, final String userID, String userUnionID,
                                     final String userName, final String platName, final LoginActivity loginActivity){

        //pmphstaff007-第三方平台绑定之前签名文件
        final LoginPmph007RequestBean loginPmph007RequestBean = new LoginPmph007RequestBean();
        loginPmph007RequestBean.setPlatCode(plaformCode); // 第三方平台标识：QQ，Wechat
        loginPmph007RequestBean.setPlatUID(userID);  //当前平台对应UID
        loginPmph007RequestBean.setPublicPlatUID(userUnionID); //unionID标识平台用户的唯一性
        loginPmph007RequestBean.setNoBindTactics("Report");  //未绑定网站用户时候的处理方法：Report:返回当前Openid，便于进一步的解决方案
        //Bind： 指定平台方法的用户，直接关联绑定到已有的网站账号
        showLoadingDialog();
        // "ok" means the platform account is already linked: the session is stored with the same
        // keys as in login(), MainActivity opens and this screen finishes. "fail" means no linked
        // account: BindUserActivity gets the platform code, ids, display name and union id as
        // extras, and this screen is not finished, so Back returns here. Other values, and network
        // failures, only close the dialog.
        mHttpHelper.executePost("pmphstaff007", loginPmph007RequestBean, LoginResponseBean.class, new HttpServer<LoginResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(LoginResponseBean loginResponseBean) {

                closeLoadingDialog();
                String success = loginResponseBean.getSuccess();
                if (success.equals("ok")){
                    //跳转
                    sharedPreferenceUtil.setToken(loginResponseBean.getTocken());
                    sharedPreferenceUtil.setMobile(loginResponseBean.getMobile());
                    sharedPreferenceUtil.setStaffId(loginResponseBean.getStaffId());
                    sharedPreferenceUtil.setIsLogin(true);
                    sharedPreferenceUtil.setUserId(loginResponseBean.getStaffId());
                    sharedPreferenceUtil.setNickName(loginResponseBean.getNickName());
                    sharedPreferenceUtil.setCustUrl(loginResponseBean.getCustUrl());
                    sharedPreferenceUtil.setSpareName(loginResponseBean.getStaffCode());
                    sharedPreferenceUtil.setIfVIP(loginResponseBean.getIfVip());
                    sharedPreferenceUtil.setVIPStartTime(loginResponseBean.getVipStartTime());
                    sharedPreferenceUtil.setVIPEndTime(loginResponseBean.getVipEndTime());
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(LoginActivity.this,"登录成功", Toast.LENGTH_SHORT).show();
                }else if (success.equals("fail")){

                    //转到第三方账号未绑定页面
                    Intent intent = new Intent(LoginActivity.this, BindUserActivity.class);
                    intent.putExtra("platCode",plaformCode);
                    intent.putExtra("userId",userID);
                    intent.putExtra("userName",userName);
                    intent.putExtra("platformNameCN",platName);
                    // For Weibo, userUnionID is null, so this extra is stored as null.
                    intent.putExtra("publicPlatUID",userUnionID);
                    startActivity(intent);
                }
            }
            @Override
            public void onFailed(String message) {
                closeLoadingDialog();
            }
        });

    }

    /**
     * Queried with the QQ access token and unionid=1 to obtain the QQ union id.
     */
    private static final String QQ_UNIONID_URL = "https://graph.qq.com/oauth2.0/me";

    /**
     * The request runs on OkHttp's threads with a new client per call. Its callback is the only
     * place a QQ sign-in continues; on a network failure it only logs, so the flow stops there.
     */
    private void getQQUnionId(Platform plat,LoginActivity loginActivity) {
        final LoginActivity loginActivitys = loginActivity;
        final Platform plat1 = plat;
        OkHttpClient okHttpClient = new OkHttpClient();
        final String token = plat.getDb().getToken();

        Request request = new Request.Builder()
                .url(QQ_UNIONID_URL + "?access_token=" + token + "&unionid=1")
                .get()
                .build();

        Call call = okHttpClient.newCall(request);
        //回调中获取unionid
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("unionid", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("unionid", response.protocol() + " " +response.code() + " " + response.message());
                if (response.body() != null) {
                    try {
                        // Takes the text after the last ':' and keeps what sits between its first
                        // two double quotes. For a body ending in "unionid":"ABC"} ); the last
                        // piece is "ABC"} ); and splitting it on the quote gives ["", "ABC", "}
                        // );"], so s becomes ABC. A body of another shape throws, and the empty
                        // catch ends the QQ flow without a message.
                        String body = new String(response.body().bytes());
                        String[] strings = body.split(":");
                        String s = strings[strings.length - 1];
                        s = s.split("\"")[1];
                        mUnionId = s;
                        Log.i("unionid","QQ unionid:" + mUnionId);
                        // OkHttp callbacks run off the main thread; posting to the main looper
                        // lets requestPmphstaff007 show its dialog and start activities. The union
                        // id is read from the field when the Runnable runs.
                        Handler handler = new Handler(getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestPmphstaff007("QQ",plat1.getDb().getUserId(),mUnionId,
                                            plat1.getDb().getUserName(), "QQ", loginActivitys);
                            }
                        });
                    } catch (Exception e) {

                    }
                }

            }
        });

    }

    /**
     * May be called off the main thread, so it only packs the platform name and result map into
     * MSG_AUTH_COMPLETE for MyHandler; results of other actions are dropped.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("TAG", "onComplete: 授权成功");
        if(i == Platform.ACTION_USER_INFOR)
        {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(),hashMap};
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("TAG", "onComplete: 授权失败"+throwable.toString());

        // Errors and cancels of the profile request are forwarded as bare codes; MyHandler takes
        // no action on them, so the screen stays as it is.
        if(i == Platform.ACTION_USER_INFOR)
        {
            mHandler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("TAG", "onComplete: 取消授权");

        if(i == Platform.ACTION_USER_INFOR)
        {
            mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    /**
     * An inner class, so besides the WeakReference it reads and writes the activity's fields
     * directly (userId, userName, platCode, platformNameCN, mUnionId). Only MSG_AUTH_COMPLETE does
     * any work.
     */
    class MyHandler extends Handler {
        private final WeakReference<LoginActivity> mActivity;

        public MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LoginActivity loginActivitys = mActivity.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                    //取消授权
                }
                break;
                case MSG_AUTH_ERROR: {
                    //授权失败
                }
                break;
                case MSG_AUTH_COMPLETE: {
                    //授权成功
                    Object[] objs = (Object[]) msg.obj;
                    String platform = (String) objs[0];
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                    Platform plat = null;
                    //通过第三方标识构建第三方平台实例
                    plat = ShareSDK.getPlatform(platform);
                    //第三方平台userId
                    userId = plat.getDb().getUserId();
                    //第三方平台用户name
                    userName = plat.getDb().getUserName();
                    plat.getDb().exportData();
                    // Weibo has no unionid lookup here, so it sends none, and no unionid left by
                    // an earlier QQ or WeChat sign-in.
                    if (SinaWeibo.NAME.equals(platform)) {
                        platCode="Weibo";
                        platformNameCN="新浪微博";
                        mUnionId = null;
                        //请求第三方平台绑定之前签名文件
                        requestPmphstaff007(platCode,userId,mUnionId, userName, platformNameCN,loginActivitys);
                    }
                    // QQ does not call requestPmphstaff007 here; getQQUnionId calls it later, on
                    // the main thread, once the union id arrives.
                    if (QQ.NAME.equals(platform)) {
                        platCode="QQ";
                        platformNameCN="QQ";
                        getQQUnionId(plat,loginActivitys);
                    }
                    if (Wechat.NAME.equals(platform)) {

                        platCode="Wechat";
                        platformNameCN="微信";
                        // WeChat's union id comes from the platform store under the key "unionid",
                        // and userId is read again just before the request.
                        mUnionId = plat.getDb().get("unionid");
                        Log.i("unionid","Wechat unionid:" + mUnionId);
                        userId = plat.getDb().getUserId();
                        //请求第三方平台绑定之前签名文件
                        requestPmphstaff007(platCode,userId,mUnionId, userName, platformNameCN,loginActivitys);
                    }
                }
                break;
            }
        }
    }

    // 检测登录界面是否被其他界面覆盖
    @Override
    protected void onStop() {
        super.onStop();

        // Runs the checks on a new thread each time the screen stops. When none of checkActivity,
        // isHome and isReflectScreen holds, it shows a long toast; Looper.prepare is needed
        // because a Toast needs a looper on its thread, and Looper.loop keeps that thread running
        // so the toast can be shown.
        new Thread(new Runnable() {
            public void run() {

                boolean flag = AntiHijackingUtil.checkActivity(getApplicationContext());

                boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
                boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(getApplicationContext());

                if (!flag && !isHome && !isReflectScreen) {
                    Looper.prepare();
                    Toast.makeText(getApplicationContext(), "您的登陆界面被覆盖，请确认登陆环境是否安全", Toast.LENGTH_LONG).show();
                    Looper.loop();
                }

            }
        }).start();

    }

}
