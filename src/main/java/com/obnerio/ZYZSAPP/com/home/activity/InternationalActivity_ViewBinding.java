/*
 * Assigns InternationalActivity's four bound view fields, the progress bar, search view, web view
 * and button, from views found by id under a root view, and clears them on unbind. A missing id or
 * wrong view type makes the lookup throw, naming the field. unbind may be called once; a second
 * call throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class InternationalActivity_ViewBinding implements Unbinder {
  private InternationalActivity target;

  @UiThread
  public InternationalActivity_ViewBinding(InternationalActivity target) {
    // The decor view serves as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternationalActivity_ViewBinding(InternationalActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.inter_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.inter_search_view, "field 'rlSearch'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.inter_web_view, "field 'webView'", WebView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternationalActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rlSearch = null;
    target.webView = null;
    target.bt = null;
  }
}
