/*
 * Binds PayStatusActivity's webView and progressBar fields to the views with ids
 * h5_search_web_view and h5_search_web_progress_bar, and unbind clears them again.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target) {
    // With no view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.h5_search_web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.h5_search_web_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatusActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
