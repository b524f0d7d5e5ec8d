/*
 * Lets the user edit one profile text field, chosen by the intent's type extra and prefilled from
 * its value extra, and saves it to the server. The nickname type uses its own edit box and a
 * Pmphstaff018Req request. The other known types share one box and a Pmphstaff019Req request with
 * only the matching field set. On an ok reply, disposeResult stores the trimmed text in shared
 * preferences, posts an EventUserInfo on the default EventBus and closes the screen. initView must
 * run before initListener and initData, which both use the views it looks up.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019ResponseBean;
import com.obnerio.ZYZSAPP.com.me.data.EventUserInfo;
import com.obnerio.ZYZSAPP.com.me.data.UserDataManager;
import com.obnerio.ZYZSAPP.com.me.utils.UserInfoType;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoEditActivity extends RwBaseActivity implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_count;
    private TextView tv_tips;
    private EditText et_content;
    private EditText et_nick_name;
    /**
     * Starting text taken from the value extra; used only to prefill the visible box.
     */
    private String mValue;
    /**
     * Index of the UserInfoType being edited, compared with each type's getIndex to choose the
     * box, the hint, the request field and the stored preference.
     */
    private int mType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_info);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        et_content = (EditText) findViewById(R.id.et_content);
        // The nickname box has its own id; both boxes are looked up, and initData hides whichever
        // one the type does not use.
        et_nick_name = (EditText) findViewById(R.id.et_content_nickname);
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Shows typed length against 20, e.g. 7 characters gives 7/20. Both watchers write
                // the same counter, but only the visible box is edited, so the counter follows the
                // active one.
                tv_count.setText(new StringBuffer().append(length).append("/20").toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Nickname counter shows length against 16, e.g. 5 characters gives 5/16.
                tv_count.setText(new StringBuffer().append(length).append("/16").toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    protected void initData() {
        // getExtras returns null when the intent has no extras, which would throw here, so both
        // value and type must be supplied; a missing type reads as 0.
        mValue = getIntent().getExtras().getString("value");
        mType = getIntent().getExtras().getInt("type");
        // The nickname type shows the nickname box; every other value, including one that matches
        // no type, shows the general box.
        if (mType == UserInfoType.USER_NICK_NAME.getIndex()) {
            et_nick_name.setVisibility(View.VISIBLE);
            et_content.setVisibility(View.GONE);
            // The text watchers are already attached, so this prefill also sets the counter, e.g.
            // a 6-character nickname shows 6/16 at once; an empty value leaves the box and counter
            // untouched.
            if (!StringUtil.isEmpty(mValue)) {
                et_nick_name.setText(mValue);
            }

        } else {
            et_nick_name.setVisibility(View.GONE);
            et_content.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(mValue)) {
                et_content.setText(mValue);
            }
        }
        
        // Hints are set per type; a type matching none of these keeps the layout's own hint.
        if (mType == UserInfoType.USER_NICK_NAME.getIndex()) {
            et_nick_name.setHint(R.string.input_nick_name);
        }
        if (mType == UserInfoType.USER_MAJOR.getIndex()) {
            et_content.setHint(R.string.input_major);
        }
        if (mType == UserInfoType.USER_SCHOOL.getIndex()) {
            et_content.setHint(R.string.input_school);
        }
        if (mType == UserInfoType.USER_GOOD_AT.getIndex()) {
            et_content.setHint(R.string.input_good_at);
        }
        if (mType == UserInfoType.USER_DEPARTMENT.getIndex()) {
            et_content.setHint(R.string.input_department);
        }
        if (mType == UserInfoType.USER_PROFESSION.getIndex()) {
            et_content.setHint(R.string.input_profession);
        }
        if (mType == UserInfoType.USER_COMPANY.getIndex()) {
            et_content.setHint(R.string.input_company);
        }
        // Puts the cursor after any prefilled text so the user keeps typing at the end; an empty
        // box gives position 0.
        et_content.setSelection(et_content.getText().toString().length());
        et_nick_name.setSelection(et_nick_name.getText().toString().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                verifyInfo();
                break;
        }
    }

    /**
     * The nickname is checked in its own box and returns early. Every other type needs non-empty
     * trimmed text in the general box and then sends a Pmphstaff019Req.DataBean carrying only that
     * type's field. A type matching no branch sends nothing.
     */
    private void verifyInfo() {
        if (mType == UserInfoType.USER_NICK_NAME.getIndex()) {
            // Trimming makes whitespace-only input count as empty, so it shows the toast and sends
            // nothing.
            if (StringUtil.isEmpty(et_nick_name.getText().toString().trim())) {
                ToastUtil.show("没有输入昵称，请重新填写");
            } else {
                Pmphstaff018Req.DataBean mNickName = new Pmphstaff018Req.DataBean();
                mNickName.setNickName(et_nick_name.getText().toString().trim());
                modifyUserInfo(mNickName);
            }
            return;
        }
        if (StringUtil.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.show("请输入修改内容");
            return;
        }

        if (mType == UserInfoType.USER_MAJOR.getIndex()) {
            Pmphstaff019Req.DataBean mMajor = new Pmphstaff019Req.DataBean();
            mMajor.setMajor(et_content.getText().toString().trim());
            modifyExtendUserInfo(mMajor);
        }
        if (mType == UserInfoType.USER_SCHOOL.getIndex()) {
            Pmphstaff019Req.DataBean mSchool = new Pmphstaff019Req.DataBean();
            mSchool.setSchool(et_content.getText().toString().trim());
            modifyExtendUserInfo(mSchool);
        }
        if (mType == UserInfoType.USER_GOOD_AT.getIndex()) {
            Pmphstaff019Req.DataBean mGoodAt = new Pmphstaff019Req.DataBean();
            // Good-at text goes out as the strengths field, and company text below as the work
            // unit.
            mGoodAt.setStrengths(et_content.getText().toString().trim());
            modifyExtendUserInfo(mGoodAt);
        }
        if (mType == UserInfoType.USER_DEPARTMENT.getIndex()) {
            Pmphstaff019Req.DataBean mDepartment = new Pmphstaff019Req.DataBean();
            mDepartment.setDepartment(et_content.getText().toString().trim());
            modifyExtendUserInfo(mDepartment);
        }
        if (mType == UserInfoType.USER_PROFESSION.getIndex()) {
            Pmphstaff019Req.DataBean mProfesison = new Pmphstaff019Req.DataBean();
            mProfesison.setProfession(et_content.getText().toString().trim());
            modifyExtendUserInfo(mProfesison);
        }
        if (mType == UserInfoType.USER_COMPANY.getIndex()) {
            Pmphstaff019Req.DataBean mCompany = new Pmphstaff019Req.DataBean();
            mCompany.setWorkUnit(et_content.getText().toString().trim());
            modifyExtendUserInfo(mCompany);
        }
    }

    /**
     * Shows the loading dialog and sends the nickname change through UserDataManager using
     * mHttpHelper. Every callback closes the dialog first. A null response shows a generic error
     * toast. A non-ok status shows the server message only when it is non-empty. Only an exact ok
     * status reaches disposeResult.
     */
    public void modifyUserInfo(Pmphstaff018Req.DataBean modifyUserInfo) {
        showLoadingDialog();
        UserDataManager.getInstance().modifyUserInfo(mHttpHelper, modifyUserInfo, new UserDataManager.CallBack<Pmphstaff018ResponseBean>() {
            @Override
            public void success(Pmphstaff018ResponseBean response) {
                closeLoadingDialog();
                if (response == null) {
                    ToastUtil.show("服务异常, 请稍后重试");
                } else {
                    String status = response.getSuccess();
                    // TextUtils.equals compares exactly, so a status such as OK or a null status
                    // counts as failure.
                    if (!StringUtil.isEmpty(status) && TextUtils.equals("ok", status)) {
                        disposeResult();
                    } else {
                        if (!StringUtil.isEmpty(response.getMessage())) {
                            ToastUtil.show(response.getMessage());
                        }
                    }
                }
            }

            @Override
            public void failed(String errorMessage) {
                // Failure only closes the dialog; the error message is not shown and the screen
                // stays open for another try.
                closeLoadingDialog();
            }
        });
    }

    /**
     * Same flow as modifyUserInfo, but through the extended-info request used by all types other
     * than the nickname.
     */
    public void modifyExtendUserInfo(Pmphstaff019Req.DataBean modifyExtendUserInfo) {
        showLoadingDialog();
        UserDataManager.getInstance().modifyExtendUserInfo(mHttpHelper, modifyExtendUserInfo, new UserDataManager.CallBack<Pmphstaff019ResponseBean>() {
            @Override
            public void success(Pmphstaff019ResponseBean response) {
                closeLoadingDialog();
                if (response == null) {
                    ToastUtil.show("服务异常, 请稍后重试");
                } else {
                    String status = response.getSuccess();
                    if (!StringUtil.isEmpty(status) && TextUtils.equals("ok", status)) {
                        disposeResult();
                    } else {
                        if (!StringUtil.isEmpty(response.getMessage())) {
                            ToastUtil.show(response.getMessage());
                        }
                    }
                }
            }


            @Override
            public void failed(String errorMessage) {
                closeLoadingDialog();
            }
        });

    }

    /**
     * Each branch saves the trimmed box text under the matching preference. It then posts an event
     * carrying the type index and that same text so that listeners can refresh, and finishes. The
     * event object is created once and filled only by a branch whose index equals mType.
     */
    private void disposeResult() {
        EventUserInfo eventInfo = new EventUserInfo();
        if (mType == UserInfoType.USER_NICK_NAME.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setNickName(et_nick_name.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_NICK_NAME.getIndex());
            eventInfo.setNickName(et_nick_name.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
        if (mType == UserInfoType.USER_MAJOR.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setMajor(et_content.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_MAJOR.getIndex());
            eventInfo.setMajor(et_content.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
        if (mType == UserInfoType.USER_SCHOOL.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setSchool(et_content.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_SCHOOL.getIndex());
            eventInfo.setSchool(et_content.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
        if (mType == UserInfoType.USER_GOOD_AT.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setGoodAt(et_content.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_GOOD_AT.getIndex());
            eventInfo.setGood_at(et_content.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
        if (mType == UserInfoType.USER_DEPARTMENT.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setDepartment(et_content.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_DEPARTMENT.getIndex());
            eventInfo.setDepartment(et_content.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
        if (mType == UserInfoType.USER_PROFESSION.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setProfession(et_content.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_PROFESSION.getIndex());
            eventInfo.setProfession(et_content.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
        if (mType == UserInfoType.USER_COMPANY.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setCompany(et_content.getText().toString().trim());
            eventInfo.setType(UserInfoType.USER_COMPANY.getIndex());
            eventInfo.setCompany(et_content.getText().toString().trim());
            sendEvent(eventInfo);
            finish();
        }
    }

    private void sendEvent(EventUserInfo eventInfo) {
        // Delivered through the process-wide default EventBus to whatever subscribers for
        // EventUserInfo are registered at that moment.
        EventBus.getDefault().post(eventInfo);
    }
}
