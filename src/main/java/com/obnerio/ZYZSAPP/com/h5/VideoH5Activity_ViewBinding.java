/*
 * Assigns VideoH5Activity's progressBar and mViewParent from the views with ids
 * detail_progress_bar and video_content under a source view, which is the window's decor view by
 * default. unbind clears both fields and throws if called again.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoH5Activity_ViewBinding implements Unbinder {
  private VideoH5Activity target;

  public VideoH5Activity_ViewBinding(VideoH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoH5Activity_ViewBinding(VideoH5Activity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mViewParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mViewParent = null;
  }
}
