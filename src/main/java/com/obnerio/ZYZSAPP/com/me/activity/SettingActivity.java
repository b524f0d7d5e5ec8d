/*
 * Runs the account settings screen. On creation it posts "staff003", stores the returned VIP flag
 * and dates in preferences, and fills in nickname, gender and avatar. The rows lead to a nickname
 * editor (its result returns under request code 0), a gender bottom sheet that posts "staff006",
 * the password, about and agreement screens, and a logout that blanks the stored user fields.
 * Changing the avatar goes from a storage-permission check to TakePhotoDialog, then to the camera
 * (guarded by the generated CAMERA dispatcher) or the gallery picker. onActivityResult compresses
 * the image to JPEG, Base64-encodes it and posts "staff203". Permission results come back through
 * onRequestPermissionsResult, which either resumes these flows or opens a settings prompt.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.Base64;
import com.master.framework.util.CommonUtil;
import com.master.framework.widget.TakePhotoDialog;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.ChangePasswordActivity;
import com.obnerio.ZYZSAPP.com.common.activity.FindPasswordActivity;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.GetImagePath;
import com.obnerio.ZYZSAPP.com.me.GoToAppMessagePage;
import com.obnerio.ZYZSAPP.com.me.bean.HeadChangeResponseBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingUserInfoRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.UploadHeadImageRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.utils.BitmapUtil;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.AgreementActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SettingActivity extends RwBaseActivity {
    /**
     * Assigned to this activity in initView.
     */
    public static SettingActivity instance = null;
    /**
     * A "test" folder under the external storage root; initView creates it so the two image files
     * below have a parent directory.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/";
    /**
     * Named by the clock reading taken when the activity is constructed, so every capture during
     * one screen instance writes to this same file.
     */
    File mCameraFile = new File(path, System.currentTimeMillis() + ".jpg");
    /**
     * Passed as EXTRA_OUTPUT to the picker intent, but onActivityResult reads the chosen image
     * back from the URI the picker returns, not from this file.
     */
    File mGalleryFile = new File(path, System.currentTimeMillis() + ".jpg");
    /**
     * 0 for male or unknown and 1 for female; set from the server's gender code and again after a
     * successful change.
     */
    private int sexSelected;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private final static String EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA=Manifest.permission.CAMERA;
    /**
     * Request codes for the camera capture and the gallery picker; they must stay different from
     * 0, which onActivityResult treats as the nickname editor.
     */
    private static final int CAMERA_REQUEST_CODE = 1001 ;
    private static final int SELECT_PIC_NOUGAT = 1002 ;

    @BindView(R.id.ll_setting_head)
    LinearLayout ll_setting_head;
    @BindView(R.id.iv_setting_head)
    ImageView iv_setting_head;
    @BindView(R.id.ll_setting_nickname)
    LinearLayout ll_setting_nickname;
    @BindView(R.id.tv_setting_sex)
    TextView tv_setting_sex;
    @BindView(R.id.tv_setting_nickname)
    TextView tv_setting_nickname;
    @BindView(R.id.ll_setting_sex)
    LinearLayout ll_setting_sex;
    @BindView(R.id.ll_setting_change_password)
    LinearLayout ll_setting_change_password;
    @BindView(R.id.ll_setting_forgive_password)
    LinearLayout ll_setting_forgive_password;
    @BindView(R.id.ll_setting_private_policy)
    LinearLayout ll_setting_private_policy;
    @BindView(R.id.tv_setting_quit)
    TextView tv_setting_quit;
    @BindView(R.id.ll_setting_about_us)
    LinearLayout ll_setting_about_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class overload that also sets the screen title, here "设置" (Settings).
        setContentView(R.layout.activity_setting, "设置");
        ButterKnife.bind(this);
        // Hides the base class's iv_right view on this screen.
        iv_right.setVisibility(View.GONE);
        // initView runs first so that sharedPreferenceUtil and the image directory exist before
        // the request callback and the photo flows use them.
        initView();
        initData();
        initListener();
    }

    /**
     * Posts an empty SettingRequestBean. Only a success value of "ok" updates the cached VIP
     * fields and the views; any other value, or a failure, leaves the screen as inflated.
     */
    private void initData() {
        SettingRequestBean info = new SettingRequestBean();
        mHttpHelper.executePost("staff003", info, SettingResponseBean.class, new HttpServer<SettingResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeps the subscription in the base-class field mDisposable; each request in this
                // class overwrites it with the newest one.
                mDisposable = disposable;
            }

            @Override
            public void onSucess(SettingResponseBean settingResponseBean) {
                String success = settingResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    sharedPreferenceUtil.setIfVIP(settingResponseBean.getIfVip());
                    sharedPreferenceUtil.setVIPStartTime(settingResponseBean.getVipStartTime());
                    sharedPreferenceUtil.setVIPEndTime(settingResponseBean.getVipEndTime());
                    setData(settingResponseBean);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 赋值
     *
     * @param settingResponseBean
     */
    private void setData(SettingResponseBean settingResponseBean) {
        // The nickname comes from preferences, not from the response. The stored nickname wins,
        // then the spare name, then "新用户" (new user). For example, nickname "" and spare name
        // "abc" shows "abc".
        if ("".equals(sharedPreferenceUtil.getNickName())) {
            if ("".equals(sharedPreferenceUtil.getSpareName())) {
                tv_setting_nickname.setText("新用户");
            } else {
                tv_setting_nickname.setText(sharedPreferenceUtil.getSpareName());
            }
        } else {
            tv_setting_nickname.setText(sharedPreferenceUtil.getNickName());
        }
        // "M" shows 男 and sets index 0, "F" shows 女 and sets index 1, and any other code, null
        // included, leaves the label blank with index 0.
        if ("M".equals(settingResponseBean.getGender())) {
            tv_setting_sex.setText("男");
            sexSelected = 0;
        } else if ("F".equals(settingResponseBean.getGender())) {
            tv_setting_sex.setText("女");
            sexSelected = 1;
        } else {
            tv_setting_sex.setText("");
            sexSelected = 0;
        }
        // Circle crop with a 1-wide border in the given ARGB colour. Disk and memory caching are
        // both off, so each load fetches the URL again. The default avatar drawable shows while
        // loading and when the load fails.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff")))
                .placeholder(R.drawable.avatar_icon)
                .error(R.drawable.avatar_icon)
                .skipMemoryCache(true);
        Glide.with(this)
                .load(settingResponseBean.getCustUrl())
                .apply(requestOptions)
                .into(iv_setting_head);
    }

    @Override
    protected void initView() {
        // mkdir creates only the final directory level.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // Preferences helper used by every request callback and by logout.
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        instance = SettingActivity.this;
    }

    @Override
    protected void initListener() {
        // Each row gets its own listener instance, but all of them share one switch on the clicked
        // view's id.
        ll_setting_head.setOnClickListener(new MyOnClickListener());
        ll_setting_nickname.setOnClickListener(new MyOnClickListener());
        ll_setting_sex.setOnClickListener(new MyOnClickListener());
        ll_setting_change_password.setOnClickListener(new MyOnClickListener());
        ll_setting_forgive_password.setOnClickListener(new MyOnClickListener());
        ll_setting_private_policy.setOnClickListener(new MyOnClickListener());
        tv_setting_quit.setOnClickListener(new MyOnClickListener());
        ll_setting_about_us.setOnClickListener(new MyOnClickListener());
    }

    /**
     * 点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_setting_head:
                    changeHead();
                    break;
                case R.id.ll_setting_nickname:
                    changeNickName();
                    break;
                case R.id.ll_setting_sex:
                    selectSex();
                    break;
                case R.id.ll_setting_change_password:
                    // isDoubleClick drops a quick second tap so the target screen is not opened
                    // twice. The head, nickname, sex and quit branches have no such guard.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_setting_forgive_password:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(SettingActivity.this, FindPasswordActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_setting_about_us:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(SettingActivity.this, AboutusActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_setting_quit:
                    quit();
                    break;
                case R.id.ll_setting_private_policy:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(SettingActivity.this, AgreementActivity.class);
                        // AgreementActivity receives the article id "505" in the "articleId"
                        // extra.
                        intent.putExtra("articleId", "505");
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void quit() {
        // Builds a confirmation dialog from the single-button layout; cancel only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_single_button, null);
        TextView tv_dialog_single_button_info = contentView.findViewById(R.id.tv_dialog_single_button_info);
        tv_dialog_single_button_info.setText("确定退出？");

        TextView tv_dialog_single_button_cancel = contentView.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView tv_dialog_single_button_confirm = contentView.findViewById(R.id.tv_dialog_single_button_confirm);

        // The content view is set after show() because AlertDialog installs its own layout while
        // it is being shown, and that would replace a view set earlier.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setContentView(contentView);

        tv_dialog_single_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_dialog_single_button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout writes "" to the token and to every cached profile field and sets the
                // login flag to false, so the next screen sees a logged-out state.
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
                sharedPreferenceUtil.setCityName("");
                sharedPreferenceUtil.setProvinceCode("");
                sharedPreferenceUtil.setCityCode("");
                sharedPreferenceUtil.setCountyCode("");
                sharedPreferenceUtil.setEmail("");
                sharedPreferenceUtil.setGender("");
                sharedPreferenceUtil.setBirthday("");
                sharedPreferenceUtil.setProfession("");
                sharedPreferenceUtil.setCompany("");
                sharedPreferenceUtil.setCompany("");
                sharedPreferenceUtil.setDepartment("");
                sharedPreferenceUtil.setTitle("");
                sharedPreferenceUtil.setTitle("");
                sharedPreferenceUtil.setGoodAt("");
                sharedPreferenceUtil.setSchool("");
                sharedPreferenceUtil.setMajor("");
                sharedPreferenceUtil.setEducation("");
                // Closes this screen and opens LoginPhoneActivity, so the user lands on the login
                // screen rather than back here.
                finish();
                startActivity(new Intent(SettingActivity.this, LoginPhoneActivity.class));
                dialog.dismiss();
            }
        });
    }

    /**
     * 更改昵称
     */
    private void changeNickName() {
        // Passes the displayed nickname as "nick". Request code 0 sends the edited value back to
        // onActivityResult, which reads it from the "result" extra.
        Intent intent = new Intent(this, ChangeNickNameActivity.class);
        intent.putExtra("nick", tv_setting_nickname.getText().toString());
        startActivityForResult(intent, 0);
    }

    /**
     * 更改性别
     */
    private void selectSex() {
        // Array positions 0 and 1 match the index changeSex stores in sexSelected.
        final String[] sex = {"男", "女"};

        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        TextView dialog_male = (TextView) contentView.findViewById(R.id.dialog_sex_male);
        TextView dialog_female = (TextView) contentView.findViewById(R.id.dialog_sex_female);
        //显示已选中的数据
        if ("男".equals(tv_setting_sex.getText())) {
            dialog_male.setTextColor(getResources().getColor(R.color.red));
        } else if ("女".equals(tv_setting_sex.getText())) {
            dialog_female.setTextColor(getResources().getColor(R.color.red));
        }
        bottomDialog.setContentView(contentView);
        // Sizes the sheet to the screen width minus 16dp. For example, on a 1080px screen at
        // density 3 that is 1080 - 48 = 1032px, with an 8dp bottom margin. The cast requires the
        // root's params to be MarginLayoutParams once it is attached to the dialog.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(16f);
        params.bottomMargin = DensityUtil.dp2px(8f);
        contentView.setLayoutParams(params);
        // Anchors the dialog window to the bottom of the screen with the BottomDialog slide
        // animation.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        contentView.findViewById(R.id.dialog_sex_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes at once; the label changes only later, when the server answers
                // "ok".
                changeSex(sex[0], 0);
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.dialog_sex_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSex(sex[1], 1);
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 更改性别请求接口
     */
    private void changeSex(String mSex, int i) {
        // Maps 男 to "M" and 女 to "F"; any other label leaves the bean's gender unset.
        SettingUserInfoRequestBean info = new SettingUserInfoRequestBean();
        if ("男".equals(mSex)) {
            info.setGender("M");
        } else if ("女".equals(mSex)) {
            info.setGender("F");
        }
        // Posts "staff006". On "ok" it updates the label and sexSelected and shows a success
        // toast; on "fail" it shows a retry toast; any other value, or a failure, shows nothing.
        mHttpHelper.executePost("staff006", info, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(BaseResponseBean baseResponseBean) {
                String success = baseResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    tv_setting_sex.setText(mSex);
                    sexSelected = i;
                    Toast.makeText(SettingActivity.this, "更改成功", Toast.LENGTH_SHORT).show();
                } else if ("fail".equals(success)) {
                    Toast.makeText(SettingActivity.this, "更改失败,请稍后尝试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * 主动去设置更改权限
     *
     * @param requestCode
     * @param perms
     * @param context
     * @param type
     */
    public void setAppSroragePermission(int requestCode, final String[] perms, Context context, int type) {
        // Build.BRAND is lowercased so the comparison ignores case. Three listed brands always get
        // the settings dialog instead of a runtime request. Other devices on API 23 and up get a
        // runtime request plus a warning toast; older ones get the dialog with platform "other".
        // type selects the message: 0 for storage, 1 for camera.
        String brand = android.os.Build.BRAND.toLowerCase();
        if (brand.equals("xiaomi")) {
            showPermissionDialog("Xiaomi",type);
        } else if (brand.equals("vivo")) {
            showPermissionDialog("vivo",type);
        } else if (brand.equals("huawei")) {
            showPermissionDialog("huawei",type);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The context must be an Activity; the answer arrives in
                // onRequestPermissionsResult under the given requestCode.
                ActivityCompat.requestPermissions((Activity) context, perms, requestCode);
                Toast.makeText(context, "如果拒绝授权,会导致应用无法正常使用", Toast.LENGTH_SHORT).show();
            } else {
                showPermissionDialog("other",type);
            }
        }
    }

    /**
     * Message 0 covers storage and 1 covers the camera; any other type leaves the dialog without a
     * message. "去设置" (go to settings) opens a brand-specific settings page through
     * GoToAppMessagePage.
     */
    public void showPermissionDialog(final String platform, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (type==0){
            builder.setMessage("示例应用需要使用您的存储权限。您是否同意？您可以在设置>应用管理>示例应用>权限>应用权限中去配置权限。");
        }else if (1==type){
            builder.setMessage("示例应用需要使用您的相机权限。您是否同意？您可以在设置>应用管理>示例应用>权限>应用权限中去配置权限。");
        }
        builder.setTitle("提示");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (platform.equals("Xiaomi")) {
                    GoToAppMessagePage.gotoMiuiPermission(mContext);
                } else if (platform.equals("vivo")) {
                    GoToAppMessagePage.gotovivoPermission(mContext);
                } else if (platform.equals("huawei")) {
                    GoToAppMessagePage.gotoHuaweiPermission(mContext);
                } else {
                    // Platforms that match no brand, "other" included, use the same helper as the
                    // first brand branch.
                    GoToAppMessagePage.gotoMiuiPermission(mContext);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 更改头像
     */
    private void changeHead() {
        // Storage must be granted before the photo dialog opens. Without it, the request goes out
        // with code 1 and type 0, and a later grant calls changeHead again from
        // onRequestPermissionsResult. In the dialog, method 0 leads to the camera check and 1 to
        // the gallery; other values, and the data intent, are ignored.
        boolean isPermission = CommonUtil.checkPermissions(this,EXTERNAL_STORAGE_PERMISSION);
        if (!isPermission) {
            setAppSroragePermission(1, new String[]{EXTERNAL_STORAGE_PERMISSION}, this, 0);
        } else {
            //调用dialog
            TakePhotoDialog takePhotoDialog = new TakePhotoDialog(this, new TakePhotoDialog.OnDialogClickListener() {
                @Override
                public void clickListener(int method, Intent data) {
                    if (method == 0) {
                        checkPermission();
                    } else if (method == 1) {
                        useGallery();
                    }
                }
            });
            takePhotoDialog.showDialog();
        }
    }

    // 检测权限
    private void checkPermission() {
        // With CAMERA held, the camera opens directly. Otherwise the generated WithCheck call
        // requests it, may show showWhy first, and calls showToastStorageAndLocation once it is
        // granted.
        boolean checkPermissions = CommonUtil.checkPermissions(this,CAMERA);
        if (!checkPermissions) {
            SettingActivityPermissionsDispatcher.showToastStorageAndLocationWithCheck(this);
        } else {
            useCamera();
        }
    }

    @NeedsPermission(CAMERA)
    void showToastStorageAndLocation(){
        useCamera();
    }

    @OnShowRationale(CAMERA)
    void showWhy(final PermissionRequest request){
        // proceed() lets the dispatcher ask the system for CAMERA; cancel() ends the request
        // without asking.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("拍照需要手机的照相机权限。")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnNeverAskAgain(CAMERA)
    void notAsk(){

    }
    @OnPermissionDenied(CAMERA)
    void denied(){

    }

    // 使用相册的方法
    private void useGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a content URI from FileProvider is used. The authority string must match
            // the provider declared in the manifest, or getUriForFile throws
            // IllegalArgumentException. The grant flags let the receiving app use that URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile( this,"com.obnerio.ZYZSAPP.com",mGalleryFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, SELECT_PIC_NOUGAT);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mGalleryFile));
            startActivityForResult(intent, SELECT_PIC_NOUGAT);
        }
    }

    // 使用相机的方法
    private void useCamera(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,"com.obnerio.ZYZSAPP.com",mCameraFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }else {
            Uri photoUri = Uri.fromFile(new File(mCameraFile.getAbsolutePath()));
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The dispatcher's camera request (code 2) goes back to the dispatcher. For code 1 only the
     * first result is read: a storage grant offers the photo choice again, a camera grant re-enters
     * the camera flow, and a denial with no rationale to show opens the settings dialog with the
     * message for the denied permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果为空
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == 2) {
            SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        } else if (grantResults[0]== PackageManager.PERMISSION_GRANTED){
            // Only the first permission and result decide what resumes. A storage grant calls
            // changeHead again, which now passes its check and shows the photo dialog.
            if (EXTERNAL_STORAGE_PERMISSION.equals(permissions[0])) {
                changeHead();
            } else {
                // A camera grant arriving under code 1 goes back through the dispatcher's check,
                // which now finds CAMERA held and opens the camera.
                SettingActivityPermissionsDispatcher.showToastStorageAndLocationWithCheck(this);
            }
        }else {
            if (EXTERNAL_STORAGE_PERMISSION.equals(permissions[0])) {
                // While the system would still show a rationale, nothing more happens here;
                // tapping the head row starts over.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, EXTERNAL_STORAGE_PERMISSION)) {
                    showPermissionDialog("other", 0);
                }
                return;
            }
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, CAMERA);
            if (!rationale) {
                // A camera denial with no rationale goes through setAppSroragePermission with type
                // 1. That shows the settings dialog on the listed brands or below API 23, and
                // otherwise requests CAMERA again under code 1.
                setAppSroragePermission(1, new String[]{CAMERA}, this, 1);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // Broadcasts a media scan so the media library indexes the captured file.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(mCameraFile);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                    // BitmapUtil.compressImage loads a bitmap from the path. That bitmap is
                    // re-encoded as JPEG at quality 50 of 100 into memory, and the bytes are
                    // Base64-encoded for the upload request.
                    Bitmap bitmap = BitmapUtil.compressImage(mCameraFile.getAbsolutePath());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            /* 图片压缩后得到的数据 */
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    uploadHeadImg(Base64.encode(baos.toByteArray()));
                    break;
                case SELECT_PIC_NOUGAT:
                    // GetImagePath turns the picker's returned URI into a file path; from there
                    // the image is compressed and uploaded the same way as a camera shot.
                    File imgFile = new File(GetImagePath.getPath(this, data.getData()));
                    FileProvider.getUriForFile(SettingActivity.this, "com.obnerio.ZYZSAPP.com", imgFile);
                    // 照片路径
                    String originalPath = imgFile.getAbsolutePath();
                    Bitmap bitmapImg = BitmapUtil.compressImage(originalPath);
                    ByteArrayOutputStream baosImg = new ByteArrayOutputStream();
                            /* 图片压缩后得到的数据 */
                    bitmapImg.compress(Bitmap.CompressFormat.JPEG, 50, baosImg);
                    uploadHeadImg(Base64.encode(baosImg.toByteArray()));
                    break;
                // Request code 0 is the nickname editor, which returns the new name in the
                // "result" extra.
                case 0:
                    Bundle bundle = data.getExtras();
                    String str= bundle.getString("result");
                    tv_setting_nickname.setText(str);
                    break;
                default:
                    break;
            }
        }
    }

    // 上传头像的方法
    private void uploadHeadImg(String baosInput) {
        // The loading dialog is closed in the "ok" and "fail" branches and in onFailed below.
        showLoadingDialog();
        final UploadHeadImageRequestBean bean = new UploadHeadImageRequestBean();
        // The name joins the user id, the current milliseconds and "android.jpg"; for example,
        // user "u1" at 123 ms gives "u1123android.jpg".
        bean.setImageName(sharedPreferenceUtil.getUserId() + System.currentTimeMillis()+"android.jpg");
        bean.setImageData(baosInput);
        // Posts "staff203" with the Base64 image data in the request bean.
        mHttpHelper.executePost("staff203", bean, HeadChangeResponseBean.class, new HttpServer<HeadChangeResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(HeadChangeResponseBean headChangeResponseBean) {
                String success = headChangeResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    // The returned URL is saved first, and the Glide load reads it back from
                    // preferences. Caching is off, so the new avatar is fetched rather than an old
                    // cached copy.
                    sharedPreferenceUtil.setCustUrl(headChangeResponseBean.getCustUrl());
                    RequestOptions requestOptions = RequestOptions.circleCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff")))
                            .skipMemoryCache(true);
                    Glide.with(SettingActivity.this)
                            .load(sharedPreferenceUtil.getCustUrl())
                            .apply(requestOptions)
                            .into(iv_setting_head);
                    closeLoadingDialog();
                } else if ("fail".equals(success)) {
                    closeLoadingDialog();
                    Toast.makeText(mContext, "上传失败，请确认网络是否连接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
                Toast.makeText(mContext, "上传失败，请确认网络是否连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 把流读取为字节数组
     *
     * @param inStream
     * @return
     * @throws Exception
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Reads in 1024-byte chunks until read returns -1, then closes both streams. For example,
        // a 2500-byte stream is read as 1024, 1024 and 452 bytes, giving a 2500-byte array.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            bytestream.write(buffer, 0, len);
        }
        byte[] data = bytestream.toByteArray();
        bytestream.close();
        inStream.close();
        return data;
    }

    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // Null bytes return null. Null options decode with defaults. decodeByteArray itself
        // returns null when the bytes are not a decodable image.
        if (bytes != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }
}
