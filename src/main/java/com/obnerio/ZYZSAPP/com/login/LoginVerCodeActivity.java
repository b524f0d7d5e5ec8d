/*
 * Runs the SMS-code step of phone login for the number passed in the intent extra "key". Typing a
 * sixth character sends a login request, and the server's status decides what happens next: the
 * user is saved and the main screen opens, a message is shown, the screen closes, or a bottom
 * dialog lists several accounts on that number. A one-second countdown, driven by a main-looper
 * handler, keeps the resend button disabled for 60 seconds. Once the button is enabled, tapping it
 * opens WebActivity. A successful EventVerCodeBean received over EventBus then requests a new code
 * and restarts the countdown. All network calls share the base class's loading dialog and store
 * their subscription in mDisposable.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginPmph017RequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginReqPhoneBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResPhoneBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeReq;
import com.obnerio.ZYZSAPP.com.common.bean.login.VerCodeResBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.userinfo.UserInfoManager;
import com.obnerio.ZYZSAPP.com.utils.ListUtils;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *验证码
 */
public class LoginVerCodeActivity extends RwBaseActivity {
    /**
     * What codes for handler messages; SafeHandler acts only on MSG_REFRESH_TIME, and the other
     * two codes are only removed in onDestroy.
     */
    private static final int MSG_REFRESH_TIME = 1;// 循环计时刷新
    private static final int MSG_GET_CODE_SUCCESS = 2;
    private static final int MSG_GET_CODE_FAILED = 3;
    /**
     * Set to null in onDestroy, which makes sendRefreshMsg stop the countdown chain.
     */
    protected SafeHandler handler;
    private TextView tv_feedback;
    private ImageView iv_cancel, tv_back;
    private EditText et_one;
    private Button btn_ver_code;
    private String sPhoneNumber;// 输入的手机号
    /**
     * Seconds left before resend is allowed; reSetTimeStatics puts it back to 60, and each tick
     * lowers it by one.
     */
    private int mTotalTime = 60;// （单位/s）
    private PhoneAuthAdapter mAdapter;
    /**
     * Position in accountsList of the highlighted dialog row; each 885 response resets it to 0.
     */
    private int mChoiceIndex = 0;

