/*
 * Shows a verification-code page bundled in the app's assets and passes its result to the rest of
 * the app. setDefault configures the WebView, exposes a JsBridge object to the page as "jsBridge"
 * and loads the page. When the page calls getData with a JSON string, the ticket and random string
 * are posted on the default EventBus as an EventVerCodeBean and the activity finishes; close
 * finishes without posting anything.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.eventbus.EventVerCodeBean;
import com.obnerio.ZYZSAPP.com.login.data.VerCodeBean;

import org.greenrobot.eventbus.EventBus;

public class WebActivity  extends RwBaseActivity {

    private WebView webView;
    private WebSettings webSettings;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        initView();
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        setDefault();
    }

    //设置默认
    private void setDefault() {//初始化设置
        webSettings = webView.getSettings();
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //关闭WebView自身的缓存机制
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // URL拦截
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 设置是否支持Js交互
        webSettings.setJavaScriptEnabled(true);
        // js通信接口
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        // 加载本地验证码页面
        url = "file:///android_asset/smscode/smscode.html";
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }

    /**
     * 往 Js 中注入的交互接口
     */
    public class JsBridge {
        /**
         * 获取数据
         */
        @JavascriptInterface
        public void getData(String result) {
            // 获取网页数据
            Log.d("result", "result received");
            // JSON that Gson cannot parse throws here, before any event is posted or the activity
            // is finished.
            VerCodeBean vCodeBean = new Gson().fromJson(result, VerCodeBean.class);

            EventVerCodeBean eventVerCodeBean = new EventVerCodeBean();
            eventVerCodeBean.setSuccess(true);
            eventVerCodeBean.setRandStr(vCodeBean.getRandstr());
            eventVerCodeBean.setTicket(vCodeBean.getTicket());
            EventBus.getDefault().post(eventVerCodeBean);
            WebActivity.this.finish();
        }

        /**
         * 关闭
         */
        @JavascriptInterface
        public void close(){
            WebActivity.this.finish();
        }
    }

}
