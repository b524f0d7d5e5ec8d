/*
 * Hosts the app's main screen: a three-page pager (home web page, smart-reading web page, mine)
 * driven by a bottom navigation bar, plus a first-launch policy dialog and a storage-permission
 * flow that ends in a background version check. onCreate binds the views, builds the pages in
 * initView and wires the nav bar and pager in initListener. It then either shows the policy dialog
 * on first launch or goes straight to checkPermission. Permission results come back through
 * MainActivityPermissionsDispatcher, which calls the annotated methods here. The web fragments
 * report through show/hide callbacks whether they are on their main page; this sets isMain and the
 * bottom bar's visibility, and decides in onKeyDown whether back exits or navigates inside the web
 * view.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.CommonUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.adapter.MainViewPagerAdapter;
import com.obnerio.ZYZSAPP.com.home.bean.AppVersionRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.AppVersionResponseBeanV2;
import com.obnerio.ZYZSAPP.com.home.fragment.MainH5Fragment;
import com.obnerio.ZYZSAPP.com.home.fragment.MineFragment;
import com.obnerio.ZYZSAPP.com.home.fragment.SmartReadingFragment;
import com.obnerio.ZYZSAPP.com.me.GoToAppMessagePage;
import com.obnerio.ZYZSAPP.com.me.bean.AppVersionBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.CheckVersionUtil;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.AgreementActivity;
import com.obnerio.ZYZSAPP.com.widget.BottomNavigationViewHelper;
import com.obnerio.ZYZSAPP.com.widget.NonScrollViewPager;

import io.reactivex.disposables.Disposable;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends RwBaseFragmentActivity {
    private static final String TAG = "MainActivity";
    private static final String EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    @BindView(R.id.home_bottom_nav)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.main_view_pager)
    NonScrollViewPager viewPager;
    @BindView(R.id.bottom_line)
    View viewLine;
    @BindView(R.id.main_bottom_view)
    LinearLayout linearLayout;
    @BindView(R.id.main_h5)
    TextView mainH5View;
    private MainViewPagerAdapter pagerAdapter;
    private MineFragment mineFragment;
    private MainH5Fragment mainH5Fragment;
    private SmartReadingFragment smartReadingFragment;
    private int position = 0;
    /**
     * True while the current web fragment reports it is on its main page with the bottom bar
     * shown; written only on the UI thread by the UpdateUi callbacks and read by onKeyDown.
     */
    private boolean isMain;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private MenuItem menuItem;
    /**
     * Index of the selected pager page, 0 until onPageSelected first runs; 0 and 1 are the web
     * pages where back walks history, and 2 leaves back to the superclass.
     */
    private int page;
    private Boolean isFirstGuide;
    /**
     * Runs getVersion off the main thread; it is started from showToastStorageAndLocation once
     * storage access is held, and any exception is only printed.
     */
    private Thread checkThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                getVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * Posts the "sys001" request with system "01". When the reply says "ok" and carries a
     * non-empty version number, copies the reply into an AppVersionBean and hands it to
     * CheckVersionUtil.update(true); failures and "fail" replies are ignored.
     */
    private void getVersion() {
        AppVersionRequestBean request = new AppVersionRequestBean();
        request.setSystem("01");
        mHttpHelper.executePost("sys001", request, AppVersionResponseBeanV2.class, new HttpServer<AppVersionResponseBeanV2>() {

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Keeps the subscription in the mDisposable field inherited from the base
                // activity.
                mDisposable = d;
            }

            @Override
            public void onSucess(AppVersionResponseBeanV2 model) {
                String success = model.getSuccess();
                if ("ok".equals(success)) {
                    AppVersionBean bean = new AppVersionBean();
                    bean.setVersionnum(model.getVerNo());
                    bean.setVersiondesc(model.getVerDetail());
                    bean.setPublishpath(model.getVerUrl());
                    bean.setVersionName(model.getVersionNo());
                    // An empty version number means no update check runs; a null getVerNo still
                    // passes this test, because "".equals(null) is false.
                    if (!"".equals(model.getVerNo())) {
                        CheckVersionUtil checkVersionUtil = new CheckVersionUtil(MainActivity.this, bean, "com.obnerio.ZYZSAPP.com");
                        checkVersionUtil.update(true);
                    }
                } else if ("fail".equals(success)) {
                }
            }
        });
    }

    /**
     * Shows the first-launch policy dialog. Confirm stays disabled and grey until the checkbox is
     * ticked, the policy link opens AgreementActivity, and confirming records that the guide was
     * seen before moving on to checkPermission.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_policy, null);
        //初始化控件
        TextView confirm = (TextView) inflate.findViewById(R.id.tv_policy_confirm);
        TextView private_policy = (TextView) inflate.findViewById(R.id.tv_private_policy);
        CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_policy);
        // Takes the starting state from the checkbox's layout default, since the listener below
        // only fires on later changes.
        if (checkBox.isChecked()) {
            confirm.setBackgroundResource(R.drawable.dialog_policy_confirm_bg);
            confirm.setEnabled(true);
        } else {
            confirm.setBackgroundResource(R.drawable.dialog_policy_cancel_bg);
            confirm.setEnabled(false);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    confirm.setBackgroundResource(R.drawable.dialog_policy_confirm_bg);
                    confirm.setEnabled(true);
                } else {
                    confirm.setBackgroundResource(R.drawable.dialog_policy_cancel_bg);
                    confirm.setEnabled(false);
                }
            }
        });
        private_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClickUtils filters rapid repeat taps, so one tap opens one
                // AgreementActivity.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                    intent.putExtra("articleId", "505");
                    startActivity(intent);
                }

            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The inflated layout is set after show(), so it replaces the content the builder installs
        // when the dialog is first created instead of being overwritten by it.
        dialog.setContentView(inflate);
        // Not cancelable, so back and outside taps cannot skip the policy; only confirm closes it.
        dialog.setCancelable(false);
        //设置点击
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag first means the next launch skips this dialog and goes
                // straight to checkPermission.
                sharedPreferenceUtil.setIsFirstGuide(false);
                checkPermission();
                //隐藏
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initView();
        initListener();

        //第一次安装应用执行
        isFirstGuide = sharedPreferenceUtil.getIsFirstGuide();

        if (isFirstGuide) {
            dialog();
        } else {
            checkPermission();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Dropping the support FragmentManager's saved state keeps old fragments from being
            // restored; onCreate builds a fresh set in initView.
            outState.remove("android:support:fragments"); // 不保存默认的fragment状态
        }
    }

    /**
     * If storage write access is missing, explains the need first and asks through the dispatcher
     * only after the user taps the button; closing the dialog another way requests nothing. With
     * access already held, it starts the version check directly.
     */
    private void checkPermission() {
        boolean res = CommonUtil.checkPermissions(MainActivity.this, EXTERNAL_STORAGE_PERMISSION);
        Boolean isStorage = res;
        if (!isStorage) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("需要申请读写设备上的照片及文件权限")
                    .setMessage("人卫中医助手需要申请读写设备上的照片及文件权限以便您能正常使用版本更新功能。拒绝或取消授权不影响使用其他服务")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivityPermissionsDispatcher.showToastStorageAndLocationWithCheck(MainActivity.this);
                            Log.d(TAG, "checkPermission HasSroragePermissions");
                        }
                    })
                    .show();
        } else {
            showToastStorageAndLocation();
        }
    }

    /**
     * Reached only once the permission is held, either directly or through the dispatcher; it
     * starts checkThread, so the version check runs only with storage access.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showToastStorageAndLocation() {
        checkThread.start();
    }

    /**
     * Called when the system suggests a rationale after an earlier denial; proceeding at once
     * re-requests the permission, since checkPermission already showed its own explanation.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showWhy(final PermissionRequest request) {
        //第一次拒绝点这里，一般在这里提示用户授权
        request.proceed();
    }

    /**
     * Reached when the request is denied and the system will no longer show its prompt, so the
     * remaining route is the settings screen offered by showPermissionDialog.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void notAsk() {
        //点击拒绝，并且不再提示，以后在app内部让用户知道，该功能是需要这个授权的。
        showPermissionDialog();
    }

    /**
     * 引导用户到系统设置页面授权
     */
    public void showPermissionDialog() {
        // Picks the settings helper by the lowercased Build.BRAND; brands that match no branch
        // also use gotoMiuiPermission.
        final String platform = android.os.Build.BRAND.toLowerCase();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("需要申请读写设备上的照片及文件权限");
        builder.setMessage("人卫中医助手需要申请读写设备上的照片及文件权限。您是否同意？您可以在设置>应用管理>人卫中医助手>权限>应用权限中去配置权限。");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (platform.equals("Xiaomi")) {
                    GoToAppMessagePage.gotoMiuiPermission(MainActivity.this);
                } else if (platform.equals("vivo")) {
                    GoToAppMessagePage.gotovivoPermission(MainActivity.this);
                } else if (platform.equals("huawei")) {
                    GoToAppMessagePage.gotoHuaweiPermission(MainActivity.this);
                } else {
                    GoToAppMessagePage.gotoMiuiPermission(MainActivity.this);
                }

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.create().show();
    }

    /**
     * A plain denial, or a missing grant on a pre-M target, just leaves the version check
     * unstarted.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void denied() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can map its request code to
        // showToastStorageAndLocation, notAsk or denied.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the pages in a fixed order: 0 is the home web fragment, 1 smart reading and 2 mine.
     * The nav switch, onPageSelected and onKeyDown all rely on that order. It also creates
     * sharedPreferenceUtil, which onCreate reads afterwards.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        mainH5Fragment = new MainH5Fragment();
        // Both web fragments get the same mainH5View as their parent view.
        mainH5Fragment.setParentView(mainH5View);
        mainH5Fragment.setListener(new MainH5Fragment.UpdateUi() {
            @Override
            public void show() {
                // Posted to the UI thread so the callback can come from any thread while the
                // isMain write and the view change happen on the UI thread.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Main page shown: the bottom bar becomes visible, and isMain makes back
                        // exit the activity.
                        isMain = true;
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void hide() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inner page shown: the bottom bar is hidden, and back steps through the
                        // web history.
                        isMain = false;
                        linearLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
        pagerAdapter.addFragment(mainH5Fragment);

        smartReadingFragment = new SmartReadingFragment();
        smartReadingFragment.setParentView(mainH5View);
        // Same show/hide contract as the home fragment, so isMain follows whichever web page
        // reported last.
        smartReadingFragment.setListener(new SmartReadingFragment.UpdateUi() {
            @Override
            public void show() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isMain = true;
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void hide() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isMain = false;
                        linearLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
        pagerAdapter.addFragment(smartReadingFragment);

        mineFragment = new MineFragment();
        pagerAdapter.addFragment(mineFragment);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 exceeds the three pages, so every page stays attached and the web views
        // keep their state across tab switches.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void initListener() {
        // Maps each bottom item to its pager index; returning true lets the item be shown as
        // selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_item_home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.bottom_item_category:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.bottom_item_mine:
                        viewPager.setCurrentItem(2);
                        break;
                    default:
                }
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first selection has no stored menuItem, so item 0, checked by default, is
                // unchecked instead.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                menuItem = bottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);
                bottomNavigationView.getMenu().getItem(position).setChecked(true);

                // Page 0 reloads the home web fragment; every other index, including the mine page
                // at 2, reloads the smart-reading fragment.
                if (position == 0) {
                    if (mainH5Fragment != null) {
                        mainH5Fragment.loadNewUrl();
                    }
                } else {
                    if (smartReadingFragment != null) {
                        smartReadingFragment.loadNewUrl();
                    }
                }

                // Stored for onKeyDown, which uses it to choose which web view back acts on.
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * On the two web pages back is always consumed. It exits when the page is at its main view
     * (isMain) or has no history, and otherwise steps back in the web view; if the fragment or its
     * web view is null, the key is swallowed without exiting. Other keys, and back on page 2, go
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (page == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mainH5Fragment != null && mainH5Fragment.getWebView() != null) {
                    if (mainH5Fragment.getWebView().canGoBack()) {
                        // Example: the web view has history but the fragment last called show(),
                        // so isMain is true and back finishes the activity instead of going back.
                        if (isMain) {
                            finish();
                        } else {
                            mainH5Fragment.goBack();
                        }
                    } else {
                        finish();
                    }
                }
                return true;
            }
        } else if (page == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (smartReadingFragment != null && smartReadingFragment.getWebView() != null) {
                    if (smartReadingFragment.getWebView().canGoBack()) {
                        if (isMain) {
                            finish();
                        } else {
                            smartReadingFragment.goBack();
                        }

                    } else {
                        finish();
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