    /**
     * Latest login response, kept so that showDialog and pmphstaff017 can read its new-user ticket
     * after the switch has finished.
     */
    private LoginResPhoneBean mLoginResPhoneBean;
    private List<LoginResPhoneBean.Accounts> accountsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_vercode);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so checkCode receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);//订阅
        // Precondition: the launching intent must carry a Bundle with "key", because getExtras()
        // returns null without extras and the chained call would then throw.
        sPhoneNumber = getIntent().getExtras().getString("key");
        // Created before initListener runs, because initListener starts the countdown, which needs
        // a non-null handler.
        handler = new SafeHandler(this);
        tv_feedback = findViewById(R.id.tv_feedback);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_back = findViewById(R.id.tv_back);
        et_one = findViewById(R.id.et_num);
        btn_ver_code = findViewById(R.id.bt_ver_code);
    }

    @Override
    protected void initListener() {
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 *意见反馈
                 */
                NavigationUtils.navigation(LoginVerCodeActivity.this, FeedBackActivity.class);
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginVerCodeActivity.this.finish();
            }
        });

        /*
         *重新获取验证码
         */
        btn_ver_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is enabled only after the countdown reaches zero.
                if (btn_ver_code.isEnabled()) {
                    NavigationUtils.navigation(LoginVerCodeActivity.this, WebActivity.class);
                }
            }
        });
        et_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every change that leaves exactly six characters. For example, deleting
                // the sixth digit and typing it again sends a second login request.
                if (charSequence.length() == 6) {
                    login();
                }
                // The clear icon is shown only while the field has text.
                if (StringUtil.isEmpty(charSequence)) {
                    iv_cancel.setVisibility(View.INVISIBLE);
                } else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_one.setText("");
            }
        });
        // The countdown starts with the button disabled and 60 seconds on the clock, then posts
        // its first tick.
        reSetTimeStatics(false);// 重新计时
        sendRefreshMsg();
    }

    /**
     * Resets the counter and sets the button's enabled state and matching background together. It
     * is called with false when a countdown starts and with true when one ends.
     */
    private void reSetTimeStatics(boolean enable) {
        mTotalTime = 60;
        btn_ver_code.setEnabled(enable);
        if (enable) btn_ver_code.setBackgroundResource(R.drawable.login_bt_bg);
        else btn_ver_code.setBackgroundResource(R.drawable.login_bt_bg_disable);
    }

    /**
     * 更新时间
     */
    public void sendRefreshMsg() {
        if (handler != null) {
            // Trace: at 60 the button shows "(60s)", the counter drops to 59 and the next tick is
            // posted 1000 ms later. After "(1s)" is shown the counter is 0, so the next tick shows
            // the plain label and enables the button, roughly 60 seconds after the start.
            if (mTotalTime <= 0) {
                btn_ver_code.setText("重新获取验证码");
                // Drops any tick still queued, so no stray message restarts the label.
                handler.removeMessages(MSG_REFRESH_TIME);
                reSetTimeStatics(true);
            } else {
                btn_ver_code.setText("重新获取验证码" + "(" + mTotalTime + "s)");
                mTotalTime--;
                handler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000);
            }
        }
    }

    /**
     * Zeroing the counter makes the next tick take the finished branch, which enables the button.
     */
    private void stopRefreshMsg() {
        mTotalTime = 0;
    }

    /*
     *重新获取验证码
     */
    private void getVerCode(String ticket, String randStr) {
        VerCodeReq req = new VerCodeReq();
        req.setApp("Android");
        req.setMobile(sPhoneNumber);
        // Every request in this class sends the stored validate value from SharedPreferenceUtil
        // along with app "Android".
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        req.setTicket(ticket);
        req.setRandStr(randStr);

        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff003", req, VerCodeResBean.class,
                new HttpServerNew<VerCodeResBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(VerCodeResBean resBean) {
                        // The countdown restarts only when the status is "1" and success is "ok";
                        // the toast for every outcome comes from disposeVerCodeResult.
                        if ("1".equals(resBean.getStatus()) && "ok".equals(resBean.getSuccess())) {
                            reSetTimeStatics(false);
                            sendRefreshMsg();
                        }
                        closeLoadingDialog();
                        disposeVerCodeResult(resBean);
                    }

                    @Override
                    public void ondFail(String errMsg) {
                        closeLoadingDialog();
                        ToastUtil.show(LoginVerCodeActivity.this, errMsg);
                    }
                });
    }

    private void disposeVerCodeResult(VerCodeResBean resBean) {
        // A status of "1" shows a toast for success "ok" or "fail" and nothing for other success
        // values. A status of "0" shows the server message, or a default text when it is empty.
        // Any other status is silent.
        switch (resBean.getStatus()) {
            case "1":
                String success = resBean.getSuccess();
                if (success.equals("ok")) {
                    ToastUtil.show(LoginVerCodeActivity.this, "获取验证码成功");
                } else if (success.equals("fail")) {
                    Toast.makeText(LoginVerCodeActivity.this, resBean.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case "0":
                if (StringUtil.isEmpty(resBean.getMessage())) {
                    ToastUtil.show(LoginVerCodeActivity.this, "获取验证码失败");
                } else {
                    ToastUtil.show(LoginVerCodeActivity.this, resBean.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean bean) {
        // Returns without acting while the base class's isActive flag is false.
        if (!isActive) return;
        if (bean.isSuccess()) {
            // The event's ticket and random string are forwarded as-is into the resend request.
            getVerCode(bean.getTicket(), bean.getRandStr());
        } else {
            ToastUtil.show(LoginVerCodeActivity.this, "验证失败");
        }
    }

    /**
     * 登录
     */
    private void login() {
        LoginReqPhoneBean req = new LoginReqPhoneBean();
        req.setApp("Android");
        req.setMobile(sPhoneNumber);
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        // The code is trimmed, so surrounding spaces typed into the field are not sent.
        req.setSmsCode(et_one.getText().toString().trim());

        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff010", req, LoginResPhoneBean.class,
                new HttpServerNew<LoginResPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(LoginResPhoneBean resBean) {
                        closeLoadingDialog();
                        disposeLoginResult(resBean);
                    }

                    @Override
                    public void ondFail(String errMsg) {
                        closeLoadingDialog();
                        ToastUtil.show(LoginVerCodeActivity.this, errMsg);
                    }
                });
    }

    private void disposeLoginResult(LoginResPhoneBean resBean) {
        // Stored before the switch because showDialog, and later pmphstaff017, read getSmsNewUser
        // from it.
        mLoginResPhoneBean = resBean;
        switch (resBean.getStatus()) {
            case "1":
                String success = resBean.getSuccess();
                if (success.equals("ok")) {
                    ToastUtil.show(LoginVerCodeActivity.this, "登录成功");
                    UserInfoManager.getInstance().saveUserInfo(resBean);
                    NavigationUtils.navigationClearTop(LoginVerCodeActivity.this, MainActivity.class);
                    finish();
                } else if (success.equals("fail")) {
                    Toast.makeText(LoginVerCodeActivity.this, resBean.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // 864 (expired) and 862 (wrong code) leave the screen open so the user can enter
            // another code. 832, 103 and 866 show a message and close it.
            case "864":
                if (StringUtil.isEmpty(resBean.getMessage())) {
                    ToastUtil.show(LoginVerCodeActivity.this, "短信验证码过期");
                } else {
                    ToastUtil.show(LoginVerCodeActivity.this, resBean.getMessage());
                }
                break;
            case "862":
                ToastUtil.show(LoginVerCodeActivity.this, "短信验证码错误");
                break;
            case "832":
                ToastUtil.show(LoginVerCodeActivity.this, "该手机号尚未注册账号");
                finish();
                break;
            case "103":
                ToastUtil.show(LoginVerCodeActivity.this, "该账号当前状态无法登录");
                finish();
                break;
            case "866":
                ToastUtil.show(LoginVerCodeActivity.this, "错误次数过多,短信验证码失效");
                finish();
                break;
            // Several accounts share this number, so the user picks one in a dialog.
            case "885":// 该手机号存在多个账号
                accountsList = resBean.getAccount();
                // Nulling the adapter makes showDialog build a new one for this response's list,
                // and resetting the index highlights the first row.
                mAdapter = null;
                mChoiceIndex = 0;
                //根据剩余天数重新排序
                if (accountsList != null) Collections.sort(accountsList, new Comparator<LoginResPhoneBean.Accounts>() {
                    @Override
                    public int compare(LoginResPhoneBean.Accounts o1, LoginResPhoneBean.Accounts o2) {
                        if (o1.getVipAvailableDays() < o2.getVipAvailableDays()) {
                            return 1;
                        } else if (o1.getVipAvailableDays() == o2.getVipAvailableDays()) {
                            return 0;
                        } else return -1;
                    }
                });
                if (!ListUtils.isEmpty(accountsList)) {
                    // Counts accounts with positive VIP days: more than one selects the
                    // multi-account tip text, otherwise the single-account tip is used. A null or
                    // empty list shows no dialog.
                    int count = 0;
                    for (int i = 0; i < accountsList.size(); i++) {
                        if (accountsList.get(i).getVipAvailableDays() > 0) {
                            count++;
                        }
                    }
                    if (count > 1) {
                        showDialog(true);
                    } else {
                        showDialog(false);
                    }
                }
                break;
            default:
                // Any status not listed above shows only the server message, and only when it is
                // non-empty.
                if (!StringUtil.isEmpty(resBean.getMessage()))
                    ToastUtil.show(resBean.getMessage());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further checkCode calls. Removing queued messages and nulling the
        // handler ends the countdown loop.
        EventBus.getDefault().unregister(this);
        // 取消获取验证码
        handler.removeMessages(MSG_REFRESH_TIME);
        handler.removeMessages(MSG_GET_CODE_FAILED);
        handler.removeMessages(MSG_GET_CODE_SUCCESS);

        handler = null;
    }

    /**
     * mulOrSig chooses which tip string the dialog shows; the list and buttons are the same in
     * both cases.
     */
    private void showDialog(boolean mulOrSig) {
        final Dialog dialog = new Dialog(LoginVerCodeActivity.this, R.style.DialogTheme);
        View view = View.inflate(LoginVerCodeActivity.this, R.layout.dialog_bottom_phone_auth,
                null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the dialog to the bottom of the screen at full width and the height of its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ListView listView = view.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Records the tapped row and tells the adapter to move its highlight.
                mChoiceIndex = i;
                mAdapter.choiceChanged(i);
            }
        });
        Button buttonOne = view.findViewById(R.id.bt_action_one);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then logs in with the new-user ticket from the stored login
                // response.
                pmphstaff017();
            }
        });
        // TextUtils.isEmpty treats null as empty, so the button is hidden when the response has no
        // new-user ticket.
        if (TextUtils.isEmpty(mLoginResPhoneBean.getSmsNewUser())) {
            buttonOne.setVisibility(View.GONE);
        }

        TextView textView = view.findViewById(R.id.tv_tips);
        if (mulOrSig) {
            textView.setText(R.string.phone_auth_tips_two);
        } else {
            textView.setText(R.string.phone_auth_tips_one);
        }

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the code field and the stored account list stay
                // as they are.
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // Passes the chosen account's safe ticket under "key" to UserAuthActivity. This
                // activity is not finished, so going back returns here.
                bundle.putString("key", accountsList.get(mChoiceIndex).getSafeTicket());
                //账号授权操作
                NavigationUtils.navigation(LoginVerCodeActivity.this, UserAuthActivity.class,
                        bundle);
            }
        });
        // The adapter is created with the list from the latest 885 response, and is reused by
        // later dialogs for that list.
        if (mAdapter == null) {
            mAdapter = new PhoneAuthAdapter(accountsList, this);
        }
        listView.setAdapter(mAdapter);
        // Reapplies the stored choice, so a dialog reopened for the same list shows the previous
        // selection.
        mAdapter.choiceChanged(mChoiceIndex);
    }

    private void pmphstaff017() {
        // Unlike the other requests, this one sends no mobile number; the stored response's
        // new-user ticket goes in as the safe ticket.
        LoginPmph017RequestBean req = new LoginPmph017RequestBean();
        req.setApp("Android");
        req.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        req.setSafeTicket(mLoginResPhoneBean.getSmsNewUser());

        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff017", req, LoginResAccountBean.class,
                new HttpServerNew<LoginResAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(LoginResAccountBean resBean) {
                        closeLoadingDialog();
                        disposePmphstaff017(resBean);
                    }

                    @Override
                    public void ondFail(String errMsg) {
                        closeLoadingDialog();
                        ToastUtil.show(LoginVerCodeActivity.this, errMsg);
                    }
                });
    }

    private void disposePmphstaff017(LoginResAccountBean resBean) {
        // A status of "1" with "ok" saves the account and opens the main screen on a cleared
        // stack, while "fail" shows the message. 821 and 883 show the message and close this
        // screen. Other statuses do nothing.
        switch (resBean.getStatus()) {
            case "1":
                String success = resBean.getSuccess();
                if (success.equals("ok")) {
                    ToastUtil.show(LoginVerCodeActivity.this, resBean.getMessage());
                    UserInfoManager.getInstance().saveUserInfo(resBean);
                    NavigationUtils.navigationClearTop(LoginVerCodeActivity.this, MainActivity.class);
                    LoginVerCodeActivity.this.finish();
                } else if (success.equals("fail")) {
                    Toast.makeText(
                            LoginVerCodeActivity.this, resBean.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case "821":
            case "883":
                ToastUtil.show(LoginVerCodeActivity.this, resBean.getMessage());
                LoginVerCodeActivity.this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * Holds the activity only weakly, so queued ticks do not keep a destroyed activity alive. It
     * runs on the main looper, so sendRefreshMsg updates the button on the UI thread.
     */
    protected static class SafeHandler extends Handler {

        private final WeakReference<LoginVerCodeActivity> weakReference;

        SafeHandler(LoginVerCodeActivity mContext) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns if the activity has already been collected, so a late tick does nothing.
            if (weakReference.get() == null) return;
            LoginVerCodeActivity mContext = weakReference.get();
            // 开始发送倒计时消息
            if (msg.what == MSG_REFRESH_TIME) mContext.sendRefreshMsg();
        }

    }
}
