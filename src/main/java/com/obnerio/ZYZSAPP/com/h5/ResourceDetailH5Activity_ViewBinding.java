/*
 * Connects ResourceDetailH5Activity's progressBar and webView fields to the views with ids
 * detail_progress_bar and detail_qq_web_view. The one-argument constructor looks them up under the
 * activity's decor view, and unbind clears both fields.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.tencent.smtt.sdk.WebView;

public class ResourceDetailH5Activity_ViewBinding implements Unbinder {
  private ResourceDetailH5Activity target;

  public ResourceDetailH5Activity_ViewBinding(ResourceDetailH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourceDetailH5Activity_ViewBinding(ResourceDetailH5Activity target, View source) {
    this.target = target;

    // The lookup fails with an exception if a view with this id is missing or is not of the given
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_qq_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ResourceDetailH5Activity target = this.target;
    // A second unbind call throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
