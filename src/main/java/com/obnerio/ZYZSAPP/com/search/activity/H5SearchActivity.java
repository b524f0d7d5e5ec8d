/*
 * Opens the search route of the bundled web pages with a category flag, id and name in the route's
 * query string. toH5Search packs those values into the Intent. onCreate passes the name to
 * setContentView, runs initView and initListener, and only then loads the page, so the bridge and
 * progress client are already in place.
 */
package com.obnerio.ZYZSAPP.com.search.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * 分类搜索（H5）：打开 assets 中的搜索页，带上分类 id 和名称
 */
public class H5SearchActivity extends RwBaseActivity {
    WebView webView;
    ProgressBar progressBar;

    public static void toH5Search(Context context, boolean category, String categoryId, String categoryName) {
        Intent intent = new Intent(context, H5SearchActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryName = getIntent().getStringExtra("category_name");
        setContentView(R.layout.h5_search_activity, categoryName);
        initView();
        initListener();
        // Values are escaped with Uri.encode so spaces or & in a name cannot split the query, e.g.
        // "A&B" becomes "A%26B"; the boolean goes in as true or false.
        webView.loadUrl("file:///android_asset/index.html#/h5Search?category=" + getIntent().getBooleanExtra("category", false)
                + "&categoryId=" + Uri.encode(getIntent().getStringExtra("category_id"))
                + "&categoryName=" + Uri.encode(categoryName));
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.h5_search_web_view);
        progressBar = (ProgressBar) findViewById(R.id.h5_search_web_progress_bar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebInterface(), "Android");
    }

    @Override
    protected void initListener() {
        // Installed before onCreate loads the page, so the first progress events are caught.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // iv_left comes from RwBaseActivity; tapping it closes the screen just as the page's
        // Android.back() does.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class WebInterface {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }
}
