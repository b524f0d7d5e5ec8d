/*
 * Looks up the four views TestActivity needs by layout ID and stores them in its fields, then
 * clears them again on unbind. Binding with only the activity uses its window's decor view as the
 * search root.
 */
package com.obnerio.ZYZSAPP.com;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, so the layout must
    // contain all four.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'flParent'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // unbind may be called once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.flParent = null;
    target.videoView = null;
  }
}
