/*
 * Settings screen that routes taps on its rows to other screens and handles logging out. initView
 * finds every row, its label, the back icon, the quit button and the right-hand TextView, then
 * registers the activity itself as their single click listener. onClick switches on the view id.
 * Some rows open AgreementActivity with a fixed articleId extra, and others navigate to a screen
 * through NavigationUtils. Quitting asks for confirmation, blanks the stored session and profile
 * values in SharedPreferenceUtil, opens the phone login screen, closes this screen and calls
 * exitApp.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.Base.BaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.AgreementActivity;

public class SettingActivityNew extends BaseActivity implements View.OnClickListener {


    private TextView tv_setting_quit;
    /**
     * Each label here has a matching row in the next line. Both must be registered and listed in
     * the same switch case to behave alike.
     */
    private TextView tv_edit_data, tv_account, tv_service_contract, tv_private_policy, tv_disclaimer, tv_contract_us, tv_feedback, tv_check_version;
    private RelativeLayout rv_edit_data, rv_account, rv_service_contract, rv_private_policy, rv_disclaimer, rv_contract_us, rv_feedback, rv_check_version;
    private TextView tv_right;
    /**
     * This is the shared preference store that quit() clears on logout. It is obtained in
     * initView.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;
    private ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_new;
    }

    @Override
    protected void initView() {
        // The store is fetched first so that it is ready before any click, including quit, can use
        // it.
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        iv_back = findViewById(R.id.iv_back);
        tv_right = findViewById(R.id.tv_right);
        tv_setting_quit = findViewById(R.id.tv_setting_quit);
        rv_edit_data = findViewById(R.id.rv_edit_data);
        rv_account = findViewById(R.id.rv_account);
        rv_service_contract = findViewById(R.id.rv_service_contract);
        rv_private_policy = findViewById(R.id.rv_private_policy);
        rv_disclaimer = findViewById(R.id.rv_disclaimer);
        rv_contract_us = findViewById(R.id.rv_contract_us);
        rv_feedback = findViewById(R.id.rv_feedback);
        rv_check_version = findViewById(R.id.rv_check_version);
        tv_edit_data = findViewById(R.id.tv_edit_data);
        tv_account = findViewById(R.id.tv_account);
        tv_service_contract = findViewById(R.id.tv_service_contract);
        tv_private_policy = findViewById(R.id.tv_private_policy);
        tv_disclaimer = findViewById(R.id.tv_disclaimer);
        tv_contract_us = findViewById(R.id.tv_contract_us);
        tv_feedback = findViewById(R.id.tv_feedback);
        tv_check_version = findViewById(R.id.tv_check_version);

        // Listeners are attached only after every findViewById above, because setListener
        // dereferences each field.
        setListener();

    }

    @Override
    protected void initData() {
        // This relies on initView having already assigned tv_check_version. Otherwise setText
        // would run on a null field.
        String versionName = AppUtils.getVersionName(this);
        tv_check_version.setText(versionName);
    }


    private void setListener() {
        rv_edit_data.setOnClickListener(this);
        rv_account.setOnClickListener(this);
        rv_service_contract.setOnClickListener(this);
        rv_private_policy.setOnClickListener(this);
        rv_disclaimer.setOnClickListener(this);
        rv_contract_us.setOnClickListener(this);
        rv_feedback.setOnClickListener(this);
        rv_check_version.setOnClickListener(this);
        tv_edit_data.setOnClickListener(this);
        tv_account.setOnClickListener(this);
        tv_service_contract.setOnClickListener(this);
        tv_private_policy.setOnClickListener(this);
        tv_disclaimer.setOnClickListener(this);
        tv_contract_us.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_check_version.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_setting_quit.setOnClickListener(this);
        // Ids with no case in the switch do nothing. Each row and its label share one case, so
        // tapping either one navigates.
        tv_right.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Rows and labels share cases through fall-through, so the id of either one reaches the
        // same action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rv_edit_data:
            case R.id.tv_edit_data:
                NavigationUtils.navigation(this, UserEditActivity.class);
                break;
            case R.id.rv_account:
            case R.id.tv_account:
                NavigationUtils.navigation(this, AccountSafeActivity.class);
                break;
            case R.id.rv_service_contract:
            case R.id.tv_service_contract:
                // The four agreement-style entries all open AgreementActivity and differ only in
                // the "articleId" extra, which that screen receives as a string.
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("articleId", "202");
                startActivity(intent);
                break;
            case R.id.rv_private_policy:
            case R.id.tv_private_policy:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("articleId", "505");
                startActivity(intent);
                break;
            case R.id.rv_disclaimer:
            case R.id.tv_disclaimer:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("articleId", "101");
                startActivity(intent);
                break;
            case R.id.rv_contract_us:
            case R.id.tv_contract_us:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("articleId", "606");
                startActivity(intent);
                break;
            case R.id.rv_feedback:
            case R.id.tv_feedback:
                NavigationUtils.navigation(this, MyFeedBackActivity.class);
                break;
            case R.id.rv_check_version:
            case R.id.tv_check_version:
                NavigationUtils.navigation(this, AboutusActivity.class);
                break;
            case R.id.tv_setting_quit:
                //本地数据清空
                quit();
                break;
        }
    }

    /**
     * This shows the same single-button dialog layout that PostilActivity uses, with cancel only
     * dismissing it.
     */
    private void quit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_single_button, null);
        TextView tv_info = view.findViewById(R.id.tv_dialog_single_button_info);
        tv_info.setText("确定退出？");
        TextView tv_cancel = view.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_dialog_single_button_confirm);
        final Dialog dialog = builder.create();
        // The dialog is shown before setContentView, so that the inflated view replaces the layout
        // that AlertDialog installs on first show.
        dialog.show();
        dialog.setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each stored value is reset to an empty string, and the login flag is set to
                // false. A value added to SharedPreferenceUtil later stays set after logout unless
                // it is cleared here too.
                sharedPreferenceUtil.setToken("");
                sharedPreferenceUtil.setMobile("");
                sharedPreferenceUtil.setStaffId("");
                sharedPreferenceUtil.setIsLogin(false);
                sharedPreferenceUtil.setUserId("");
                sharedPreferenceUtil.setNickName("");
                sharedPreferenceUtil.setCustUrl("");
                sharedPreferenceUtil.setSpareName("");
                sharedPreferenceUtil.setIfVIP("");
                sharedPreferenceUtil.setVIPStartTime("");
                sharedPreferenceUtil.setVIPEndTime("");
                sharedPreferenceUtil.setVIPDays("");
                sharedPreferenceUtil.setEducation("");
                sharedPreferenceUtil.setMajor("");
                sharedPreferenceUtil.setSchool("");
                sharedPreferenceUtil.setGoodAt("");
                sharedPreferenceUtil.setGender("");
                sharedPreferenceUtil.setProfession("");
                sharedPreferenceUtil.setTitle("");
                sharedPreferenceUtil.setDepartment("");
                sharedPreferenceUtil.setCompany("");
                sharedPreferenceUtil.setBirthday("");
                sharedPreferenceUtil.setEmail("");
                sharedPreferenceUtil.setProvinceCode("");  //省
                sharedPreferenceUtil.setCityCode("");  //市
                sharedPreferenceUtil.setCountyCode("");
                sharedPreferenceUtil.setCityName("");
                // The login screen is started before this activity finishes. The dialog is
                // dismissed before finish(), so that its window is not still attached when the
                // activity goes away.
                startActivity(new Intent(SettingActivityNew.this, LoginPhoneActivity.class));
                dialog.dismiss();
                finish();
                exitApp();

            }
        });

    }
}
