/*
 * Shows a resource's detail page by loading a bundled HTML page in a WebView and handing it the
 * resource id, staff id and token through a JavaScript call once loading reaches 100 percent. The
 * resource id and name come from intent extras, or from the gdsId and gdsName query parameters
 * when the intent carries a URI. Three toolbar images do three jobs: one toggles the collected
 * state on the server, one opens the postil screen, and one shares the resource using the
 * description and first image fetched at start. onCreate fixes the order: resolve the id, ask
 * whether it is collected, configure the WebView, load the page, then fetch share data.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.GetDescImageRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetDescImageResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

/**
 * 资源详情界面
 */
public class ResourceDetailFromWebActivity extends RwBaseActivity {

    /**
     * Page inside the app's assets folder. It is loaded once by initWebView and receives its data
     * only through the getDetail JavaScript call.
     */
    private String url = "file:///android_asset/index.html";
    @BindView(R.id.detail_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.detail_web_view)
    WebView webView;

    @BindView(R.id.detail_tv_send)
    TextView tvSend;
    /**
     * Set from the "gds_id" extra, then replaced by initView when the intent has a URI. It is sent
     * with every server request and passed to the page.
     */
    private String gdsId = "";
    private String gdsName = "";
    private SharedPreferenceUtil spUtil;
    /**
     * staffId and token are refreshed from preferences on every resume, so the page gets whatever
     * they hold when progress reports 100.
     */
    private String staffId = "";
    private String token = "";
    /**
     * Value sent with the next collect request: "2" while the resource is collected, "1" while it
     * is not. It stays "" until ifCollection succeeds, and a toggle sent with "" changes neither
     * the icon nor this field.
     */
    private String ifCancel = "";
    private String ifcollect = "";

    /**
     * ImageUrl and description stay "" until getDescImage succeeds, so a share before that passes
     * empty strings.
     */
    private String ImageUrl = "";
    private String description = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gdsName = getIntent().getStringExtra("gds_name");
        setContentView(R.layout.activity_resource_detail, gdsName);
        ButterKnife.bind(this);
        spUtil = SharedPreferenceUtil.getInstance(this);
        // initView runs after this line, so a URI's gdsId overrides this extra.
        gdsId = getIntent().getStringExtra("gds_id");
        setRightImageVisible();
        setRightImage2Visible();
        setRightImage3Visible();
        setRightImage(R.drawable.collection_black_icon);
        setRightImage2(R.drawable.postil_icon);
        setRightImage3(R.drawable.share_yellow_icon);
        initView();
        initListener();
        // ifCollection needs gdsId from initView. setDefault must enable JavaScript before
        // initWebView loads the page, or the later getDetail call could not run.
        ifCollection();
        setDefault();
        initWebView();

