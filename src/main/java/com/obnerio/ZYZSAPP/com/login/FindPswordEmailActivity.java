/*
 * Screen for starting a password reset by email. A text watcher keeps the clear icon and the
 * action button in step with the field, and the action button checks the address before opening
 * WebActivity. The reset request is not sent by the button itself: it is sent only when an
 * EventVerCodeBean arrives through EventBus with success set, carrying a ticket and rand string
 * into the request. The activity registers with EventBus in initView and unregisters in onDestroy,
 * and the response status decides whether to move on to the login screen. The back icon, the phone
 * option and the hardware back key all return to FindPasswordActivity and close this screen.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.FindPasswordActivity;
import com.obnerio.ZYZSAPP.com.common.bean.login.ForgetPswEmailReqBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.ForgetPswResBean;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPswordEmailActivity extends RwBaseActivity implements View.OnClickListener {

    private ImageView tv_back;
    private TextView tv_feedback;
    private TextView tv_phone_modify;
    private EditText et_one;
    private Button bt_action;
    private ImageView iv_cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_email);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister in onDestroy; while registered, posted
        // EventVerCodeBean events reach checkCode on the main thread.
        EventBus.getDefault().register(this);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_phone_modify = (TextView) findViewById(R.id.tv_phone_modify);
        et_one = (EditText) findViewById(R.id.et_one);
        bt_action = (Button) findViewById(R.id.bt_action);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_phone_modify.setOnClickListener(this);
        bt_action.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);

        // Runs on every edit: INVISIBLE hides the clear icon when the field is empty but keeps its
        // layout space, and the button state is recomputed.
        et_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(StringUtil.isEmpty(s)){
                    iv_cancel.setVisibility(View.INVISIBLE);
                }else {
                    iv_cancel.setVisibility(View.VISIBLE);
                }
                resetBtStatics();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Initial call so the button starts disabled when the field is empty on creation, before
        // any edit fires the watcher.
        resetBtStatics();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Finishing after navigating keeps this screen out of the back stack; the phone
                // option below does the same.
                NavigationUtils.navigation(this,FindPasswordActivity.class);
                finish();
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(this,FeedBackActivity.class);
                break;
            case R.id.tv_phone_modify:
                NavigationUtils.navigation(this,FindPasswordActivity.class);
                finish();
                break;
            case R.id.bt_action:
                // The button is enabled only for non-empty text, yet the format must still be
                // checked; WebActivity opens only for a valid address.
                if(validateInformation()){
                    NavigationUtils.navigation(this,WebActivity.class );
                }
                break;
            case R.id.iv_cancel:
                // Clearing the text fires onTextChanged, which hides this icon and disables the
                // button.
                et_one.setText("");
                break;
        }
    }

    private void resetBtStatics() {
        // Trimming means whitespace-only input such as "   " counts as empty and leaves the button
        // disabled.
        if(TextUtils.isEmpty(et_one.getText().toString().trim())) {
            bt_action.setBackgroundResource(com.obnerio.ZYZSAPP.com.R.drawable.login_bt_bg_disable);
            bt_action.setEnabled(false);
        }else {
            bt_action.setBackgroundResource(com.obnerio.ZYZSAPP.com.R.drawable.login_bt_bg);
            bt_action.setEnabled(true);
        }
    }

    /**
     * Checks run in order, emptiness first and then email format; the first failure shows its
     * toast and returns false.
     */
    private boolean validateInformation() {
        if (TextUtils.isEmpty(et_one.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_email, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtil.isEmail(et_one.getText().toString().trim())) {
            Toast.makeText(this, R.string.error_ema_format, Toast.LENGTH_SHORT).show();
            return false;

        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is redirected to FindPasswordActivity; returning without calling super skips the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NavigationUtils.navigation(this,FindPasswordActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    //EventBus 发送验证过的通行证
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(EventVerCodeBean eventVerCodeBean) {
        // Events arriving while the inherited isActive flag is false are dropped without sending a
        // request.
        if(!isActive)return;
        if(eventVerCodeBean.isSuccess()){
            action(eventVerCodeBean.getTicket(),eventVerCodeBean.getRandStr());
        }else{
            ToastUtil.show(this,"验证失败");
        }
    }

    private void action(String t,String r){
        // The request carries the trimmed address at the time of the event, the fixed type
        // "Email", the stored validate value, the verification ticket and rand string, and the
        // platform name.
        ForgetPswEmailReqBean forgetPswEmailReqBean = new ForgetPswEmailReqBean();
        forgetPswEmailReqBean.setAddress(et_one.getText().toString().trim());
        forgetPswEmailReqBean.setAddressType("Email");
        forgetPswEmailReqBean.setValidate(SharedPreferenceUtil.getInstance(this).getValidate());
        forgetPswEmailReqBean.setTicket(t);
        forgetPswEmailReqBean.setRandStr(r);
        forgetPswEmailReqBean.setApp("Android");

        // The loading dialog opened here is closed in both the success and failure callbacks.
        showLoadingDialog();
        mHttpHelper.loginExecutePost("pmphstaff014", forgetPswEmailReqBean, ForgetPswResBean.class, new HttpServerNew<ForgetPswResBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription handle is kept in the inherited mDisposable field.
                mDisposable = disposable;
            }

            @Override
            public void onSuccess(ForgetPswResBean forgetPswResBean) {
                closeLoadingDialog();
                disposeResult(forgetPswResBean);
            }

            @Override
            public void ondFail(String result) {
                closeLoadingDialog();
                ToastUtil.show(FindPswordEmailActivity.this,result);
            }
        });
    }

    private void disposeResult(ForgetPswResBean forgetPswResBean){
        switch (forgetPswResBean.getStatus()){
            // Status "1" always toasts the server message, but only when success equals "ok" does
            // it open the login screen and finish; otherwise the user stays here.
            case "1":{
                String success = forgetPswResBean.getSuccess();
                Toast.makeText(this, forgetPswResBean.getMessage(), Toast.LENGTH_SHORT).show();
                if (success.equals("ok")) {
                    NavigationUtils.navigation(this,LoginAccountActivity.class);
                    finish();
                }
            }
            break;
            case "832":{
                // Status "832" shows the server message if there is one, else a fixed
                // user-not-found text.
                if(!StringUtil.isEmpty(forgetPswResBean.getMessage())){
                    ToastUtil.show(this,forgetPswResBean.getMessage());
                }else{
                    ToastUtil.show(this,"用户未找到");
                }
            }
            break;
            default:{
                // For any other status a toast appears only when the message is non-empty, so an
                // empty message shows nothing.
                if(!StringUtil.isEmpty(forgetPswResBean.getMessage())){
                    ToastUtil.show(this,forgetPswResBean.getMessage());
                }
            }
            break;
        }
    }
}
