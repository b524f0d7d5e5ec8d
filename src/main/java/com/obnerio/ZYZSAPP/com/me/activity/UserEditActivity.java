/*
 * Shows the signed-in user's cached profile and lets them change parts of it. Labels are filled
 * from SharedPreferenceUtil in onCreate, refreshed in onResume and onNewIntent, and updated from
 * EventUserInfo messages received over EventBus. Gender and birthday are saved through
 * UserDataManager.modifyUserInfo, and profession, title and education through
 * modifyExtendUserInfo; each picker writes its label first, and on an "ok" reply the label text is
 * copied back into the cache. The avatar flow runs from the bottom dialog to a permission check,
 * then the camera or gallery, then onActivityResult, where the image is JPEG-compressed and
 * Base64-encoded. It is then uploaded, and the avatar is reloaded from the returned URL.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.Base64;
import com.master.framework.util.CommonUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019ResponseBean;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.me.GetImagePath;
import com.obnerio.ZYZSAPP.com.me.GoToAppMessagePage;
import com.obnerio.ZYZSAPP.com.me.bean.HeadChangeResponseBean;
import com.obnerio.ZYZSAPP.com.me.bean.UploadHeadImageRequestBean;
import com.obnerio.ZYZSAPP.com.me.data.EventUserInfo;
import com.obnerio.ZYZSAPP.com.me.data.UserDataManager;
import com.obnerio.ZYZSAPP.com.me.utils.UserInfoType;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.BitmapUtil;
import com.obnerio.ZYZSAPP.com.utils.DateUtil;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;
import com.obnerio.ZYZSAPP.com.widget.datepickers.DatePickerUtils;
import com.obnerio.ZYZSAPP.com.widget.popwindow.ChoicePickerUtils;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class UserEditActivity extends RwBaseActivity implements View.OnClickListener {

    private static final String TAG = "UserEditActivity";
    /**
     * Each profile row has a RelativeLayout container and a TextView value. initListener wires
     * both to onClick, where they share one case, so a tap on the row or on its text acts the
     * same.
     */
    private ImageView iv_back;
    //头像
    private RelativeLayout rv_head_icon;
    //用户名
    private RelativeLayout rv_user_name;
    //昵称
    private RelativeLayout rv_nick_name;
    //手机号码
    private RelativeLayout rv_phone_number;
    //邮箱
    private RelativeLayout rv_email;
    //性别
    private RelativeLayout rv_sex;
    //生日
    private RelativeLayout rv_birthday;
    //家乡
    private RelativeLayout rv_city;
    //职业
    private RelativeLayout rv_profession;
    //工作单位
    private RelativeLayout rv_company;
    //科室
    private RelativeLayout rv_department;
    //职称
    private RelativeLayout rv_title;
    //擅长
    private RelativeLayout rv_good_at;
    //学校
    private RelativeLayout rv_school;
    //专业
    private RelativeLayout rv_major;
    //学历
    private RelativeLayout rv_education;

    //头像
    private TextView tv_head_icon;
    //用户名
    private TextView tv_user_name;
    //昵称
    private TextView tv_nick_name;
    //手机号码
    private TextView tv_phone_number;
    //邮箱
    private TextView tv_email;
    //性别
    private TextView tv_sex;
    //生日
    private TextView tv_birthday;
    //家乡
    private TextView tv_city;
    //职业
    private TextView tv_profession;
    //工作单位
    private TextView tv_company;
    //科室
    private TextView tv_department;
    //职称
    private TextView tv_title;
    //擅长
    private TextView tv_good_at;
    //学校
    private TextView tv_school;
    //专业
    private TextView tv_major;
    //学历
    private TextView tv_education;
    /**
     * Glide loads the cached avatar URL into this view in setHeadIcon. A tap on it opens the same
     * picture dialog as the avatar row.
     */
    private ImageView iv_head_icon;
    private static final String CAMERA = Manifest.permission.CAMERA; //相机权限

    //打开相机
    private static final int CAMERA_REQUEST_CODE = 1001;
    //打开相册
    private static final int SELECT_PIC_NOUGAT = 1002;
    /**
     * Directory under the external storage root for avatar images. Both file fields below take
     * their names from the clock when the activity instance is created, so every capture in one
     * instance writes to the same camera file.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/";
    //拍照后的保存位置
    File mCameraFile = new File(path, System.currentTimeMillis() + ".jpg");
    //相册调取后的保存位置的新文件
    File mGalleryFile = new File(path, System.currentTimeMillis() + ".jpg");
    /**
     * Plays the same role as CAMERA for the gallery path: it guards useGallery and selects the
     * storage wording in gotoSettingDialog.
     */
    private static final String EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initListener and initData, because both dereference the view
        // fields; registering with EventBus last means receiveMessage cannot run before the labels
        // exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getCityName())) {
            tv_city.setText(SharedPreferenceUtil.getInstance(this).getCityName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getMobile())) {
            tv_phone_number.setText(StringUtil.getHidePhone(SharedPreferenceUtil.getInstance(this).getMobile()));
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate. Without it the bus would keep a reference to the
        // destroyed activity and could still deliver events that touch its views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_head_icon = findViewById(R.id.iv_head_icon);
        rv_head_icon = findViewById(R.id.rv_head_icon);
        rv_user_name = findViewById(R.id.rv_user_name);
        rv_nick_name = findViewById(R.id.rv_nick_name);
        rv_phone_number = findViewById(R.id.rv_phone_number);
        rv_email = findViewById(R.id.rv_email);
        rv_sex = findViewById(R.id.rv_sex);
        rv_birthday = findViewById(R.id.rv_birthday);
        rv_city = findViewById(R.id.rv_city);
        rv_profession = findViewById(R.id.rv_profession);
        rv_company = findViewById(R.id.rv_company);
        rv_department = findViewById(R.id.rv_department);
        rv_title = findViewById(R.id.rv_title);
        rv_good_at = findViewById(R.id.rv_good_at);
        rv_school = findViewById(R.id.rv_school);
        rv_major = findViewById(R.id.rv_major);
        rv_education = findViewById(R.id.rv_education);


        tv_head_icon = findViewById(R.id.tv_head_icon);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_email = findViewById(R.id.tv_email);
        tv_sex = findViewById(R.id.tv_sex);
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_city = findViewById(R.id.tv_city);
        tv_profession = findViewById(R.id.tv_profession);
        tv_company = findViewById(R.id.tv_company);
        tv_department = findViewById(R.id.tv_department);
        tv_title = findViewById(R.id.tv_title);
        tv_good_at = findViewById(R.id.tv_good_at);
        tv_school = findViewById(R.id.tv_school);
        tv_major = findViewById(R.id.tv_major);
        tv_education = findViewById(R.id.tv_education);

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(UserEditActivity.this);
        iv_head_icon.setOnClickListener(UserEditActivity.this);
        rv_head_icon.setOnClickListener(UserEditActivity.this);
        rv_nick_name.setOnClickListener(UserEditActivity.this);
        rv_phone_number.setOnClickListener(UserEditActivity.this);
        rv_email.setOnClickListener(UserEditActivity.this);
        rv_sex.setOnClickListener(UserEditActivity.this);
        rv_birthday.setOnClickListener(UserEditActivity.this);
        rv_city.setOnClickListener(UserEditActivity.this);
        rv_profession.setOnClickListener(UserEditActivity.this);
        rv_company.setOnClickListener(UserEditActivity.this);
        rv_department.setOnClickListener(UserEditActivity.this);
        rv_title.setOnClickListener(UserEditActivity.this);
        rv_good_at.setOnClickListener(UserEditActivity.this);
        rv_school.setOnClickListener(UserEditActivity.this);
        rv_major.setOnClickListener(UserEditActivity.this);
        rv_education.setOnClickListener(UserEditActivity.this);


        tv_head_icon.setOnClickListener(UserEditActivity.this);
        tv_nick_name.setOnClickListener(UserEditActivity.this);
        tv_phone_number.setOnClickListener(UserEditActivity.this);
        tv_email.setOnClickListener(UserEditActivity.this);
        tv_sex.setOnClickListener(UserEditActivity.this);
        tv_birthday.setOnClickListener(UserEditActivity.this);
        tv_city.setOnClickListener(UserEditActivity.this);
        tv_profession.setOnClickListener(UserEditActivity.this);
        tv_company.setOnClickListener(UserEditActivity.this);
        tv_department.setOnClickListener(UserEditActivity.this);
        tv_title.setOnClickListener(UserEditActivity.this);
        tv_good_at.setOnClickListener(UserEditActivity.this);
        tv_school.setOnClickListener(UserEditActivity.this);
        tv_major.setOnClickListener(UserEditActivity.this);
        tv_education.setOnClickListener(UserEditActivity.this);
    }

    /**
     * Copies cached profile values into the labels. User name, nickname and phone are set
     * unconditionally; every other field is set only when its cached value is non-empty, so the
     * layout's own text stays in place for fields that are not filled in.
     */
    protected void initData() {
        //头像
        setHeadIcon();
        tv_user_name.setText(SharedPreferenceUtil.getInstance(this).getStaffCode());
        //昵称
        tv_nick_name.setText(SharedPreferenceUtil.getInstance(this).getNickName());
        //手机号
        tv_phone_number.setText(StringUtil.getHidePhone(SharedPreferenceUtil.getInstance(this).getMobile()));
        //单位
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getCompany())) {
            tv_company.setText(SharedPreferenceUtil.getInstance(this).getCompany());
        }
        //邮箱
        if (!StringUtil.isEmpty(StringUtil.getHideEmail(SharedPreferenceUtil.getInstance(this).getEmail()))) {
            tv_email.setText(StringUtil.getHideEmail(SharedPreferenceUtil.getInstance(this).getEmail()));
        }
        //性别
        if (TextUtils.equals("F", SharedPreferenceUtil.getInstance(this).getGender())) {
            tv_sex.setText("女");
        } else if (TextUtils.equals("M", SharedPreferenceUtil.getInstance(this).getGender())) {
            tv_sex.setText("男");
        }

        //生日
        try {
            // The cached birthday is a millisecond stamp kept as a string, so Long.valueOf parses
            // it before DateUtil.getDate formats it. A null or non-numeric value makes
            // Long.valueOf throw NumberFormatException, and the catch leaves the label as it was
            // laid out.
            if (!StringUtil.isEmpty(DateUtil.getDate(Long.valueOf(SharedPreferenceUtil.getInstance(this).getBirthday())))) {
                tv_birthday.setText(DateUtil.getDate(Long.valueOf(SharedPreferenceUtil.getInstance(this).getBirthday()).longValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //家乡
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getCityName())) {
            tv_city.setText(SharedPreferenceUtil.getInstance(UserEditActivity.this).getCityName());
        }
        //职业
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getProfession())) {
            tv_profession.setText(SharedPreferenceUtil.getInstance(this).getProfession());
        }
        //科室
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getDepartment())) {
            tv_department.setText(SharedPreferenceUtil.getInstance(this).getDepartment());
        }
        //职称
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getTitle())) {
            tv_title.setText(SharedPreferenceUtil.getInstance(this).getTitle());
        }
        //擅长
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getGoodAt())) {
            tv_good_at.setText(SharedPreferenceUtil.getInstance(this).getGoodAt());
        }
        //学校
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getSchool())) {
            tv_school.setText(SharedPreferenceUtil.getInstance(this).getSchool());
        }
        //专业
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getMajor())) {
            tv_major.setText(SharedPreferenceUtil.getInstance(this).getMajor());
        }
        //学历
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getInstance(this).getEducation())) {
            tv_education.setText(SharedPreferenceUtil.getInstance(this).getEducation());
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is made on each tap, but only the text-edit cases fill it: "type" holds
        // the UserInfoType index and "value" holds the current text. The same index is passed as
        // the request code, yet onActivityResult here acts only on the two image codes. The labels
        // for these fields are updated in receiveMessage instead.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head_icon:
            case R.id.rv_head_icon:
            case R.id.tv_head_icon://头像
                changeHead();
                break;
            case R.id.rv_nick_name:
            case R.id.tv_nick_name: //昵称
                // The nickname label is sent as it is, with no hint-text check, unlike the other
                // text fields below.
                bundle.putInt("type", UserInfoType.USER_NICK_NAME.getIndex());
                bundle.putString("value", "" + tv_nick_name.getText().toString().trim());
                NavigationUtils.navigationForResult(this, UserInfoEditActivity.class, bundle, UserInfoType.USER_NICK_NAME.getIndex());
                break;
            case R.id.rv_phone_number:
            case R.id.tv_phone_number:
                // The phone and email screens open without a bundle or request code. The phone
                // label is refreshed in onResume, and the email label is refreshed when an
                // email-type EventUserInfo arrives.
                NavigationUtils.navigation(this, ModifyPhoneActivity.class);
                break;
            case R.id.rv_email:
            case R.id.tv_email:
                NavigationUtils.navigation(this, ModifyEmailActivity.class);
                break;
            case R.id.rv_sex:
            case R.id.tv_sex:
                // Gender uses a fixed list picker, and the change is sent at once from the picker
                // callback.
                showSexView();
                break;
            case R.id.rv_birthday:
            case R.id.tv_birthday:
                showBirthDayView();

                break;
            case R.id.rv_city:
            case R.id.tv_city:
                // The city screen opens without a result. The label is refreshed from the cache in
                // onNewIntent when an intent comes back to this instance.
                NavigationUtils.navigation(this, CitySelectActivity.class);
                break;
            case R.id.rv_good_at:
            case R.id.tv_good_at:
                bundle.putInt("type", UserInfoType.USER_GOOD_AT.getIndex());
                // If the label is empty or still contains the hint phrase, the editor receives ""
                // rather than the hint text, so the hint never reaches the server as a value. The
                // same rule is repeated for company, school, department and major below.
                if (StringUtil.isEmpty(tv_good_at.getText().toString().trim()) || tv_good_at.getText().toString().trim().contains("输入擅长内容")) {
                    bundle.putString("value", "");
                } else {
                    bundle.putString("value", tv_good_at.getText().toString().trim());
                }
                NavigationUtils.navigationForResult(this, UserInfoEditActivity.class, bundle, UserInfoType.USER_GOOD_AT.getIndex());
                break;
            case R.id.rv_company:
            case R.id.tv_company:
                bundle.putInt("type", UserInfoType.USER_COMPANY.getIndex());
                if (StringUtil.isEmpty(tv_company.getText().toString().trim()) || tv_company.getText().toString().trim().contains("输入工作单位")) {
                    bundle.putString("value", "");
                } else {
                    bundle.putString("value", tv_company.getText().toString().trim());
                }
                NavigationUtils.navigationForResult(this, UserInfoEditActivity.class, bundle, UserInfoType.USER_COMPANY.getIndex());
                break;
            case R.id.rv_school:
            case R.id.tv_school:
                bundle.putInt("type", UserInfoType.USER_SCHOOL.getIndex());
                if (StringUtil.isEmpty(tv_school.getText().toString().trim()) || tv_school.getText().toString().trim().contains("输入学校")) {
                    bundle.putString("value", "");
                } else {
                    bundle.putString("value", tv_school.getText().toString().trim());
                }
                NavigationUtils.navigationForResult(this, UserInfoEditActivity.class, bundle, UserInfoType.USER_SCHOOL.getIndex());
                break;
            case R.id.rv_department:
            case R.id.tv_department:
                bundle.putInt("type", UserInfoType.USER_DEPARTMENT.getIndex());
                if (StringUtil.isEmpty(tv_department.getText().toString().trim()) || tv_department.getText().toString().trim().contains("输入科室")) {
                    bundle.putString("value", "");
                } else {
                    bundle.putString("value", tv_department.getText().toString().trim());
                }
                NavigationUtils.navigationForResult(this, UserInfoEditActivity.class, bundle, UserInfoType.USER_DEPARTMENT.getIndex());
                break;
            case R.id.rv_major:
            case R.id.tv_major:
                bundle.putInt("type", UserInfoType.USER_MAJOR.getIndex());
                if (StringUtil.isEmpty(tv_major.getText().toString().trim()) || tv_major.getText().toString().trim().contains("输入专业")) {
                    bundle.putString("value", "");
                } else {
                    bundle.putString("value", tv_major.getText().toString().trim());
                }
                NavigationUtils.navigationForResult(this, UserInfoEditActivity.class, bundle, UserInfoType.USER_MAJOR.getIndex());
                break;
            case R.id.rv_profession:
            case R.id.tv_profession:
                // Profession, title and education pick from fixed lists in showCommenView and are
                // saved through modifyCommonInfo rather than the editor screen.
                showCommenView(UserInfoType.USER_PROFESSION.getIndex());
                break;
            case R.id.rv_title:
            case R.id.tv_title:
                showCommenView(UserInfoType.USER_TITLE.getIndex());
                break;
            case R.id.rv_education:
            case R.id.tv_education:
                showCommenView(UserInfoType.USER_EDUCATION.getIndex());
                break;
            default:
                break;
        }
    }

    /**
     * 修改生日
     */
    private void showBirthDayView() {
        // The current label text is handed to the date picker as its starting value. The callback
        // sets the label before the request is sent, and modifyUserInfo's failure path restores
        // the label from the cached stamp.
        DatePickerUtils.show(this, new DatePickerUtils.CallBack() {
            @Override
            public void showText(String text) {
                tv_birthday.setText(text);
                //修改用户生日
                modifyUserInfo(UserInfoType.USER_BIRTHDAY.getIndex(),text);
            }
        }, "选择日期", tv_birthday.getText().toString().trim());
    }

    /**
     * 修改性别
     */
    private void showSexView() {
        // The options are listed in display order. The callback uses only the chosen text; its
        // position argument is ignored.
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        list.add("不展示");
        ChoicePickerUtils.show(UserEditActivity.this, list, "选择性别", tv_sex.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
            @Override
            public void showText(int position, String text) {
                // Picking 不展示 clears the label but still sends the text 不展示, which modifyUserInfo
                // maps to "S". On success, disposeUserResult sees the empty label and caches "" as
                // the gender.
                if (text.equals("不展示")) {
                    tv_sex.setText("");
                } else {
                    tv_sex.setText(text);
                }
                modifyUserInfo(UserInfoType.USER_GENDER.getIndex(), text);
            }
        });
    }
    /**
     * 修改用户数据
     * <p>
     * ext1 生日, 性别等 M 男  F 女
     */
    private void modifyUserInfo(final int index, String ext1) {
        // Only gender or birthday is set on the bean, chosen by index. Both callbacks close the
        // loading dialog. A reply counts as success only when getSuccess() is exactly "ok".
        // Otherwise the server message is shown if present, and a null reply gets a generic toast.
        // The failed callback shows the error and restores the label from the cached value.
        showLoadingDialog();
        // A new bean is built for each request, so every field not chosen by index is left unset.
        Pmphstaff018Req.DataBean bean = new Pmphstaff018Req.DataBean();
        if (index == UserInfoType.USER_GENDER.getIndex()) {
            // Only the exact texts 男 and 女 map to "M" and "F"; any other text, including 不展示, maps
            // to "S".
            if (ext1.equals("男")) {
                bean.setGender("M");
            } else if (ext1.equals("女")) {
                bean.setGender("F");
            } else {
                bean.setGender("S");
            }
        }
        if (index == UserInfoType.USER_BIRTHDAY.getIndex()) {
            bean.setBirthday(ext1);
        }
        // mHttpHelper is not declared in this class and so comes from RwBaseActivity. The
        // anonymous callback holds a reference to this activity until the request completes.
        UserDataManager.getInstance().modifyUserInfo(mHttpHelper, bean, new UserDataManager.CallBack<Pmphstaff018ResponseBean>() {
            @Override
            public void success(Pmphstaff018ResponseBean response) {
                closeLoadingDialog();
                if (response != null) {
                    if (!StringUtil.isEmpty(response.getSuccess()) && TextUtils.equals("ok", response.getSuccess())) {
                        ToastUtil.show("操作成功");
                        // The cache is updated only after the server confirms, and it is read back
                        // from the label that the picker callback set earlier.
                        disposeUserResult(index);
                    } else {
                        if (!StringUtil.isEmpty(response.getMessage())) {

                            ToastUtil.show(response.getMessage());
                        }
                    }
                } else {
                    ToastUtil.show("服务异常, 请稍后重试");
                }
            }

            @Override
            public void failed(String error) {
                closeLoadingDialog();
                ToastUtil.show(StringUtil.isEmpty(error) ? "服务异常, 请稍后重试" : error);
                if (index == UserInfoType.USER_GENDER.getIndex()) {
                    String gender = SharedPreferenceUtil.getInstance(UserEditActivity.this).getGender();
                    // A cached "S" or an empty gender both restore an empty label, matching how
                    // initData leaves unknown codes blank.
                    tv_sex.setText(TextUtils.equals("F", gender) ? "女" : TextUtils.equals("M", gender) ? "男" : "");
                }
                if (index == UserInfoType.USER_BIRTHDAY.getIndex()) {
                    // stampToDate turns the cached millisecond stamp back into display text. This
                    // is the reverse of the parse in disposeUserResult.
                    tv_birthday.setText(DateUtil.stampToDate(SharedPreferenceUtil.getInstance(UserEditActivity.this).getBirthday()));
                }
            }
        });
    }

    /**
     * 处理修改用户数据的结果
     */
    private void disposeUserResult(int index) {
        //性别
        if (index == UserInfoType.USER_GENDER.getIndex()) {
            // Maps the label back to the server code. An empty label, which is what 不展示 produces,
            // stores "" rather than "S".
            if (tv_sex.getText().toString().trim().equals("男")) {
                SharedPreferenceUtil.getInstance(this).setGender("M");
            }
            if (tv_sex.getText().toString().trim().equals("女")) {
                SharedPreferenceUtil.getInstance(this).setGender("F");
            }
            if (StringUtil.isEmpty(tv_sex.getText().toString().trim())) {
                SharedPreferenceUtil.getInstance(this).setGender("");
            }
        }
        if (index == UserInfoType.USER_BIRTHDAY.getIndex()) {
            // The picker's yyyy-MM-dd text is stored as a millisecond stamp, as the server answers it.
            try {
                // SimpleDateFormat parses in the default time zone, so the stored stamp is
                // midnight local time of the picked day. Label text that does not match yyyy-MM-dd
                // throws ParseException, and the catch leaves the previous stamp cached.
                SharedPreferenceUtil.getInstance(this).setBirthday(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(tv_birthday.getText().toString()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通用方法
     */
    private void showCommenView(final int index) {
        // The list is filled fresh on each call, so entries never pile up between picker openings.
        List<String> list = new ArrayList<>();
        list.clear();
        // Education and profession each have their own list, picker title and current value. Any
        // other index, in practice the title, gets the title list.
        String pickerTitle = "选择职称";
        TextView current = tv_title;
        if (index == UserInfoType.USER_EDUCATION.getIndex()) {
            pickerTitle = "选择学历";
            current = tv_education;
            list.add("大专以下");
            list.add("大专");
            list.add("本科");
            list.add("硕士");
            list.add("博士");
            list.add("博士后");
        } else if (index == UserInfoType.USER_PROFESSION.getIndex()) {
            pickerTitle = "选择职业";
            current = tv_profession;
            list.add("医生");
            list.add("护士");
            list.add("药师");
            list.add("教师");
            list.add("医学生");
            list.add("医药行业工作者");
            list.add("其他");
        } else {
            list.add("未定级(含研究生在读)");
            list.add("初级职称");
            list.add("中级职称");
            list.add("副高级职称");
            list.add("高级职称");
        }
        // The current label text is passed as the picker's preselected value, so a label still
        // showing layout text will match none of the options.
        ChoicePickerUtils.show(this, list, pickerTitle, current.getText().toString().trim(), new ChoicePickerUtils.CallBack() {
            @Override
            public void showText(int position, String text) {
                // Only the label for this index is updated before the request; disposeCommonResult
                // later reads that same label to update the cache.
                if (index == UserInfoType.USER_TITLE.getIndex()) {
                    tv_title.setText(text);
                } else if (index == UserInfoType.USER_PROFESSION.getIndex()) {
                    tv_profession.setText(text);
                }
                if (index == UserInfoType.USER_EDUCATION.getIndex()) {
                    tv_education.setText(text);
                }
                modifyCommonInfo(index, text);
            }
        });
    }

    /**
     * 修改通用数据
     *
     * @param index
     */
    private void modifyCommonInfo(final int index, String ext1) {
        // Mirrors modifyUserInfo but uses the extended-profile request. Exactly one of title,
        // education or profession is set on the bean, chosen by index.
        showLoadingDialog();
        Pmphstaff019Req.DataBean bean = new Pmphstaff019Req.DataBean();
        if (index == UserInfoType.USER_TITLE.getIndex()) {
            bean.setTitle(ext1);
        }
        if (index == UserInfoType.USER_EDUCATION.getIndex()) {
            bean.setEducation(ext1);
        }
        if (index == UserInfoType.USER_PROFESSION.getIndex()) {
            bean.setProfession(ext1);
        }
        UserDataManager.getInstance().modifyExtendUserInfo(mHttpHelper, bean, new UserDataManager.CallBack<Pmphstaff019ResponseBean>() {
            @Override
            public void success(Pmphstaff019ResponseBean response) {
                closeLoadingDialog();
                // The success checks match modifyUserInfo: only an exact "ok" updates the cache, a
                // non-empty server message is shown otherwise, and a null reply gets the generic
                // toast.
                if (response != null) {
                    if (!StringUtil.isEmpty(response.getSuccess()) && TextUtils.equals("ok", response.getSuccess())) {
                        ToastUtil.show("操作成功");
                        disposeCommonResult(index);
                    } else {
                        if (!StringUtil.isEmpty(response.getMessage())) {

                            ToastUtil.show(response.getMessage());
                        }
                    }
                } else {
                    ToastUtil.show("服务异常, 请稍后重试");
                }
            }

            @Override
            public void failed(String error) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 处理返回修改通用数据的结果
     *
     * @param index
     */
    private void disposeCommonResult(int index) {
        // Reads back from the labels that showCommenView's callback set before the request. Only
        // the title, education and profession indices are handled here.
        if (index == UserInfoType.USER_TITLE.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setTitle(tv_title.getText().toString().trim());
        }
        if (index == UserInfoType.USER_EDUCATION.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setEducation(tv_education.getText().toString().trim());
        }
        if (index == UserInfoType.USER_PROFESSION.getIndex()) {
            SharedPreferenceUtil.getInstance(this).setProfession(tv_profession.getText().toString().trim());
        }
    }

    /**
     * 更换头像
     */
    private void changeHead() {
        // The avatar change starts with the choice dialog; all further steps run from its buttons.
        showPictureDialog();
    }

    private void showPictureDialog() {
        // The dialog is built on every call, with nothing kept in a field, so each open inflates a
        // new layout.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog_bottom_picture, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // The window is pinned to the bottom edge. A width of -1 (MATCH_PARENT) spans the screen,
        // and a height of -2 (WRAP_CONTENT) fits the sheet's contents.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        dialog.show();
        // A tap on the dimmed background area or on cancel only dismisses; neither starts the
        // permission check.
        dialogView.findViewById(R.id.rv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.view_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check starts before the dismiss. Its own dialog or intent does
                // not depend on this dialog, so closing it right after is harmless.
                checkGalleryPermission();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCameraPermission();
                dialog.dismiss();
            }
        });
    }

    //跳转到应用设置
    public void gotoSettingDialog(final String Permissions) {
        // The brand is lower-cased once and compared inside the positive button. The title and
        // message are chosen by the permission string; any other permission leaves the builder
        // with neither.
        final String platform = Build.BRAND.toLowerCase();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (EXTERNAL_STORAGE_PERMISSION.equals(Permissions)) {
            builder.setTitle("需要申请读写设备上的照片及文件权限");
            builder.setMessage("人卫中医助手需要申请读写设备上的照片及文件权限。您是否同意？您可以在设置>应用管理>人卫中医助手>权限>应用权限中去配置权限。");
        } else if (CAMERA.equals(Permissions)) {
            builder.setMessage("人卫中医助手需要申请摄像头权限。您是否同意？您可以在设置>应用管理>人卫中医助手>权限>应用权限中去配置权限。");
            builder.setTitle("需要申请摄像头权限");
        }
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Each branch opens a brand-specific permission settings page through
                // GoToAppMessagePage. The final else sends every unmatched brand to the first
                // helper.
                if (platform.equals("Xiaomi")) {
                    GoToAppMessagePage.gotoMiuiPermission(UserEditActivity.this);
                } else if (platform.equals("vivo")) {
                    GoToAppMessagePage.gotovivoPermission(UserEditActivity.this);
                } else if (platform.equals("huawei")) {
                    GoToAppMessagePage.gotoHuaweiPermission(UserEditActivity.this);
                } else {
                    GoToAppMessagePage.gotoMiuiPermission(UserEditActivity.this);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @NeedsPermission(CAMERA)
    void useCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent_photo = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri fileUri = FileProvider.getUriForFile(this, "com.obnerio.ZYZSAPP.com", mCameraFile);
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent_photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent_photo.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent_photo, CAMERA_REQUEST_CODE);
        } else {
            //拍照文件的URI
            Uri uri = Uri.fromFile(new File(mCameraFile.getAbsolutePath()));
            Intent intent_photo = new Intent("android.media.action.IMAGE_CAPTURE");
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent_photo, CAMERA_REQUEST_CODE);
        }

    }

    @NeedsPermission(EXTERNAL_STORAGE_PERMISSION)
    void useGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The EXTRA_OUTPUT and grants mirror the camera path, but onActivityResult reads the
            // picked image from data.getData(), not from mGalleryFile.
            Uri uri = FileProvider.getUriForFile(this, "com.obnerio.ZYZSAPP.com", mGalleryFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, SELECT_PIC_NOUGAT);
        } else {
            //相册文件的URI
            Uri uri = Uri.fromFile(mGalleryFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, SELECT_PIC_NOUGAT);
        }
    }

    /**
     * 检查摄像头权限
     */
    private void checkCameraPermission() {
        // If the permission is missing, an explanation dialog comes first, and only its button
        // starts the dispatcher request. Leaving the dialog any other way requests nothing. With
        // the permission already held, the camera opens directly.
        Boolean cameraPermission = CommonUtil.checkPermissions(this, android.Manifest.permission.CAMERA);
        if (!cameraPermission) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("需要申请摄像头权限")
                    .setMessage("人卫中医助手需要申请摄像头权限以便您能正常使用编辑头像功能。拒绝或取消授权不影响使用其他服务")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UserEditActivityPermissionsDispatcher.useCameraWithCheck(UserEditActivity.this);
                        }
                    }).show();
        } else {
            useCamera();
        }
    }

    /**
     * 检查相册权限
     */
    private void checkGalleryPermission() {
        // This is the same two-step flow for the storage permission; it ends in useGallery.
        Boolean cameraPermission = CommonUtil.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!cameraPermission) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("需要申请摄像头权限")
                    .setMessage("人卫中医助手需要申请摄像头权限以便您能正常使用编辑头像功能。拒绝或取消授权不影响使用其他服务")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UserEditActivityPermissionsDispatcher.useGalleryWithCheck(UserEditActivity.this);
                        }
                    }).show();
        } else {
            useGallery();
        }
    }

    void showWhy(PermissionRequest request) {
        // The request proceeds immediately, so no extra rationale is shown at this step.
        request.proceed();
    }

    void notCameraAsk() {
        // Opens the settings prompt with the camera wording; notGalleryAsk below does the same
        // with the storage wording.
        gotoSettingDialog(CAMERA);
    }

    void deniedCamera() {

    }

    void notGalleryAsk() {
        gotoSettingDialog(EXTERNAL_STORAGE_PERMISSION);

    }

    void deniedGallery() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant result so the dispatcher can run useCamera or useGallery once the
        // user allows the permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled capture or pick, do nothing and leave
        // the avatar unchanged.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                //调取相机
                case CAMERA_REQUEST_CODE:
                    //扫描	加入媒体库
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    // The media scanner broadcast adds the new photo file to the device's media
                    // library before it is compressed.
                    Uri localUri = Uri.fromFile(mCameraFile);
                    intent.setData(localUri);
                    sendBroadcast(intent);
                    // 压缩拍照之后的照片并上传
                    bitmap = BitmapUtil.compressImage(mCameraFile.getAbsolutePath());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);//这里是将压缩后的图片放在 baos 中
                    String encode = Base64.encode(baos.toByteArray());
                    uploadHeadImg(encode);
                    break;
                case SELECT_PIC_NOUGAT:
                    // GetImagePath turns the returned content URI into a file path. After that the
                    // gallery image follows the same compress, encode and upload steps as the
                    // camera photo.
                    File file = new File(GetImagePath.getPath(this, data.getData()));
                    Uri fileUri = FileProvider.getUriForFile(this, "com.obnerio.ZYZSAPP.com", file);
                    bitmap = BitmapUtil.compressImage(file.getAbsolutePath());
                    ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos1);//这里是将压缩后的图片放在 baos 中
                    String encode1 = Base64.encode(baos1.toByteArray());
                    uploadHeadImg(encode1);
                    break;
            }
        }
    }

    /**
     * The image name joins user id, current millis and a fixed suffix with no separators. For
     * example, user id "42" at millis 1000 gives "421000android.jpg".
     */
    private void uploadHeadImg(String encode) {
        showLoadingDialog();
        UploadHeadImageRequestBean bean = new UploadHeadImageRequestBean();
        bean.setImageName(SharedPreferenceUtil.getInstance(this).getUserId() + System.currentTimeMillis() + "android.jpg");
        bean.setImageData(encode);
        // Posts to the "staff203" endpoint through the base class's HTTP helper and parses the
        // reply as HeadChangeResponseBean.
        mHttpHelper.executePost("staff203", bean, HeadChangeResponseBean.class, new HttpServer<HeadChangeResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is kept in the inherited mDisposable field, so the request can be
                // cancelled through it later.
                mDisposable = d;
            }

            @Override
            public void onSucess(HeadChangeResponseBean bean) {
                String success = bean.getSuccess();
                // On "ok", the returned URL is cached first so that setHeadIcon loads the new
                // image, and the dialog closes afterwards. On "fail", a network hint toast is
                // shown.
                if ("ok".equals(success)) {
                    SharedPreferenceUtil.getInstance(UserEditActivity.this).setCustUrl(bean.getCustUrl());
                    setHeadIcon();
                    closeLoadingDialog();
                } else if ("fail".equals(success)) {
                    closeLoadingDialog();
                    Toast.makeText(mContext, "上传失败，请确认网络是否连接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                // Transport-level failures show the error text as it was received.
                closeLoadingDialog();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示头像
     */
    private void setHeadIcon() {
        //圆形裁剪
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff")))
                .placeholder(R.drawable.avatar_icon)
                .error(R.drawable.avatar_icon)
                .skipMemoryCache(true);
        // Caching is turned off in both Glide layers, so every call fetches the avatar URL again.
        // The circle crop and ring are applied on load, and the avatar_icon drawable shows while
        // loading and on error.
        Glide.with(this).load(SharedPreferenceUtil.getInstance(UserEditActivity.this).getCustUrl()).apply(options).into(iv_head_icon);
    }

    public static byte[] readStream(InputStream inStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
        // For example, a 2500-byte stream is read as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        //每次读取的长度，如果为-1，代表全部读取完毕
        while ((len = inStream.read(buffer)) != -1) {
            //用输出流写入数据，中间参数代表从哪个位置开始写，len代表写入的长度
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        //关闭输出流
        outStream.close();
        //关闭输入流
        inStream.close();
        return data;
    }

    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // Null bytes give null. With options, decoding uses them; without options, the default
        // decode runs. decodeByteArray itself returns null for data it cannot decode.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * 接收用户信息修改事件并刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventUserInfo userInfo) {
        // Runs on the main thread because of ThreadMode.MAIN, so the views can be touched
        // directly. A field changes only when the event type matches and the carried value is
        // non-empty, so an event that clears a field leaves the old text.
        if (userInfo != null) {
            if (userInfo.getType() == UserInfoType.USER_NICK_NAME.getIndex() && !StringUtil.isEmpty(userInfo.getNickName())) {
                tv_nick_name.setText(userInfo.getNickName());
            }
            if (userInfo.getType() == UserInfoType.USER_COMPANY.getIndex() && !StringUtil.isEmpty(userInfo.getCompany())) {
                tv_company.setText(userInfo.getCompany());
            }
            if (userInfo.getType() == UserInfoType.USER_PROFESSION.getIndex() && !StringUtil.isEmpty(userInfo.getProfession())) {
                tv_profession.setText(userInfo.getProfession());
            }
            if (userInfo.getType() == UserInfoType.USER_DEPARTMENT.getIndex() && !StringUtil.isEmpty(userInfo.getDepartment())) {
                tv_department.setText(userInfo.getDepartment());
            }
            if (userInfo.getType() == UserInfoType.USER_SCHOOL.getIndex() && !StringUtil.isEmpty(userInfo.getSchool())) {
                tv_school.setText(userInfo.getSchool());
            }
            if (userInfo.getType() == UserInfoType.USER_GOOD_AT.getIndex() && !StringUtil.isEmpty(userInfo.getGood_at())) {
                tv_good_at.setText(userInfo.getGood_at());
            }
            if (userInfo.getType() == UserInfoType.USER_MAJOR.getIndex() && !StringUtil.isEmpty(userInfo.getMajor())) {
                tv_major.setText(userInfo.getMajor());
            }
            // For email, the event only triggers the refresh: the label shows the cached email,
            // masked by getHideEmail, not the value carried in the event.
            if (userInfo.getType() == UserInfoType.USER_EMAIL.getIndex() && !StringUtil.isEmpty(userInfo.getEmail())) {
                if (!StringUtil.isEmpty(StringUtil.getHideEmail(SharedPreferenceUtil.getInstance(this).getEmail()))) {
                    tv_email.setText(StringUtil.getHideEmail(SharedPreferenceUtil.getInstance(this).getEmail()));
                }
            }
        }
    }
}
