/*
 * Opens a book detail page from the app's bundled web assets in a WebView and lets the page call
 * back into the activity. onCreate reads the book id, name and category from the intent and
 * appends them to the asset URL. It then configures the WebView and adds the bridge object before
 * loading, so the page can use the bridge from its first script. Progress updates drive the bar,
 * and at 100 percent the page's getFrom function is called. The WebView is destroyed together with
 * the activity.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

/**
 * Shows the bundled H5 e-book detail page and gives it the "Android" bridge (back, share, note,
 * VIP), like ResourceDetailH5Activity does for resources.
 */
public class BookH5Activity extends RwBaseActivity {
    ProgressBar progressBar;
    WebView webView;

    /**
     * The route base of the bundled page. onCreate appends the id and query to it once per
     * instance.
     */
    private String url = "file:///android_asset/index.html#/bookDetail/";
    private String gdsId = "";
    private String gdsName = "";
    private String categoryId = "";

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void toThis(Context context, String gdsId, String gdsName, String categoryId) {
        Intent intent = new Intent();
        intent.putExtra("gds_id", gdsId);
        intent.putExtra("gds_name", gdsName);
        intent.putExtra("category_id", categoryId);
        intent.setClass(context, BookH5Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_view, "");
        setTitleLayoutGone();
        initView();
        gdsId = getIntent().getStringExtra("gds_id");
        // The name goes through StringUtil.RemoveSign; the id and category are added to the URL
        // exactly as they were read.
        gdsName = StringUtil.RemoveSign(getIntent().getStringExtra("gds_name"));
        categoryId = getIntent().getStringExtra("category_id");
        // For example, gdsId "12", name "A" and category "3" give
        // index.html#/bookDetail/12?gdsId=12&bookName=A&pageId=3&form=1.
        url = url + gdsId + "?gdsId=" + gdsId + "&bookName=" + gdsName + "&pageId=" + categoryId + "&form=1";
        setDefault();
        initWebView();
    }

    @Override
    protected void initView() {
        progressBar = (ProgressBar) findViewById(R.id.base_progress_bar);
        webView = (WebView) findViewById(R.id.base_web_view);
    }

    @Override
    protected void initListener() {
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the page is told where it was opened from.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // This runs on every report of 100, so a reload calls getFrom again.
                    webView.loadUrl("javascript:getFrom('1','')");
                } else {
                    progressBar.setProgress(newProgress);
                    // If a later load starts after the bar was hidden, the bar is shown again.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setDefault() {
        WebSettings settings = webView.getSettings();
        // Removes these three names from the page's JavaScript, leaving the Android object added
        // below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // With the cache off, each open loads the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches this object as window.Android; only the WebInterface methods marked
        // @JavascriptInterface can be called from it.
        webView.addJavascriptInterface(new WebInterface(), "Android");
    }

    /**
     * Called by the page on a WebView thread, so UI work is posted with runOnUiThread.
     */
    class WebInterface {

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void shareClick(String jsonStr) {
            // The JSON must contain gdsName and description. ImageUrl may be missing, and then an
            // empty string is used. For example, {"gdsName":"A","description":"B"} shares with no
            // image, using this activity's gdsId.
            final JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            final String image = jsonObject.get("ImageUrl") != null ? jsonObject.get("ImageUrl").toString() : "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareUtil.showNewShare(BookH5Activity.this, webView, jsonObject.get("gdsName").toString(),
                            jsonObject.get("description").toString(), image, gdsId);
                }
            });
        }

        @JavascriptInterface
        public void shareNote(String jsonStr) {
            // The title and id come from the JSON's gdsName and gdsId, and both must be present.
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            Intent intent = new Intent(BookH5Activity.this, PostilActivity.class);
            intent.putExtra("title", jsonObject.get("gdsName").toString());
            intent.putExtra("id", jsonObject.get("gdsId").toString());
            startActivity(intent);
        }

        @JavascriptInterface
        public void openVip(String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored on the application object before the VIP screen is started.
                    RWSApplication.getApplication().setType("three");
                    startActivity(new Intent(BookH5Activity.this, VipActivity.class));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; until this point, the bridge and the chrome client still
        // refer to this activity.
        webView.destroy();
    }
}