        getDescImage();

    }

    @Override
    protected void initView() {
        /*
        // ----------- Test for schema:Start ------------
        会经过此方法，接收路由方式跳转。
         */
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        System.out.println("------scheme:" + scheme);
        // uri是全部数据
        Uri uri = intent.getData();
        // Without URI data the extras read in onCreate stay in force. With it, the title shown by
        // setContentView is overwritten with the URI's name.
        if (uri != null) {
            gdsId = uri.getQueryParameter("gdsId");
            gdsName = uri.getQueryParameter("gdsName");
            tv_title.setText(gdsName);
        }
        // ----------- Test for schema:End ------------
    }

    @Override
    protected void onResume() {
        super.onResume();
        staffId = spUtil.getStaffId();
        token = spUtil.getToken();
    }

    @Override
    protected void initListener() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calls a page function with a fixed greeting; it has an effect only if the loaded
                // page defines showInfoFromJava.
                webView.loadUrl("javascript:" + "showInfoFromJava('你好')");
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, isLogin has already opened the login screen, so the click
                // does nothing more.
                if (isLogin()) {
                    goCollection();
                }
            }
        });
        iv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // The login check runs first, so a second click that is ignored as a double
                    // click can still open the login screen when the user is logged out.
                    if (NoDoubleClickUtils.isDoubleClick()) {//判断是否是连续点击
                        return;
                    }
                    Intent intent = new Intent(ResourceDetailFromWebActivity.this, PostilActivity.class);
                    intent.putExtra("title", gdsName);
                    intent.putExtra("id", gdsId);
                    startActivity(intent);
                }
            }
        });

        iv_right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.showShare(ResourceDetailFromWebActivity.this,ImageUrl,description,gdsName,gdsId);
            }
        });
    }


    /**
     * 获取图片
     */
    private void getDescImage() {
        GetDescImageRequestBean requestBean = new GetDescImageRequestBean();
        requestBean.setGdsId(gdsId);

        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(this));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        String ip = IpGetUtils.getIP(this);
        requestBean.setIp(ip);
        // Each of the three requests stores its Disposable in the shared mDisposable, so a later
        // subscription replaces the one kept from an earlier request.
        mHttpHelper.executePost("gds101", requestBean, GetDescImageResponseBean.class, new HttpServer<GetDescImageResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(GetDescImageResponseBean getDescImageResponseBean) {
                String success = getDescImageResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    description=getDescImageResponseBean.getDescription();
                    // Only the first image URL is kept for sharing. An empty list leaves ImageUrl
                    // as "".
                    if (!getDescImageResponseBean.getImgUrlList().isEmpty()) {
                        ImageUrl=getDescImageResponseBean.getImgUrlList().get(0);
                    }
                }else if ("fail".equals(success)){

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }

    /**
     * 收藏或取消收藏
     */
    private void goCollection() {
        GoCollectionRequestBean requestBean = new GoCollectionRequestBean();
        requestBean.setGdsId(gdsId);
        requestBean.setIfCancel(ifCancel);
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(this));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        String ip = IpGetUtils.getIP(this);
        requestBean.setIp(ip);
        // Shown here and closed in both onSucess and onFailed, so the dialog does not stay up
        // after a network failure.
        showLoadingDialog();
        mHttpHelper.executePost("gds010", requestBean, GoCollectionResponseBean.class, new HttpServer<GoCollectionResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(GoCollectionResponseBean goCollectionResponseBean) {
                closeLoadingDialog();
                String success = goCollectionResponseBean.getSuccess();
                if (success.equals("ok")) {
                    // Flips the stored state after a successful toggle. For example, "1" (not
                    // collected) is sent, the server adds the resource, and ifCancel becomes "2"
                    // with the yellow icon, so the next click sends "2" and removes it again.
                    if (ifCancel.equals("1")) {
                        ifCancel = "2";
                        iv_right.setImageResource(R.drawable.collection_yellow_icon);
                    } else if (ifCancel.equals("2")) {
                        ifCancel = "1";
                        iv_right.setImageResource(R.drawable.collection_black_icon);
                    }
                    Toast.makeText(ResourceDetailFromWebActivity.this, goCollectionResponseBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (success.equals("fail")) {
                    Toast.makeText(ResourceDetailFromWebActivity.this, goCollectionResponseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 判断是否已收藏
     */
    private void ifCollection() {
        IfCollectionRequestBean requestBean = new IfCollectionRequestBean();
        requestBean.setGdsId(gdsId);
        showLoadingDialog();
        mHttpHelper.executePost("gds114", requestBean, IfCollectionResponseBean.class, new HttpServer<IfCollectionResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(IfCollectionResponseBean ifCollectionResponseBean) {
                closeLoadingDialog();
                String success = ifCollectionResponseBean.getSuccess();
                if (success.equals("ok")) {
                    // Maps the server flag to the next request value: "1" (collected) gives
                    // ifCancel "2" and a yellow icon, "0" gives "1" and a black icon. Any other
                    // flag leaves ifCancel unchanged.
                    ifcollect = ifCollectionResponseBean.getIfcollect();
                    if (ifcollect.equals("1")) {
                        ifCancel = "2";
                        iv_right.setImageResource(R.drawable.collection_yellow_icon);
                    } else if (ifcollect.equals("0")) {
                        ifCancel = "1";
                        iv_right.setImageResource(R.drawable.collection_black_icon);
                    }
                } else if (success.equals("fail")) {
                    Toast.makeText(ResourceDetailFromWebActivity.this, ifCollectionResponseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
            }
        });
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each report of 100 hides the bar and calls getDetail again. Any lower value
                // shows the bar and updates it.
                if (newProgress == 100) {
                    //加载完成
                    progressBar.setVisibility(View.GONE);
                    // Each value is escaped so it cannot end the single-quoted JavaScript string.
                    // A null field becomes the text null through Java string concatenation.
                    webView.loadUrl("javascript:" + "getDetail('"+escapeJs(gdsId)+"','"+escapeJs(staffId)+"','"+escapeJs(token)+"')");
                } else {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);

            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        webView.loadUrl(url);

    }

    /**
     * 转义拼入JavaScript单引号字符串的值
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '<' || c == '>') {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private void setDefault() {
        WebSettings settings = webView.getSettings();
        // Removes these named bridge objects from the WebView before any page is loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        settings.setJavaScriptEnabled(true);// 设置WebView启用JavaScript执行。默认的是false。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
        settings.setUseWideViewPort(true);
        // Overwritten by the NARROW_COLUMNS call at the end of this method, so NARROW_COLUMNS is
        // the algorithm that takes effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置布局算法
        settings.setDisplayZoomControls(false);// 不显示缩放控件
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        settings.setSupportZoom(true); // 设置是否支持缩放
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Picks a default zoom by exact dpi value: 240, 320 (XHIGH) and 213 (TV) give FAR, 120
        // gives CLOSE, and 160 or any other dpi gives MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    /**
     * 是否登录，未登录时跳转登录界面
     */
    private boolean isLogin() {
        // Returns true only when the stored login flag is set; otherwise it opens
        // LoginPhoneActivity and returns false.
        if (spUtil.getIsLogin()) {
            return true;
        } else {
            startActivity(new Intent(this, LoginPhoneActivity.class));
            return false;
        }
    }


}
