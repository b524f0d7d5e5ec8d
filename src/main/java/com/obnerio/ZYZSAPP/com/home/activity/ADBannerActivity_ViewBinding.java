/*
 * Binds six view fields of ADBannerActivity to views found by id under a root view, and unbind()
 * sets them back to null. The views must exist when the constructor runs, and unbind may be called
 * only once.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class ADBannerActivity_ViewBinding implements Unbinder {
    private ADBannerActivity target;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set or the lookups below find nothing.
     */
    public ADBannerActivity_ViewBinding(ADBannerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ADBannerActivity_ViewBinding(ADBannerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'webView'", WebView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.base_tv_send, "field 'tvSend'", TextView.class);
        target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
        target.ll_back_left = Utils.findRequiredViewAsType(source, R.id.ll_back_left, "field 'll_back_left'", LinearLayout.class);
        target.ll_finish_left = Utils.findRequiredViewAsType(source, R.id.ll_finish_left, "field 'll_finish_left'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ADBannerActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.webView = null;
        target.tvSend = null;
        target.tv_ad_title = null;
        target.ll_back_left = null;
        target.ll_finish_left = null;
    }
}
