/*
 * On construction, finds recycler_view_video_directory in the given root and assigns it to the
 * fragment's recyclerView. unbind clears that field again.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoDirectoryFragment_ViewBinding implements Unbinder {
  private VideoDirectoryFragment target;

  @UiThread
  public VideoDirectoryFragment_ViewBinding(VideoDirectoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView, and the error
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_video_directory, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDirectoryFragment target = this.target;
    // unbind works only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
