package com.obnerio.ZYZSAPP.com.me.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class PrivatePolicyActivity_ViewBinding implements Unbinder {
  private PrivatePolicyActivity target;

  public PrivatePolicyActivity_ViewBinding(PrivatePolicyActivity target) {
    // The decor view is the search root when no explicit source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public PrivatePolicyActivity_ViewBinding(PrivatePolicyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw, with the quoted field name
    // in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.base_tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivatePolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
  }
}
