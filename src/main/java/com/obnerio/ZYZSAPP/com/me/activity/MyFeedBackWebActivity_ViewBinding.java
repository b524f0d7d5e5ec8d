/*
 * Binds the feedback detail screen's progress bar, WebView and send label from the layout into the
 * activity's package-private fields, and clears them again. The one-argument constructor searches
 * the window's decor view. Each lookup fails with a message naming the field if the view is
 * missing or has another type.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class MyFeedBackWebActivity_ViewBinding implements Unbinder {
  private MyFeedBackWebActivity target;

  @UiThread
  public MyFeedBackWebActivity_ViewBinding(MyFeedBackWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeedBackWebActivity_ViewBinding(MyFeedBackWebActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.base_tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedBackWebActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
  }
}
