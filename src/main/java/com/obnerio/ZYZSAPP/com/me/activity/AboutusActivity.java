/*
 * Shows the installed app version and lets the user start an update check once the server has
 * returned a version record. onCreate binds the views, fills the version text, wires the check row
 * and requests version info with sys001. The response is stored in appVersionBean, which the click
 * handler reads, so taps before a successful response do nothing.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.AppVersionRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.AppVersionResponseBeanV2;
import com.obnerio.ZYZSAPP.com.me.bean.AppVersionBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.CheckVersionUtil;

import io.reactivex.disposables.Disposable;

public class AboutusActivity extends RwBaseActivity {
    LinearLayout ll_check;
    TextView tv_version;
    private AppVersionBean appVersionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus,"关于我们");
        // Binding must run before initView, which writes to tv_version.
        ButterKnife.bind(this);
        iv_right.setVisibility(View.GONE);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        String pkName = getPackageName();
        // Stays empty if the package lookup fails, which gives the label Version followed by
        // nothing.
        String versionName="";
        try {
            versionName = getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_version.setText("Version "+versionName);
    }

    @Override
    protected void initListener() {
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a fetched version record with a non-empty version number; otherwise the
                // tap is ignored.
                if(appVersionBean != null && !"".equals(appVersionBean.getVersionnum()))
                    new CheckVersionUtil(AboutusActivity.this,appVersionBean,"com.obnerio.ZYZSAPP.com")
                    .update(false);
            }
        });
    }

    private void initData() {
        getVersion();
    }
    //获取版本号
    private void getVersion() {
        AppVersionRequestBean bean = new AppVersionRequestBean();
        bean.setSystem("01");
        mHttpHelper.executePost("sys001",
                bean,
                AppVersionResponseBeanV2.class,
                new HttpServer<AppVersionResponseBeanV2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription in the base class field mDisposable.
                        mDisposable = d;
                    }

                    @Override
                    public void onSucess(AppVersionResponseBeanV2 response) {
                        String Success = response.getSuccess();
                        // Only an ok response replaces appVersionBean; any other value leaves the
                        // previous record, or null, in place.
                        if ("ok".equals(Success)) {
                            appVersionBean = new AppVersionBean();
                            appVersionBean.setVersionnum(response.getVerNo());
                            appVersionBean.setVersiondesc(response.getVerDetail());
                            appVersionBean.setPublishpath(response.getVerUrl());
                            // Both the version number and the version name are copied, but the
                            // click check tests only the number.
                            appVersionBean.setVersionName(response.getVersionNo());
                        } else if ("fail".equals(Success)) {

                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
