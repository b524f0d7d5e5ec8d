/*
 * Binds CoinActivity's webView and progressBar to views found by id under a root view, and
 * unbind() sets both back to null. unbind may run only once.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class CoinActivity_ViewBinding implements Unbinder {
    private CoinActivity target;

    /**
     * Uses the window decor view as root, so it must be called after the content view is set.
     */
    public CoinActivity_ViewBinding(CoinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoinActivity_ViewBinding(CoinActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.h5_search_web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.h5_search_web_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CoinActivity target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
