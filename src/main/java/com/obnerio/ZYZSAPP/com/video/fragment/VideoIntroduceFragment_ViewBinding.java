/*
 * Binds recommendRecyclerView, the fragment's only @BindView field, for ButterKnife.bind. The
 * constructor looks it up in the source view by id, and unbind nulls it again.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoIntroduceFragment_ViewBinding implements Unbinder {
  private VideoIntroduceFragment target;

  @UiThread
  public VideoIntroduceFragment_ViewBinding(VideoIntroduceFragment target, View source) {
    this.target = target;

    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail_related_video, "field 'recommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIntroduceFragment target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
  }
}
