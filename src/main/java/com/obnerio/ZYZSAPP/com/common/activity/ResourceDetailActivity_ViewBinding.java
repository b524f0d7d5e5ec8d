/*
 * Binds three views of ResourceDetailActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor uses the activity's window decor view as the search root,
 * and findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class ResourceDetailActivity_ViewBinding implements Unbinder {
  private ResourceDetailActivity target;

  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.detail_tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceDetailActivity target = this.target;
    // target is nulled after the check, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
  }
}
