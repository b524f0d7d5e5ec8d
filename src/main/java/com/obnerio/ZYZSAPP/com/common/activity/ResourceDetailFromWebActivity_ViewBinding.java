/*
 * Fills the activity's three @BindView fields with views looked up by id under the window's decor
 * view, and clears them again in unbind.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class ResourceDetailFromWebActivity_ViewBinding implements Unbinder {
  private ResourceDetailFromWebActivity target;

  public ResourceDetailFromWebActivity_ViewBinding(ResourceDetailFromWebActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ResourceDetailFromWebActivity_ViewBinding(ResourceDetailFromWebActivity target,
      View source) {
    this.target = target;

    // Fails with an exception when a view id is missing or the view has the wrong type, instead of
    // leaving the field null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.detail_tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceDetailFromWebActivity target = this.target;
    // unbind works once per binding; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
  }
}
