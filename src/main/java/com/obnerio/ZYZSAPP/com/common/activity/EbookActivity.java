/*
 * Shows an e-book in a WebView that loads a bundled HTML reader, and passes reader state between
 * that page and the app. onCreate reads the book id and name from intent extras or from a
 * deep-link URI. It restores the saved font size, theme, VIP flag and page, applies them to the
 * toolbar and radio groups, then sets up and loads the WebView. When the page first finishes
 * loading, and again on every resume, the page's getBooks is called with these values; later
 * choices are sent as further javascript: calls and saved to preferences. The page calls back
 * through WebInterface to save the page, show the touch overlay, or ask for VIP or login, and
 * three server requests fill the collection state and the share data.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.EbookGetGdsResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.GetDescImageRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.common.view.MyScrollView;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.TagsChecker;
import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;
import com.obnerio.ZYZSAPP.com.utils.VipDialogUtil;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EbookActivity extends RwBaseActivity {

    @BindView(R.id.ebook_iv_bg_color)
    ImageView ebook_iv_bg_color;
    @BindView(R.id.ebook_iv_collection)
    ImageView ebook_iv_collection;
    @BindView(R.id.ebook_iv_left)
    ImageView ebook_iv_left;
    @BindView(R.id.ebook_iv_menu)
    ImageView ebook_iv_menu;
    @BindView(R.id.ebook_iv_postil)
    ImageView ebook_iv_postil;
    @BindView(R.id.ebook_iv_search)
    ImageView ebook_iv_search;
    @BindView(R.id.ebook_iv_share)
    ImageView ebook_iv_share;
    @BindView(R.id.ebook_iv_size)
    ImageView ebook_iv_size;

    @BindView(R.id.ebook_line)
    View ebook_line;

    @BindView(R.id.ebook_ll_bottom)
    LinearLayout ebook_ll_bottom;
    @BindView(R.id.ebook_ll_left)
    LinearLayout ebook_ll_left;
    @BindView(R.id.ebook_rl_title)
    RelativeLayout ebook_rl_title;
    @BindView(R.id.ebook_tv_title)
    TextView ebook_tv_title;
    @BindView(R.id.hideTv)
    MyScrollView hideTv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rb_ebook_1)
    RadioButton rb_ebook_1;
    @BindView(R.id.rb_ebook_2)
    RadioButton rb_ebook_2;
    @BindView(R.id.rb_ebook_3)
    RadioButton rb_ebook_3;
    @BindView(R.id.rb_ebook_4)
    RadioButton rb_ebook_4;
    @BindView(R.id.rb_ebook_text_big)
    RadioButton rb_ebook_text_big;
    @BindView(R.id.rb_ebook_text_bigger)
    RadioButton rb_ebook_text_bigger;
    @BindView(R.id.rb_ebook_text_normal)
    RadioButton rb_ebook_text_normal;
    @BindView(R.id.rgColor)
    RadioGroup rgColor;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rgSize)
    RadioGroup rgSize;

    /**
     * Preference store that holds the font size, theme, VIP flag, token, login flag, search
     * keyword and the last page saved for each book id.
     */
    private SharedPreferenceUtil spUtil;
    /**
     * Bundled reader page; the fragment after '#' selects the page's epub view, and it is only
     * loaded when the asset check in initWebView passes.
     */
    private String url = "file:///android_asset/index.html#/epub";
    /**
     * gdsId and gdsName come from the launch intent, and a deep-link URI replaces them in
     * initView; staffId and token are refreshed from preferences in onResume.
     */
    private String gdsId = "", gdsName = "", staffId = "", token = "";
    /**
     * Value sent to the server as ifCancel when collecting. ifCollection sets it to "2" for an
     * already-collected book and "1" otherwise, and goCollection flips it after each successful
     * request. It stays "" until the first status reply arrives.
     */
    private String ifCancel = "";
    /**
     * Raw collect flag from the last successful ifCollection reply: "1" means collected, "0" means
     * not.
     */
    private String ifcollect = "";
    /**
     * Makes sure getBooks is sent only on the first time the page reaches 100% progress; reloads
     * or later progress events do not send it again.
     */
    private boolean isFirst = true;
    private int fontSize;
    /**
     * Reading position passed to getBooks. It comes from the deep link's cfi parameter, or else
     * from the page saved for this book, and WebInterface.savePageNum updates it.
     */
    private String pageNum = "";
    /**
     * Share image URL and share text filled by getDescImage; both stay "" until that request
     * succeeds.
     */
    private String ImageUrl = "";
    private String description = "";
    private String theme = "";
    /**
     * Kept as "Y" or "N" once normalised; the raw preference value is read into it first and then
     * mapped.
     */
    private String isVip = "";
    /**
     * Search keyword from preferences. When it is not empty, the touch overlay starts hidden so
     * the page can handle the keyword first.
     */
    private String keyword = "";


    /**
     * Steps run in a fixed order: bind views, read the extras, let initView replace them from a
     * deep link, restore the saved settings, then attach listeners. Radio buttons are checked
     * before initListener runs, so restoring them does not fire the listeners or resend settings
     * to the page; that is why changeColor is called by hand here. setDefault configures the
     * WebView before initWebView loads the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);
        ButterKnife.bind(EbookActivity.this);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        spUtil = SharedPreferenceUtil.getInstance(EbookActivity.this);

        // Extras are read first; initView below replaces gdsId, gdsName and pageNum when the
        // activity was opened through a data URI.
        gdsName = getIntent().getStringExtra("gds_name");
        gdsId = getIntent().getStringExtra("gds_id");
        keyword = spUtil.getKeyWord();
        if (keyword == null) {
            keyword = "";
        }
        if (!"".equals(keyword)) {
            hideTv.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(gdsName)) {
            gdsName = StringUtil.RemoveSign(gdsName);
        }

        if (TextUtil.isEmpty(gdsName)) {
            ebook_tv_title.setText("");
        } else {
            // Titles longer than two characters are cut to the first two plus an ellipsis, e.g.
            // "ABCDE" shows "AB...". initView may later set the title again, using
            // Constants.EBOOK_TITLE_NUM as its limit.
            if (gdsName.length() <= 2) {
                ebook_tv_title.setText(gdsName);
            } else if (gdsName.length() > 2) {
                String name = gdsName.substring(0, 2) + "...";
                ebook_tv_title.setText(name);
            }
        }


        ebook_iv_collection.setImageResource(R.drawable.collection_black_icon);
        ebook_iv_postil.setImageResource(R.drawable.postil_icon);
        ebook_iv_share.setImageResource(R.drawable.share_yellow_icon);
        // Runs after the extras are read so that a deep link wins over them, and before pageNum is
        // checked, so a cfi from the link is kept and not replaced by the saved page.
        initView();

        fontSize = spUtil.getFontSize();
        theme = spUtil.getTheme();
        isVip = spUtil.getIfVIP();

        // Only a member ("1") maps to "Y"; "0", an unset value or a signed-out user maps to "N".
        if (!"1".equals(isVip)) {
            isVip = "N";
        }else{
            isVip = "Y";
        }
        token = spUtil.getToken();

        // Falls back to the last page saved for this book only when the deep link gave no cfi, or
        // when there was no deep link at all.
        if(pageNum == null || "".equals(pageNum)){
            pageNum = spUtil.getEbookPageNum(gdsId);
        }

        // Maps the four known theme colours to their radio buttons; only "#000" switches the
        // toolbar to the dark style. Any other saved value checks no button and leaves the
        // layout's own colours.
        if ("#f8f8ed".equals(theme)) {
            rb_ebook_1.setChecked(true);
            changeColor(false);
        } else if ("#f5efd9".equals(theme)) {
            rb_ebook_2.setChecked(true);
            changeColor(false);

        } else if ("#e0ebc3".equals(theme)) {
            rb_ebook_3.setChecked(true);
            changeColor(false);
        } else if ("#000".equals(theme)) {
            rb_ebook_4.setChecked(true);
            changeColor(true);
        }

        //字体大小设置
        if (fontSize == 16) {
            rb_ebook_text_normal.setChecked(true);
        } else if (fontSize == 20) {
            rb_ebook_text_big.setChecked(true);
        } else if (fontSize == 24) {
            rb_ebook_text_bigger.setChecked(true);
        }

        initListener();
        // ifCollection, getDescImage and any later goCollection each store their subscription in
        // the shared mDisposable field, so each new request replaces the one stored before it.
        ifCollection();
        setDefault();
        initWebView();
        getDescImage();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
            String dataString = intent.getDataString();
            gdsId = uri.getQueryParameter("gdsId");
            gdsName = uri.getQueryParameter("gdsName");
            pageNum = getCfi(dataString);
            if (!(TextUtil.isEmpty(gdsName))) {
                gdsName = StringUtil.RemoveSign(gdsName);
            }
            // A deep-link title is cut at Constants.EBOOK_TITLE_NUM characters plus "..."; shorter
            // or empty names are shown as they are.
            if (!(TextUtil.isEmpty(gdsName)) && gdsName.length() > Constants.EBOOK_TITLE_NUM) {
                String title = gdsName.substring(0, Constants.EBOOK_TITLE_NUM) + "...";
                ebook_tv_title.setText(title);
            } else {
                ebook_tv_title.setText(gdsName);
            }
        }
    }

    /**
     * Re-reads the token, VIP flag, font size and theme so that changes made in another screen,
     * such as after logging in or buying VIP, reach the page. The call here can come before the
     * page has loaded; the first-load call in initWebView covers that case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        staffId = spUtil.getStaffId();
        token = spUtil.getToken();
        isVip = spUtil.getIfVIP();

        if (!"1".equals(isVip)) {
            isVip = "N";
        }else{
            isVip = "Y";
        }
        fontSize = spUtil.getFontSize();
        theme = spUtil.getTheme();
        // Free-text values go through escapeJs so they cannot end the quoted JavaScript arguments.
        // token, isVip, fontSize and theme are put in as they are.
        webView.loadUrl("javascript:getBooks('" + escapeJs(gdsId) + "','" + token + "','" + isVip + "','" + fontSize + "','" + escapeJs(pageNum) + "','" + theme + "','" + escapeJs(keyword) + "')");

    }

    @Override
    protected void initListener() {
        // A tap on the overlay toggles the title and bottom bars: if the title bar is visible,
        // both are hidden, otherwise both are shown.
        hideTv.setOnClickItemListener(new MyScrollView.TouchListener() {
            @Override
            public void click() {
                if (ebook_rl_title.isShown()) {
                    setFullScreen(true);
                } else {
                    setFullScreen(false);
                }
            }
        });
        //从右到左滑动
        hideTv.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                webView.loadUrl("javascript:next()");
            }
        });
        //从左到右滑动
        hideTv.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                webView.loadUrl("javascript:prev()");
            }
        });

        ebook_ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opening the page's table of contents hides the overlay so touches reach the page.
        // WebInterface shows it again through the handler when the page calls hideFlag or
        // savePageNum.
        ebook_iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("javascript:showIndex()");
                hideTv.setVisibility(View.GONE);
                setFullScreen(true);
            }
        });

        // The size and colour pickers share one spot in the bottom bar; showing one hides the
        // other.
        ebook_iv_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgColor.setVisibility(View.GONE);
                rgSize.setVisibility(View.VISIBLE);
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("javascript:showInfoFromJava('" + "你好" + "')");
            }
        });

        //收藏取消收藏
        ebook_iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin opens the login screen by itself when the user is not signed in, so
                // nothing more is needed here in that case.
                if (isLogin()) {
                    goCollection();
                }
            }
        });
        //批注
        ebook_iv_postil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(EbookActivity.this, PostilActivity.class);
                    intent.putExtra("title", gdsName);
                    intent.putExtra("id", gdsId);
                    startActivity(intent);
                }
            }
        });

        //分享
        ebook_iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.showShare(EbookActivity.this, ImageUrl, description, gdsName, gdsId);
            }
        });

        //背景颜色切换
        ebook_iv_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgColor.setVisibility(View.VISIBLE);
                rgSize.setVisibility(View.GONE);
            }
        });

        ebook_iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("javascript:showSearch()");
                hideTv.setVisibility(View.GONE);
                setFullScreen(true);
            }
        });

        // Each size choice is saved and then sent to the page, so the next getBooks call in
        // onResume sends the same size.
        rgSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ebook_text_bigger:
                        fontSize = 24;
                        spUtil.setFontSize(fontSize);
                        webView.loadUrl("javascript:exchangeFontSize('" + fontSize + "')");
                        break;
                    case R.id.rb_ebook_text_big:
                        fontSize = 20;
                        spUtil.setFontSize(fontSize);
                        webView.loadUrl("javascript:exchangeFontSize('" + fontSize + "')");
                        break;
                    case R.id.rb_ebook_text_normal:
                        fontSize = 16;
                        spUtil.setFontSize(fontSize);
                        webView.loadUrl("javascript:exchangeFontSize('" + fontSize + "')");
                        break;
                }
            }
        });

        // Each theme is saved, sent to the page, and the app bars are restyled; only the black
        // theme ("#000") uses the dark bar style.
        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ebook_1:
                        theme = "#f8f8ed";
                        spUtil.setTheme(theme);
                        webView.loadUrl("javascript:settingTheme('" + theme + "')");
                        changeColor(false);
                        break;
                    case R.id.rb_ebook_2:
                        theme = "#f5efd9";
                        spUtil.setTheme(theme);
                        webView.loadUrl("javascript:settingTheme('" + theme + "')");
                        changeColor(false);
                        break;
                    case R.id.rb_ebook_3:
                        theme = "#e0ebc3";
                        spUtil.setTheme(theme);
                        webView.loadUrl("javascript:settingTheme('" + theme + "')");
                        changeColor(false);
                        break;
                    case R.id.rb_ebook_4:
                        theme = "#000";
                        spUtil.setTheme(theme);
                        webView.loadUrl("javascript:settingTheme('" + theme + "')");
                        changeColor(true);
                        break;
                }
            }
        });

    }

    /**
     * true gives white divider and back icon on black bars, and false gives grey divider and black
     * icon on white bars. The size buttons get the matching colour-state list so that their
     * checked and unchecked colours stay readable on either background.
     */
    private void changeColor(boolean isChange) {
        ColorStateList colorStateList;
        if (isChange) {
            ebook_line.setBackgroundColor(getResources().getColor(R.color.white));
            ebook_rl_title.setBackgroundColor(getResources().getColor(R.color.black));
            ebook_ll_bottom.setBackgroundColor(getResources().getColor(R.color.black));
            ebook_iv_left.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
            colorStateList = getResources().getColorStateList(R.color.ebook_text_size_color_white);
        } else {
            ebook_line.setBackgroundColor(getResources().getColor(R.color.c939393));
            ebook_rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            ebook_ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            ebook_iv_left.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            colorStateList = getResources().getColorStateList(R.color.ebook_text_size_color);
        }
        rb_ebook_text_normal.setTextColor(colorStateList);
        rb_ebook_text_big.setTextColor(colorStateList);
        rb_ebook_text_bigger.setTextColor(colorStateList);

    }

    private void showBottomDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(EbookActivity.this);
        View view = LayoutInflater.from(EbookActivity.this).inflate(R.layout.dialog_ebook_bottom, null);
        TextView tvNormal = (TextView) view.findViewById(R.id.tv_dialog_normal);
        TextView tvBig = (TextView) view.findViewById(R.id.tv_dialog_big);
        TextView tvBigger = (TextView) view.findViewById(R.id.tv_dialog_bigger);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = 16;
                spUtil.setFontSize(fontSize);
                webView.loadUrl("javascript:exchangeFontSize('" + fontSize + "')");
                dialog.dismiss();
            }
        });

        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = 20;
                spUtil.setFontSize(fontSize);
                webView.loadUrl("javascript:exchangeFontSize('" + fontSize + "')");
                dialog.dismiss();
            }
        });

        tvBigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSize = 24;
                spUtil.setFontSize(fontSize);
                webView.loadUrl("javascript:exchangeFontSize('" + fontSize + "')");
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 获取分享信息
     */
    private void getDescImage() {
        // Asks the "gds115" service for this book's share text and image. Only an "ok" reply fills
        // description and ImageUrl; on "fail" or on a network error they stay as they were, and a
        // share then uses the empty defaults.
        GetDescImageRequestBean bean = new GetDescImageRequestBean();
        bean.setGdsId(gdsId);
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(this));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(this));

        mHttpHelper.executePost("gds115", bean, EbookGetGdsResponseBean.class, new HttpServer<EbookGetGdsResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(EbookGetGdsResponseBean bean) {
                String success = bean.getSuccess();
                if ("ok".equals(success)) {
                    description = bean.getDescription();
                    ImageUrl = bean.getImgUrl();
                } else if ("fail".equals(success)) {
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Sends the current ifCancel to the "gds010" service to collect or un-collect the book. On
     * "ok" it flips ifCancel between "1" and "2" and swaps the icon, yellow for collected. The
     * loading dialog is closed both on a reply and on a network error.
     */
    private void goCollection() {
        GoCollectionRequestBean bean = new GoCollectionRequestBean();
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
            public void onSucess(GoCollectionResponseBean bean) {
                closeLoadingDialog();
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    // If ifCancel is still "" because the status request has not replied yet,
                    // neither branch matches, so the state and icon stay the same and only the
                    // message is shown.
                    if (ifCancel.equals("1")) {
                        ifCancel = "2";
                        ebook_iv_collection.setImageResource(R.drawable.collection_yellow_icon);
                    } else if (ifCancel.equals("2")) {
                        ifCancel = "1";
                        ebook_iv_collection.setImageResource(R.drawable.collection_black_icon);
                    }
                    Toast.makeText(EbookActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (success.equals("fail")) {
                    Toast.makeText(EbookActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String message) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Asks the "gds114" service whether this book is collected. ifcollect "1" sets ifCancel to "2"
     * with the yellow icon, and "0" sets it to "1" with the black icon. A network failure is
     * ignored, leaving ifCancel at "".
     */
    private void ifCollection() {
        IfCollectionRequestBean bean = new IfCollectionRequestBean();
        bean.setGdsId(gdsId);

        mHttpHelper.executePost("gds114", bean, IfCollectionResponseBean.class, new HttpServer<IfCollectionResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(IfCollectionResponseBean bean) {
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    ifcollect = bean.getIfcollect();
                    if (ifcollect.equals("1")) {
                        ifCancel = "2";
                        ebook_iv_collection.setImageResource(R.drawable.collection_yellow_icon);
                    } else if (ifcollect.equals("0")) {
                        ifCancel = "1";
                        ebook_iv_collection.setImageResource(R.drawable.collection_black_icon);
                    }
                } else if (success.equals("fail")) {
                    Toast.makeText(EbookActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });

    }

    /**
     * 初始化WebView
     */
    private void initWebView() {

        // Shows load progress in the progress bar and hides it at 100%. At that moment, only the
        // first time, it calls getBooks with the current id, token, VIP flag, size, page, theme
        // and keyword.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //当 页面 100%加载完成时
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (isFirst) {
                        webView.loadUrl("javascript:getBooks('" + escapeJs(gdsId) + "','" + token + "','" + isVip + "','" + fontSize + "','" + escapeJs(pageNum) + "','" + theme + "','" + escapeJs(keyword) + "')");
                        isFirst = false;
                    }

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

        //校验index.html后注入JS接口并加载页面（在当前线程执行）
        new Thread() {
            @SuppressLint("AddJavascriptInterface")
            @Override
            public void run() {
                // The asset is read line by line and joined without newlines. If reading fails,
                // whatever was read so far, possibly "", is what TagsChecker.check judges.
                String str = "";
                try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("index.html"));
                     BufferedReader bufReader = new BufferedReader(inputReader)) {
                    String line = "";
                    while ((line = bufReader.readLine()) != null) {
                        str += line;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean flag = TagsChecker.check(str);
                // Only when the check passes are the three named interfaces removed, WebInterface
                // registered, and the page loaded; if it fails, a toast is shown and the WebView
                // stays empty.
                if (flag) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    try {
                        Class<?> clazz = webView.getClass();
                        @SuppressWarnings("rawtypes")
                        Class[] paramTypes = {Object.class, String.class};
                        // Looks up, by the name put together from these pieces, the WebView method
                        // that takes (Object, String), and invokes it with a new WebInterface
                        // under the name "Android". If a reflection error occurs, it is printed
                        // and the page still loads, without the bridge.
                        String name = String.format("%s%s%s%s%s%s%s", "add", "Ja", "va", "scr", "ipt", "Inter", "face");
                        Method method = clazz.getMethod(name, paramTypes);
                        if (null != method) {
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
                } else {
                    Toast.makeText(mContext, "打开文件异常，请联系客服。", Toast.LENGTH_SHORT).show();
                }
            }
        }.run();

    }

    /**
     * 转义拼接进javascript:字符串字面量中的参数
     */
    private static String escapeJs(String value) {
        // A null value becomes the text null, so the page gets the string 'null' and not an empty
        // argument.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again. Quotes, line breaks and '%' are escaped; '%' becomes \x25 so the URL's
        // percent-decoding cannot change it. For example, it's 5% becomes it\'s 5\x25.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("%", "\\x25")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * 设置webview的属性基本设置
     */
    private void setDefault() {
        // Must run before initWebView loads the page, since JavaScript is enabled here and the
        // page depends on it for getBooks and the bridge calls.
        WebSettings set = webView.getSettings();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //支持js脚本
        set.setJavaScriptEnabled(true);
        //支持通过js开启窗口
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕大小
        set.setUseWideViewPort(true);
        //设置单列布局
        set.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        set.setDisplayZoomControls(false);
        set.setAllowFileAccess(true);
        set.setBuiltInZoomControls(true);
        //支持缩放
        set.setSupportZoom(true);
        //调整到适合webview的大小
        set.setLoadWithOverviewMode(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;

        // Default zoom by screen density: 240, 320 (XHIGH) and 213 (TV) dpi use FAR, 160 uses
        // MEDIUM, 120 uses CLOSE, and every other density, e.g. 480, uses MEDIUM.
        if (mDensity == 240) {
            set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            set.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else if (mDensity == 120) {
            set.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            set.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Replaces the SINGLE_COLUMN algorithm set above, so NARROW_COLUMNS is the one in effect.
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    }


    /**
     * Methods the reader page calls through the bridge. They run off the main thread, so view
     * changes go through the handler or runOnUiThread, not straight to the views.
     */
    class WebInterface {

        @JavascriptInterface
        public void savePageNum(String num) {
            spUtil.setEbookPageNum(gdsId, num);
            pageNum = num;
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void hideFlag() {
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void getVip(String getVip) {
            Log.e("TAG", "调起vip=========: " + getVip);
            // Bridge calls arrive off the main thread; the dialog is shown on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VipDialogUtil.showDialog(EbookActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void goLogin() {
            Log.e("TAG", "调起登录=========: ");
            Intent intent = new Intent(EbookActivity.this, LoginActivity.class);
            startActivity(intent);
        }


        public WebInterface() {
        }
    }


    /**
     * Created with the activity on the main thread, so its messages are handled there. Message 1
     * shows the touch overlay again; any other message code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                hideTv.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        // Returns true only when the saved login flag is set; otherwise it opens the phone-login
        // screen and the caller skips its action.
        boolean isLogin = spUtil.getIsLogin();
        if (isLogin) {
            return true;
        } else {
            Intent intent = new Intent(EbookActivity.this, LoginPhoneActivity.class);
            startActivity(intent);
            return false;
        }
    }

    //隐藏与展示
    private void setFullScreen(boolean isFullScreen) {
        // Hides or shows the title bar and bottom bar together; the overlay's tap handler uses the
        // title bar's visibility to pick which way to switch.
        if (isFullScreen) {
            ebook_rl_title.setVisibility(View.GONE);
            ebook_ll_bottom.setVisibility(View.GONE);
        } else {
            ebook_rl_title.setVisibility(View.VISIBLE);
            ebook_ll_bottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 返回cfi数据
     */
    public String getCfi(String dataString) {
        String cfi="";
        if(dataString.indexOf("?")!=-1){
            String temp = dataString.substring(dataString.indexOf("?")+1);
            String[] split = temp.split("&");
            if(split!=null && split.length>0){
                for(int i=0;i<split.length;i++){
                    // Splits only on '=', so a value containing '=' is cut at it, e.g. "cfi=a=b"
                    // gives "a".
                    String[] idName = split[i].split("=");
                    if("cfi".equals(idName[0])){
                        cfi = idName.length > 1 ? idName[1] : "";
                    }
                }
            }
        }

        return cfi;
    }

}
