/*
 * Lets the user change the bound email address. A watcher on the single input field shows or hides
 * the clear icon and enables the submit button only while the trimmed text is non-empty. On
 * submit, the address is checked for emptiness, format and sameness to the stored email, then sent
 * through UserDataManager behind a loading dialog. Only a response whose success field is "ok"
 * stores the new address in shared preferences, posts an EventBus event typed USER_EMAIL and
 * closes the screen.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018ResponseBean;
import com.obnerio.ZYZSAPP.com.me.data.EventUserInfo;
import com.obnerio.ZYZSAPP.com.me.data.UserDataManager;
import com.obnerio.ZYZSAPP.com.me.utils.UserInfoType;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyEmailActivity extends RwBaseActivity implements View.OnClickListener {

    private ImageView tv_back;
    private EditText et_one;
    private Button bt_action;
    private ImageView iv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        tv_back = findViewById(R.id.tv_back);
        et_one = findViewById(R.id.et_one);
        bt_action = findViewById(R.id.bt_action);
        iv_cancel = findViewById(R.id.iv_cancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        bt_action.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        et_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the icon's layout space, so the field does not
                // shift as text appears or vanishes.
                if (StringUtil.isEmpty(s)) {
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
        // The watcher fires only on changes, so this call sets the starting state: disabled while
        // the field is still empty.
        resetBtStatics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_action:
                // The enabled button only guarantees non-empty text; format and duplicate checks
                // happen here, and a failure just shows a toast with no request sent.
                if (validateInformation()) {
                    Pmphstaff018Req.DataBean req = new Pmphstaff018Req.DataBean();
                    req.setEmail(et_one.getText().toString().trim());
                    modifyUserInfo(req);
                }

                break;
            case R.id.iv_cancel:
                et_one.setText("");
                break;
            case R.id.tv_feedback:
                NavigationUtils.navigation(this, FeedBackActivity.class);
                break;
            case R.id.tv_back:
            case R.id.tv_phone_modify:
                finish();
                break;
            default:
                break;
        }
    }

    private void resetBtStatics() {
        // Trimming means a field of only spaces, such as "   ", still leaves the button disabled.
        if (TextUtils.isEmpty(et_one.getText().toString().trim())) {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg_disable);
            bt_action.setEnabled(false);
        } else {
            bt_action.setBackgroundResource(R.drawable.login_bt_bg);
            bt_action.setEnabled(true);
        }
    }

    private boolean validateInformation() {
        if (TextUtils.isEmpty(et_one.getText().toString().trim())) {
            Toast.makeText(this, R.string.input_email, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtil.isEmail(et_one.getText().toString().trim())) {
            Toast.makeText(this, R.string.error_ema_format1, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.equals(et_one.getText().toString().trim(), SharedPreferenceUtil.getInstance(this).getEmail())) {
            ToastUtil.show("您当前已经绑定该邮箱账号");
            return false;
        }

        return true;
    }

    public void modifyUserInfo(Pmphstaff018Req.DataBean dataBean) {
        showLoadingDialog();
        UserDataManager.getInstance().modifyUserInfo(mHttpHelper, dataBean, new UserDataManager.CallBack<Pmphstaff018ResponseBean>() {
            @Override
            public void success(Pmphstaff018ResponseBean bean) {
                closeLoadingDialog();
                if (bean == null) {
                    ToastUtil.show("服务异常, 请稍后重试");
                } else {
                    // Anything other than exactly "ok", including a null or empty success field,
                    // counts as failure; the server message is shown only when non-empty,
                    // otherwise nothing appears.
                    if (StringUtil.isEmpty(bean.getSuccess()) || !TextUtils.equals("ok", bean.getSuccess())) {
                        if (!StringUtil.isEmpty(bean.getMessage())) {
                            ToastUtil.show(bean.getMessage());
                        }
                    } else {
                        ToastUtil.show("操作成功");
                        disposeResult(bean);
                    }
                }
            }

            @Override
            public void failed(String code) {
                // The error code is ignored; the user sees only the dialog closing.
                closeLoadingDialog();
            }
        });

    }

    private void disposeResult(Pmphstaff018ResponseBean bean) {
        if (bean != null) {
            // The field is read again at this point, so the stored and broadcast value is whatever
            // the field holds when the response arrives.
            SharedPreferenceUtil.getInstance(this).setEmail(et_one.getText().toString().trim());
            EventUserInfo userInfo = new EventUserInfo();
            // Subscribers tell which profile field changed by this type index; the event is posted
            // before finish() closes the screen.
            userInfo.setType(UserInfoType.USER_EMAIL.getIndex());
            userInfo.setEmail(et_one.getText().toString().trim());
            sendEvent(userInfo);
            finish();
        }
    }

    private void sendEvent(EventUserInfo userInfo) {
        EventBus.getDefault().post(userInfo);
    }


}
