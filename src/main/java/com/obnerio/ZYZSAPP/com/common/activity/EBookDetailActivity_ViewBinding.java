/*
 * Copies the progress bar, WebView and tvSend of EBookDetailActivity into its fields by id and
 * clears them on unbind. Lookup throws if a required id is missing or has another view type.
 * unbind nulls its target first, so calling it twice throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class EBookDetailActivity_ViewBinding implements Unbinder {
  private EBookDetailActivity target;

  public EBookDetailActivity_ViewBinding(EBookDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EBookDetailActivity_ViewBinding(EBookDetailActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.base_tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    EBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
  }
}
