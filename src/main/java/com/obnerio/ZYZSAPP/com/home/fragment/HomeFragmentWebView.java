/*
 * Shows the app's bundled home page from the assets folder in a WebView. onCreateView inflates the
 * layout, binds progressBar and webView, enables JavaScript and DOM storage, attaches a Chrome
 * client that only drives the progress bar, and loads the page. No WebViewClient is set here, and
 * onDestroyView releases the binding.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;

/**
 * The bundled H5 home page in a plain WebView, with its loading bar.
 */
public class HomeFragmentWebView extends RwBaseFragment {
    ProgressBar progressBar;
    WebView webView;
    private Unbinder unbinder;
    /**
     * Only index.html is read from assets. The part after # is handed to the page and is not used
     * to find a file.
     */
    private String url = "file:///android_asset/index.html#/index/homePage";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_web_view, container, false);
        // Binding has to come first, because the webView and progressBar fields used below are
        // null until it runs.
        unbinder = ButterKnife.bind(this, view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Visibility is set on every call, so the bar reappears whenever a new load
                // reports less than 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView, so the view fields must not be used after
        // this.
        unbinder.unbind();
    }
}
