/*
 * Shows one resource's detail page by loading a bundled HTML page into an X5 WebView, with the
 * resource's ids and category passed in the URL fragment. toThis packs four string extras, and
 * onCreate reads them back to build the URL. onCreate must bind the views, then apply the settings
 * and register the bridge in setDefault, and only then start the load in initWebView, because both
 * of those steps use the bound webView. While the page loads, a progress bar follows its progress.
 * Page scripts call back through the WebInterface object registered as "Android" to close the
 * page, share, open notes or open the VIP screen.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ResourceDetailH5Activity extends RwBaseActivity {
	ProgressBar progressBar;
	private SharedPreferenceUtil spUtil;
	WebView webView;
 
	/**
	 * Base address only; onCreate appends the id and query parameters to it once.
	 */
	private String url = "file:///android_asset/index.html#/gdsDetail/";
	private String gdsId = "";
	private String gdsName = "";
	private String categoryId = "";
	private String categoryName = "";

	/**
	 * Callers start this screen only through this method so the extra keys match the ones onCreate
	 * reads.
	 */
	public static void toThis(Context context, String gdsId,String gdsName,String categoryId,String categoryName) {
		Intent intent = new Intent();
		intent.putExtra("gds_id", gdsId);
		intent.putExtra("gds_name", gdsName);
		intent.putExtra("category_id", categoryId);
		intent.putExtra("category_name", categoryName);
		intent.setClass(context, ResourceDetailH5Activity.class);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_h5_activity);
		// Fills progressBar and webView from the layout through
		// ResourceDetailH5Activity_ViewBinding; setDefault and initWebView below would fail on a
		// null webView if this ran after them.
		ButterKnife.bind(this);
		spUtil = SharedPreferenceUtil.getInstance(this);

		gdsId = getIntent().getStringExtra("gds_id");
		gdsName = getIntent().getStringExtra("gds_name");
		gdsName = StringUtil.RemoveSign(gdsName);
		categoryId = getIntent().getStringExtra("category_id");
		categoryName = getIntent().getStringExtra("category_name");
		// Values are joined in as they are; with gdsId "42", categoryId "7" and categoryName
		// "Math" the address ends
		// "#/gdsDetail/42?gdsId=42&d=42&pageId=7&jumpName=cmsNoTopTab&cateName=Math&form=1", and a
		// missing extra shows up as the text null.
		url = url+ gdsId+"?gdsId="+gdsId+"&d="+gdsId+"&pageId="+categoryId+"&jumpName="+"cmsNoTopTab"+"&cateName="+categoryName+"&form=1";
		
		setDefault();
		initWebView();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

	//webView初始化
	private void initWebView() {
		//加载webView加载进度的工具
		webView.setWebChromeClient(new WebChromeClient(){
			//当页面加载进度发生变化的时候会回调这里
			@Override
			public void onProgressChanged(WebView webView, int i) {
				// At 100 the bar is hidden and the page's getFrom function is called once the page
				// is ready; any lower value, such as 40, sets the bar to 40 and shows it again if
				// an earlier load hid it.
				if(i==100){
					//加载完成后隐藏进度条并通知页面来源
					progressBar.setVisibility(View.GONE);
					ResourceDetailH5Activity.this.webView.loadUrl("javascript:getFrom('1','')");
				}else{
					progressBar.setProgress(i);
					if (progressBar.getVisibility() == View.GONE) {
						progressBar.setVisibility(View.VISIBLE);
					}
				}
				super.onProgressChanged(webView, i);
			}

			@Override
			public void onReceivedTitle(WebView webView, String s) {
				super.onReceivedTitle(webView, s);
			}
		});

		// Starts the load only after the chrome client is set, so the first progress callbacks
		// reach the bar.
		webView.loadUrl(url);
	}

	private void setDefault() {
		WebSettings webSetting = webView.getSettings();
		webView.setHorizontalScrollBarEnabled(false);//不使用水平滚动条
		webView.setVerticalScrollBarEnabled(false);
		final IX5WebViewExtension mX5WebViewExtension = webView.getX5WebViewExtension();
		if (mX5WebViewExtension != null) {
			mX5WebViewExtension.setScrollBarFadingEnabled(false);
		}

		// These bridge objects can be injected by the system on some WebView versions, and
		// removing them keeps them out of reach of page scripts.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webSetting.setDisplayZoomControls(false);
		webSetting.setAllowFileAccess(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
         webSetting.setDomStorageEnabled(true);
        // 8388608 bytes is 8 × 1024 × 1024, an 8 MiB limit for the application cache kept in the
        // app's cache directory.
        webSetting.setAppCacheMaxSize(8388608L);
        webSetting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webSetting.setAllowFileAccess(true);
		webSetting.setAppCacheEnabled(true);
		// Loads never use the HTTP cache, so each visit fetches fresh content.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDatabaseEnabled(true);
         String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setDatabasePath(dir);



        // Page scripts reach WebInterface through the global name Android, for example
        // Android.back().
        webView.addJavascriptInterface(new WebInterface(), "Android");
	}


	/**
	 * Bridge methods are called on a WebView thread rather than the UI thread, which is why the
	 * share and VIP calls post their work with runOnUiThread.
	 */
	class WebInterface {

        @JavascriptInterface
		public void back() {
			finish();
		}

        @JavascriptInterface
		public void shareClick(String jsonStr) {
			Log.e("Android","分享"+jsonStr);
			JSONObject jsonObject = JSONObject.parseObject(jsonStr);
			//    gdsName:'课程表名字',
			//    url:'分享Url',
			//    description:'分享文字内容',
			//    ImageUrl:'分享图片'

			String url = jsonObject.get("url").toString();
			String shareGdsId = url.substring(url.substring(0, url.indexOf("?")).length()+1, url.length());
			// With no ImageUrl key the share sheet gets an empty image string instead.
			if(jsonObject.get("ImageUrl")!= null){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ShareUtil.showNewShare(ResourceDetailH5Activity.this,ResourceDetailH5Activity.this.webView,
								jsonObject.get("gdsName").toString(),
								jsonObject.get("description").toString(),
								jsonObject.get("ImageUrl").toString(),
								shareGdsId
                        );
					}
				});
			}else{
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ShareUtil.showNewShare(ResourceDetailH5Activity.this,ResourceDetailH5Activity.this.webView,
								jsonObject.get("gdsName").toString(),
								jsonObject.get("description").toString(),
                                "",
								shareGdsId
                        );
					}
				});

			}
		}

        @JavascriptInterface
        public void shareNote(String jsonStr) {
		    Log.e("Android","笔记"+jsonStr);
			JSONObject jsonObject = JSONObject.parseObject(jsonStr);

            Intent intent = new Intent(ResourceDetailH5Activity.this, PostilActivity.class);
            intent.putExtra("title", jsonObject.get("gdsName").toString());
            // Both gdsName and gdsId must be present in the JSON, because toString is called on
            // each value.
            intent.putExtra("id", jsonObject.get("gdsId").toString());
            startActivity(intent);

        }


		@JavascriptInterface
		public void openVip(String id) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// Sets the application-wide type to "three" before the VIP screen opens, then
					// starts it with request code 2.
					RWSApplication.getApplication().setType("three");
					Intent intent = new Intent(ResourceDetailH5Activity.this, VipActivity.class);
					startActivityForResult(intent, 2);
				}
			});


		}


	}

}
