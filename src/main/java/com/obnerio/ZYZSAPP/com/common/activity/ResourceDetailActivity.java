/*
 * Shows one resource's detail page by loading a bundled HTML page into a WebView and feeding it
 * device, item and user values through JavaScript calls, while separate requests fetch the
 * collection state, description images, a picture list and the browse count. onCreate reads the
 * item id and name, lets initView replace them from a link Uri, sets up the title-bar icons and
 * then fires every request, so all of them use the final id. Their callbacks fill fields that the
 * share, collection and image-preview actions read later. The page calls back into WebInterface to
 * open image viewers, the VIP dialog or a login screen. Both onResume and page-load completion
 * push the same getId(...) call, so the page sees the current login state.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.GetConutResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetCountRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetDescImageRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetDescImageResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetPicListResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.SetCountRequestBean;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.home.bean.BorwseRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.BorwseResponseBean;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.GlideSimpleLoader;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.Utils;
import com.obnerio.ZYZSAPP.com.utils.VipDialogUtil;
import com.socks.library.KLog;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */

public class ResourceDetailActivity extends RwBaseActivity {
    /**
     * Asset page that initWebView loads once into the WebView.
     */
    private String url = "file:///android_asset/index.html#/detail";
    /**
     * Item id, taken from the "gds_id" extra or the link's "gdsId" query parameter, and sent with
     * every request below.
     */
    private String gdsId = "";
    private String gdsName="";
    private String staffId = "";
    private String description="";
    /**
     * First description image URL, filled by getDescImage and passed to the share sheet; it stays
     * empty until that request succeeds.
     */
    private String  ImageUrl="";
    private String  token="";
    /**
     * Collection toggle sent to gds010: "1" while the item is not collected and "2" while it is,
     * set by ifCollection and flipped after each successful goCollection. It is empty until gds114
     * answers.
     */
    private String  ifCancel="";
    private String ifcollect="";
    /**
     * "Y" or "N", derived in onResume from the stored VIP flag, where only "1" gives "Y".
     */
    private String isVip="";
    private SharedPreferenceUtil spUtil;
    private ImageWatcherHelper iwHelper;
    /**
     * Preview entries built from the description images, read by lookPic.
     */
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    /**
     * Raw picture URLs from gds117, read by lookPic1.
     */
    private List<String> urlList = new ArrayList<>();
    @BindView(R.id.detail_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.detail_web_view)
    WebView webView;
    @BindView(R.id.detail_tv_send)
    TextView tvSend;
    /**
     * Browse count as text, already raised by one before it is written back.
     */
    private String countNum="";
    /**
     * Message code 1 from getBrowseCount triggers setBrowseCount, so the write only follows a
     * successful read; other codes are ignored.
     */
    private Handler handler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                setBrowseCount();
            }

        }
    };
    /**
     * Bridge calls from the page post the image viewers onto this handler.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_detail, "");
        ButterKnife.bind(this);
        spUtil = SharedPreferenceUtil.getInstance(this);
        gdsId = getIntent().getStringExtra("gds_id");
        gdsName = getIntent().getStringExtra("gds_name");
        gdsName= StringUtil.RemoveSign(gdsName);
        if (TextUtil.isEmpty(gdsName)){
            tv_title.setText("");
        }else {
            // Names longer than EBOOK_TITLE_NUM are cut and get "...": with a limit of 10, a
            // 12-character name shows its first 10 characters plus "...".
            if (gdsName.length() <= Constants.EBOOK_TITLE_NUM) {
                tv_title.setText(gdsName);
            } else if (gdsName.length() > Constants.EBOOK_TITLE_NUM) {
                String shortName = gdsName.substring(0, Constants.EBOOK_TITLE_NUM) + "...";
                tv_title.setText(shortName);
            }
        }

        // The three right icons are collection, annotation and share; collection starts black
        // until ifCollection reports the real state.
        setRightImageVisible();
        setRightImage2Visible();
        setRightImage3Visible();
        setRightImage(R.drawable.collection_black_icon);
        setRightImage2(R.drawable.postil_icon);
        setRightImage3(R.drawable.share_yellow_icon);
        // initView runs after the extras are read, so a link Uri overrides them before any request
        // below reads gdsId.
        initView();
        initListener();
        initWebView();
        ifCollection();
        setDefault();
        getDescImage();
        getPicList();
        getBrowseCount();
        postData();
        iwHelper = ImageWatcherHelper.with(this,new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture);

    }
    /**
     * Reports one view of this item (browse001) with device and app details; the staff id is
     * attached only when one is stored. The reply does not change any state.
     */
    private void postData(){
        staffId = spUtil.getStaffId();
        BorwseRequestBean bean = new BorwseRequestBean();
        bean.setGdsId(gdsId);
        if (!TextUtil.isEmpty(staffId)){
            bean.setStaffId(staffId);
        }
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(this));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(this));
        mHttpHelper.executePost("browse001", bean, BorwseResponseBean.class, new HttpServer<BorwseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BorwseResponseBean entry) {
                String success = entry.getSuccess();
                if ("ok".equals(success)) {
                }else if ("fail".equals(success)) {
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * 视图初始化
     */
    @Override
    protected void initView() {
        // When the screen is opened from a link carrying a data Uri, the id and name come from its
        // query parameters and replace the extras. The title follows the same truncation rule as
        // onCreate, and empty names are set as they are.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if(data!=null) {
            gdsId = data.getQueryParameter("gdsId");
            gdsName= data.getQueryParameter("gdsName");
            gdsName= StringUtil.RemoveSign(gdsName);
            if (!TextUtil.isEmpty(gdsName) && gdsName.length() > Constants.EBOOK_TITLE_NUM) {
                String shortName = gdsName.substring(0, Constants.EBOOK_TITLE_NUM) + "...";
                tv_title.setText(shortName);
            }else {
                tv_title.setText(gdsName);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Login values are reread each time the screen returns, for example after the login screen
        // closes, and getId is sent again so the page updates. The call is skipped while no staff
        // id is stored. Every argument goes through jsEscape so that quotes in a value cannot end
        // the JavaScript string early.
        staffId = spUtil.getStaffId();
        token = spUtil.getToken();
        isVip = spUtil.getIfVIP();
        if (!"1".equals(isVip)) {
            isVip = "N";
        } else {
            isVip = "Y";
        }
        Log.d("resource_detail","Android,"+AppUtils.getSystemModel()+","+AppUtils.getSystemVersion()+","+AppUtils.getVersionName(this)+","+IpGetUtils.getIP(this)+"," + gdsId + "," + gdsName + "," + staffId + "," + isVip);
        if (!TextUtil.isEmpty(staffId)){
            webView.loadUrl("javascript:getId('Android','"+jsEscape(AppUtils.getSystemModel())+"','"+jsEscape(AppUtils.getSystemVersion())+"','"+jsEscape(AppUtils.getVersionName(this))+"','" + jsEscape(IpGetUtils.getIP(this)) + "','" + jsEscape(gdsId) + "','" + jsEscape(gdsName) + "','" + jsEscape(staffId) + "','" + jsEscape(token) + "','" + jsEscape(isVip) + "')");
        }
    }

    /**
     * 各个组件的点击事件写到这里
     */
    @Override
    protected void initListener() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a fixed greeting to the page's showInfoFromJava function.
                String chatInput = "你好";
                webView.loadUrl("javascript:showInfoFromJava('" + chatInput + "')");
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting and annotating need a login; otherwise isLogin opens the login screen
                // and the action is dropped.
                if (isLogin()){
                    goCollection();
                }
            }
        });
        iv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()){
                    // Rapid repeat taps are ignored, so only one annotation screen opens.
                    if (NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(ResourceDetailActivity.this, PostilActivity.class);
                    intent.putExtra("title",gdsName);
                    intent.putExtra("id",gdsId);
                    startActivity(intent);
                }
            }
        });

        iv_right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share reads ImageUrl and description, which stay empty until getDescImage
                // succeeds.
                ShareUtil.showShare(ResourceDetailActivity.this,ImageUrl,description,gdsName,gdsId);
            }
        });
    }

    /**
     * Reads the count from gds121, adds one and hands off through handler1 to write it back. For
     * example, a server value of "41" becomes "42", and gds122 is then sent "42". Integer.parseInt
     * throws if the count is not numeric.
     */
    private void getBrowseCount() {
        GetCountRequestBean bean = new GetCountRequestBean();
        bean.setGdsId(gdsId);
        mHttpHelper.executePost("gds121", bean, GetConutResponseBean.class, new HttpServer<GetConutResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(GetConutResponseBean entry) {
                String success = entry.getSuccess();
                if ("ok".equals(success)) {
                    countNum=entry.getCountNum();
                    int count = Integer.parseInt(countNum) + 1;
                    countNum = count+"";
                    handler1.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * Writes countNum back with gds122 and logs the server message on "ok".
     */
    private void setBrowseCount() {
        SetCountRequestBean bean = new SetCountRequestBean();
        bean.setGdsId(gdsId);
        bean.setCountNum(countNum);
        mHttpHelper.executePost("gds122", bean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BaseResponseBean entry) {
                String success = entry.getSuccess();
                if ("ok".equals(success)) {
                    Log.e("TAG",entry.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * On "ok", stores the description and the first image for sharing and rebuilds imageInfoList.
     * A URL that has both a "_" and an "x" past index 0 is cut after its last "_" and gets
     * "760x760.jpg", so ".../a_200x200.jpg" becomes ".../a_760x760.jpg". The same URL serves as
     * both origin and thumbnail.
     */
    private void getDescImage(){
        GetDescImageRequestBean bean=new GetDescImageRequestBean();
        bean.setGdsId(gdsId);
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(this));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(this));
        mHttpHelper.executePost("gds101", bean, GetDescImageResponseBean.class, new HttpServer<GetDescImageResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
            @Override
            public void onSucess(GetDescImageResponseBean entry) {
                String success = entry.getSuccess();
                if ("ok".equals(success)) {
                    description=entry.getDescription();
                    // An empty image list leaves ImageUrl and the previous preview list untouched.
                    if (entry.getImgUrlList().size()>0){
                        ImageUrl=entry.getImgUrlList().get(0);
                        List<String> imgUrlList = entry.getImgUrlList();
                        imageInfoList.clear();
                        for (String str : imgUrlList) {
                            int index = str.lastIndexOf("_");
                            int start = str.lastIndexOf("x");
                            String originUrl = str;
                            if (index>0&&start>0) {
                                originUrl = originUrl.substring(0, index+1) + "760x760.jpg";
                            }
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(originUrl);
                            imageInfo.setThumbnailUrl(originUrl);
                            imageInfoList.add(imageInfo);
                        }
                    }
                }else if ("fail".equals(success)) {

                }
            }
            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * Replaces urlList wholesale with the gds117 image list on "ok".
     */
    private void getPicList(){
        GetDescImageRequestBean bean=new GetDescImageRequestBean();
        bean.setGdsId(gdsId);
        mHttpHelper.executePost("gds117", bean, GetPicListResponseBean.class, new HttpServer<GetPicListResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(GetPicListResponseBean entry) {
                String success = entry.getSuccess();
                if ("ok".equals(success)) {
                    urlList.clear();
                    urlList.addAll(entry.getImageList());
                }else if ("fail".equals(success)) {

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * Sends the current ifCancel value. On success the value and the icon flip, and the server
     * message is toasted on both "ok" and "fail". The loading dialog is closed in both callbacks.
     */
    private void goCollection(){
        GoCollectionRequestBean bean=new GoCollectionRequestBean();
        bean.setGdsId(gdsId);
        bean.setIfCancel(ifCancel);
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(this));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(this));
        showLoadingDialog();
        mHttpHelper.executePost("gds010", bean, GoCollectionResponseBean.class, new HttpServer<GoCollectionResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
            @Override
            public void onSucess(GoCollectionResponseBean entry) {
                closeLoadingDialog();
                 String success=entry.getSuccess();
                if (success.equals("ok")){
                    // "1" becomes "2" with the yellow icon, and "2" becomes "1" with the black
                    // one; if ifCancel is still empty, neither branch runs and only the toast
                    // appears.
                    if (ifCancel.equals("1")){
                        ifCancel="2";
                        iv_right.setImageResource(R.drawable.collection_yellow_icon);
                    }else if (ifCancel.equals("2")){
                        ifCancel="1";
                        iv_right.setImageResource(R.drawable.collection_black_icon);
                    }
                    Toast.makeText(ResourceDetailActivity.this,entry.getMessage(),Toast.LENGTH_SHORT).show();
                }else if (success.equals("fail")){
                    Toast.makeText(ResourceDetailActivity.this,entry.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
            }
        });
    }
    /**
     * Maps the server flag to ifCancel: ifcollect "1" gives "2" and the yellow icon, and "0" gives
     * "1" and the black icon. Any other value leaves the state as it is.
     */
    private void ifCollection(){
        IfCollectionRequestBean bean=new IfCollectionRequestBean();
        bean.setGdsId(gdsId);
        mHttpHelper.executePost("gds114", bean, IfCollectionResponseBean.class, new HttpServer<IfCollectionResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(IfCollectionResponseBean entry) {
                String success=entry.getSuccess();
                if (success.equals("ok")){
                    ifcollect=entry.getIfcollect();
                    if (ifcollect.equals("1")){
                        ifCancel="2";
                        iv_right.setImageResource(R.drawable.collection_yellow_icon);
                    }else if (ifcollect.equals("0")){
                        ifCancel="1";
                        iv_right.setImageResource(R.drawable.collection_black_icon);
                    }
                }else if (success.equals("fail")){
                    Toast.makeText(ResourceDetailActivity.this,entry.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String msg) {

            }
        });
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The progress bar tracks the page load. At 100 the bar hides and getId is pushed even
        // when no staff id is stored, unlike in onResume.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                KLog.e("开始", newProgress + "");
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    KLog.e("页面加载完成", "");
                    webView.loadUrl("javascript:getId('Android','"+jsEscape(AppUtils.getSystemModel())+"','"+jsEscape(AppUtils.getSystemVersion())+"','"+jsEscape(AppUtils.getVersionName(ResourceDetailActivity.this))+"','" + jsEscape(IpGetUtils.getIP(ResourceDetailActivity.this)) + "','" + jsEscape(gdsId) + "','" + jsEscape(gdsName) + "','" + jsEscape(staffId) + "','" + jsEscape(token) + "','" + jsEscape(isVip) + "')");
                } else {
                    progressBar.setProgress(newProgress);
                    // Shows the bar again if a later load starts after it was hidden.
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
        // Looks up, by a name assembled from the pieces, a public WebView method taking an Object
        // and a String, and invokes it with a new WebInterface and "Android", the name page
        // scripts use to reach it. Failures are only printed, and the page loads regardless.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Class<?> clazz = webView.getClass();
                    Method method = clazz.getMethod(String.format("%s%s%s%s%s%s%s", "add", "Ja", "va", "scr", "ipt", "Inter", "face"), Object.class, String.class);
                    if (method != null) {
                        method.invoke(webView, new WebInterface(), "Android");
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                webView.loadUrl(url);
            }
        };
        // run() is called directly, so the body executes synchronously on the calling thread
        // before onCreate continues.
        thread.run();
    }

    /**
     * 对webView进行必要的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setDefault() {
        // Three named interfaces are removed before JavaScript is enabled. LOAD_NO_CACHE makes
        // page loads go to the source instead of the HTTP cache.
        WebSettings webSettings = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);  //允许调用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许通过js打开新窗口
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDisplayZoomControls(false);   //正常状态下不显示缩放控件
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setSupportZoom(true);//设置可以使用网页浏览器自带的放大缩小功能
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);  //开启 DOM 存储功能

        // 1024 * 1024 * 8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);  //设置Application Caches缓存大小

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDatabaseEnabled(true);

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(cacheDirPath);
    }
    private static String jsEscape(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%'
                    || c == '&' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Returns true when logged in; otherwise it opens the phone login screen and returns false, so
     * callers skip their action.
     */
    private boolean isLogin(){
        if(spUtil.getIsLogin()){
            return true;
        }else {
            startActivity(new Intent(this, LoginPhoneActivity.class));
            return false;
        }

    }


    class WebInterface {
        public WebInterface() {
        }

        /**
         * id is the position in imageInfoList to open first.
         */
        @JavascriptInterface
        public void viewPhoto(final int id) {
            handler.post(new Runnable() {
                public void run() {
                    lookPic(id);
                }
            });
        }

        /**
         * id is the position in urlList to open first.
         */
        @JavascriptInterface
        public void detailPhoto(final int id) {
            handler.post(new Runnable() {
                public void run() {
                    lookPic1(id);
                }
            });
        }


        /**
         * 调起VIP对话框
         *
         * @param url
         */
        @JavascriptInterface
        public void getVip(final String url) {
            Log.e("TAG", "调起vip=========: " + url);
            // Bridge calls arrive off the main thread; the dialog is shown on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VipDialogUtil.showDialog(ResourceDetailActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void click(boolean value) {
        }

        /**
         * 去登录页面
         */
        @JavascriptInterface
        public void goLogin() {
            Log.e("TAG", "调起登录=========: " );
                Intent intent = new Intent(ResourceDetailActivity.this, LoginActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Opens a full-screen preview over imageInfoList starting at id, always loading the origin
     * URL. Scale levels are 1, 3 and 8, the zoom animation lasts 300 ms, and a tap or drag closes
     * it.
     */
    private void lookPic(int id) {
        Log.e("TAG", "lookPic: " + id);
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(id)
                .setImageInfoList(imageInfoList)
                // 设置是否需要显示下载按钮
                .setShowDownButton(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setFolderName("BigImageViewDownload")
                .setScaleLevel(1, 3, 8)
                .setZoomTransitionDuration(300)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)

                // 设置关闭按钮的图标资源id
                .setCloseIconResId(R.drawable.ic_action_close)

                // 设置是否显示下载按钮
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)

                // 设置是否显示指示器
                .setShowIndicator(true)

                // 启动
                .start();
    }

    /**
     * Does nothing until gds117 has supplied at least one URL; otherwise shows the image watcher
     * at position id.
     */
    private void lookPic1(int id) {
        if (urlList.size()<=0){
            return;
        }
        iwHelper.show(convert(urlList),id);
    }
    /**
     * Parses each string into a Uri in order, so positions match urlList.
     */
    private List<Uri> convert(List<String> strings){
        List<Uri> list = new ArrayList<>();
        for(String s : strings){
            list.add(Uri.parse(s));
        }
        return list;

    }
}
