/*
 * Finds the four views of MainH5Fragment by id in the inflated layout and stores them in the
 * fragment's fields; unbind sets them back to null and may run only once.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class MainH5Fragment_ViewBinding implements Unbinder {
  private MainH5Fragment target;

  public MainH5Fragment_ViewBinding(MainH5Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so a changed
    // layout fails when binding, not later.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'flParent'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainH5Fragment target = this.target;
    // target is set to null on the first call, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.flParent = null;
    target.videoView = null;
  }
}
