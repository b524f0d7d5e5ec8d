/*
 * Binds RecordHistoryActivity's progressBar, webView and tvSend fields to the views with ids
 * base_progress_bar, base_web_view and base_tv_send. unbind clears all three again.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class RecordHistoryActivity_ViewBinding implements Unbinder {
  private RecordHistoryActivity target;

  @UiThread
  public RecordHistoryActivity_ViewBinding(RecordHistoryActivity target) {
    // With no view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordHistoryActivity_ViewBinding(RecordHistoryActivity target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given type; the quoted field name
    // labels the error if the view is missing.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.base_tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordHistoryActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
  }
}
